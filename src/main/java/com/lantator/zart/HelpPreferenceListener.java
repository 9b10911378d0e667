/*
 * Handles a click on the help preference by showing an AlertDialog built from the dialogo_ayuda
 * layout. The title joins the help string and the app name. The dialog has a single cancel button,
 * and the click records an analytics screen view.
 */
package com.lantator.zart;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class HelpPreferenceListener implements Preference.OnPreferenceClickListener {
	final Preferencias preferences;

	HelpPreferenceListener(Preferencias preferencias)
	{
		preferences = preferencias;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(preferences.actividad);
		// A null root with attachToRoot false leaves the layout parameters to the dialog that
		// hosts the view.
		final View textEntryView = preferences.getLayoutInflater().inflate(R.layout.dialogo_ayuda, null, false);

		alert.setIcon(R.drawable.icono_zart);
		alert.setTitle(preferences.getResources().getString(R.string.ayuda) + " - " + preferences.getResources().getString(R.string.app_name));
		alert.setView(textEntryView);

		alert.setNegativeButton(R.string.cancel, new HelpDialogCloseListener(this)).create();
		alert.show();

		FingerPaint.tracker.setScreenName("Preferencias - AYUDA");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());

		// Returning false reports the click as unhandled, so the Preference's default click
		// handling still runs.
		return false;
	}
}
