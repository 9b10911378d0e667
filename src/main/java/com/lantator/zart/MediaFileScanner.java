package com.lantator.zart;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/** Ensures any changes to our media folder will be propagated to Android for other apps (Gallery) to reflect. */
public class MediaFileScanner implements MediaScannerConnection.MediaScannerConnectionClient {
	private MediaScannerConnection scanner; // using external scanner
	private File targetFile;				// the external file altered by the app
	/** Scanning constructor. */
	public MediaFileScanner(Context context, File targetFile) {
		// We specify the file we're going to scan and register the callbacks...
		this.targetFile = targetFile;
		// This object is its own client, so the scan starts only in the connected callback and
		// never before.
		scanner = new MediaScannerConnection(context, this);
		// and finally we set up and fire the scanner service.
		scanner.connect();
	}
	@Override
	public void onMediaScannerConnected() {
		// scan the PATH we had set with MediaScannerConnection object
		scanner.scanFile(targetFile.getAbsolutePath(), null);
	}
	@Override
	public void onScanCompleted(String path, Uri uri) {
		// Disconnects after the one path reported, which ends the service binding.
		scanner.disconnect();			
	}

}
