/*
 * The steps run in a fixed order: the folders first, then the flag, then the launch. So the flag
 * is cleared and FingerPaint opened only if ensureDirectories returns.
 */
package com.lantator.zart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Runs on the copy thread: creates the app's folders, clears the per-version copy flag, then
 * hands PaintLauncher to the main thread.
 */
class CopyObjectsTask implements Runnable {

	final zart hostActivity;

	CopyObjectsTask(zart hostActivity) {
		this.hostActivity = hostActivity;
	}

	@Override
	public void run() {
		ZartUtils.ensureDirectories(hostActivity);

		SharedPreferences.Editor editor = hostActivity.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE).edit();
		editor.putBoolean("PASO_OBJETOS_A_LA_SD:" + ZartUtils.versionName, false);
		// apply() exists only from API 9, so FROYO and older write with commit().
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) editor.apply();
		else editor.commit();

		hostActivity.runOnUiThread(new PaintLauncher(hostActivity));
	}
}
