package com.lantator.zart;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the FingerPaint activity, whichever button or index triggered
 * it.
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {
	final FingerPaint paint;

	FinishOnClickListener(FingerPaint paint)
	{
		this.paint = paint;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		paint.finish();
		return;
	}
}
