package com.lantator.zart;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Cancel button of the share dialog. It only sends an analytics screen view for the cancel click,
 * and the dialog dismisses itself with no sharing.
 */
class ShareCancelListener implements DialogInterface.OnClickListener {
	final JSInterfaceParaAndroid jsInterface;

	ShareCancelListener(JSInterfaceParaAndroid jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		FingerPaint.tracker.setScreenName("HTML COMPARTE Z-ART: Click cancelar");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
