/*
 * Dialog button handler that saves the drawing, frees the view's drawing cache and then closes the
 * FingerPaint activity.
 */
package com.lantator.zart;

import android.content.DialogInterface;

class CloseAndRecycleListener implements DialogInterface.OnClickListener {
	final FingerPaint paint;

	CloseAndRecycleListener(FingerPaint paint)
	{
		this.paint = paint;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		paint.drawView.saveImage();
		// The cached bitmap is recycled before the cache is turned off so its pixel memory is
		// released at once.
		paint.drawView.getDrawingCache().recycle();
		paint.drawView.setDrawingCacheEnabled(false);
		paint.drawView.destroyDrawingCache();

		paint.finish();
		return;
	}
}
