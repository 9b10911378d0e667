package com.lantator.zart;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;

/** Listener para el evento de click sobre el botón CANCELAR del cuadro de diálogo de restaurar preferencias. */
class RestoreCancelListener implements DialogInterface.OnClickListener {

	final RestorePrefsClickListener restoreDialog;

	RestoreCancelListener(RestorePrefsClickListener param) {
		this.restoreDialog = param;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FingerPaint.tracker.setScreenName("Preferencias - RESTAURAR Cancelar");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
}
