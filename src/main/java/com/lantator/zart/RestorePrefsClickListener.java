/*
 * Opens a confirmation dialog for restoring preferences when its item is clicked. OK goes to
 * RestoreConfirmListener, which sets RESULT_OK on the preferences screen and finishes it. Cancel
 * goes to RestoreCancelListener, which only logs a screen view.
 */
package com.lantator.zart;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;

/** Listener para el evento de click sobre el item de Restaurar preferencias. */
class RestorePrefsClickListener implements Preference.OnPreferenceClickListener	{

	final Preferencias preferencesScreen;

	RestorePrefsClickListener(Preferencias theOwner) {
		this.preferencesScreen = theOwner;
	}

	@Override
	public boolean onPreferenceClick(Preference p) {
		View view = preferencesScreen.getLayoutInflater().inflate(R.layout.dialogo_restaurar_preferencias,
				null, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(preferencesScreen.actividad);
		builder.setIcon(R.drawable.icono_zart);
		builder.setTitle(" " + preferencesScreen.getResources().getString(R.string.app_name) + " " + ZartUtils.versionName);
		builder.setView(view);
		// Both listeners receive this object so they can reach preferencesScreen.
		builder.setPositiveButton(preferencesScreen.getResources().getString(R.string.aceptar),
				new RestoreConfirmListener(this))
				.setNegativeButton(R.string.cancel, new RestoreCancelListener(this));
		builder.create();
		builder.show();
		return false;
	}
}
