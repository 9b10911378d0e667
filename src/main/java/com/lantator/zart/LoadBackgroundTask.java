/*
 * A background task whose only work is ZartUtils.ensureDirectories on the FingerPaint it was
 * given; it returns null.
 */
package com.lantator.zart;

/**
 * Makes sure the folders a drawing is saved to exist, however FingerPaint was opened.
 */
class LoadBackgroundTask extends PlaceholderAsyncTask {

	final FingerPaint paint;

	LoadBackgroundTask(FingerPaint paint) {
		this.paint = paint;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		ZartUtils.ensureDirectories(paint);
		return null;
	}
}
