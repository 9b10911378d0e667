package com.lantator.zart;

import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.analytics.HitBuilders;

/**
 * OK button of the share dialog. It logs the click to analytics, then starts a plain-text
 * ACTION_SEND intent whose subject and body come from string resources, shown through a chooser.
 */
class ShareConfirmListener implements DialogInterface.OnClickListener {
	final JSInterfaceParaAndroid jsInterface;

	ShareConfirmListener(JSInterfaceParaAndroid jsInterface)
	{
		this.jsInterface = jsInterface;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		FingerPaint.tracker.setScreenName("HTML COMPARTE Z-ART: Click aceptar");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());

		String shareBody = jsInterface.actividad.getResources().getString(R.string.cuerpo_share_with_friends);

		// The plain-text type lets any app that accepts text/plain sends receive the shared text.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, jsInterface.actividad.getResources().getString(R.string.asunto_share_with_friends));

		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		// createChooser always shows the app picker with the given title, even if the user has set
		// a default share app.
		jsInterface.actividad.startActivity(Intent.createChooser(sharingIntent, jsInterface.actividad.getResources().getString(R.string.selecciona_app_para_compartir)));
	}
}
