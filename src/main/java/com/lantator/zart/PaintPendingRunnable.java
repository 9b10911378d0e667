package com.lantator.zart;

/**
 * Task that shows the publicity dialog only if FingerPaint.publicityShown is true at the time it
 * runs.
 */
class PaintPendingRunnable implements Runnable {
	final FingerPaint paint;

	PaintPendingRunnable(FingerPaint paint)
	{
		this.paint = paint;
	}

	@Override
	public void run()
	{
		if (paint.publicityShown)
		{
			paint.showPublicityDialog();
		}
	}
}
