package com.lantator.zart;

import android.view.View;

/**
 * Click handler for one menu item. It sends menu type 1 and its fixed option index to
 * FingerPaint.onArcMenuClick.
 */
class SelectTypeOneListener implements View.OnClickListener {
	final FingerPaint paint;
	private final int option;

	SelectTypeOneListener(FingerPaint paint, final int i)
	{
		this.paint = paint;
		option = i;
	}

	@Override
	public void onClick(final View view)
	{
		paint.onArcMenuClick(1, option);
	}
}
