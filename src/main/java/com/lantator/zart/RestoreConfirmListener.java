package com.lantator.zart;

import android.app.Activity;
import android.content.DialogInterface;

/** Listener para el evento de click sobre el botón OK del cuadro de diálogo de restaurar preferencias. */
class RestoreConfirmListener implements DialogInterface.OnClickListener {

	final RestorePrefsClickListener restoreDialog;

	RestoreConfirmListener(RestorePrefsClickListener param) {
		this.restoreDialog = param;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FingerPaint.tracker.a("Preferencias - RESTAURAR");
		FingerPaint.tracker.a(new com.google.android.gms.analytics.c().a());
		
		restoreDialog.preferencesScreen.setResult(Activity.RESULT_OK);
		restoreDialog.preferencesScreen.finish();
	}

}
