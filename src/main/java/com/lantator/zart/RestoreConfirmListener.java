package com.lantator.zart;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;

/** Listener para el evento de click sobre el botón OK del cuadro de diálogo de restaurar preferencias. */
class RestoreConfirmListener implements DialogInterface.OnClickListener {

	final RestorePrefsClickListener restoreDialog;

	RestoreConfirmListener(RestorePrefsClickListener param) {
		this.restoreDialog = param;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FingerPaint.tracker.setScreenName("Preferencias - RESTAURAR");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		restoreDialog.preferencesScreen.setResult(Activity.RESULT_OK);
		restoreDialog.preferencesScreen.finish();
	}

}
