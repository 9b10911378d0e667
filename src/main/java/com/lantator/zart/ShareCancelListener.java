package com.lantator.zart;

import android.content.DialogInterface;

class ShareCancelListener implements DialogInterface.OnClickListener {
	final JSInterfaceParaAndroid jsInterface;

	ShareCancelListener(JSInterfaceParaAndroid jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		FingerPaint.tracker.a("HTML COMPARTE Z-ART: Click cancelar");
		FingerPaint.tracker.a(new com.google.android.gms.analytics.c().a());
	}
}
