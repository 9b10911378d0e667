/*
 * Fills the static ZartUtils fields on the main thread, then starts one background thread with
 * CopyObjectsInitTask.
 */
package com.lantator.zart;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher. Prepares the app's folders off the main thread, then opens FingerPaint through
 * PaintLauncher.
 */
public class zart extends Activity {

	Handler copyHandler;
	Runnable copyObjectsTask = new CopyObjectsTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// sdkLevel is set first because later code picks apply() or commit() from it.
		ZartUtils.sdkLevel = android.os.Build.VERSION.SDK_INT;
		// ensureDirectories needs basePath, and the preference key needs versionName.
		ZartUtils.initDisplay(this);
		ZartUtils.loadVersionInfo(this);

		new Thread(new CopyObjectsInitTask(this)).start();
	}
}
