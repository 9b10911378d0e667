/*
 * Answers the calls the app makes on the "media" authority. A "scan_file" call records its path,
 * and every call returns a Bundle whose EXTRA_STREAM is the file Uri of arg. The other provider
 * methods do nothing.
 */
package com.lantator.zart;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's media provider, which the host lacks (tests register it for authority "media"):
 * it records the files it is asked to scan and answers with each file's Uri.
 */
public class DeviceMediaProvider extends ContentProvider {
	/**
	 * Static so tests can read and clear it without the provider instance; a CopyOnWriteArrayList
	 * because tests poll it while the app may add to it from another thread.
	 */
	static final List<String> scanned = new CopyOnWriteArrayList<>();

	@Override public Bundle call(String method, String arg, Bundle extras) {
		if ("scan_file".equals(method)) scanned.add(arg);
		Bundle out = new Bundle();
		// Every method gets this answer, not only "scan_file"; a null arg makes new File throw.
		out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		return out;
	}
	@Override public boolean onCreate() { return true; }
	@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
	@Override public String getType(Uri u) { return null; }
	@Override public Uri insert(Uri u, ContentValues v) { return null; }
	@Override public int delete(Uri u, String s, String[] a) { return 0; }
	@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
