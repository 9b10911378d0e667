/*
 * Shows the app's credits dialog when its preference item is clicked, after logging a screen view
 * to the shared analytics tracker.
 */
package com.lantator.zart;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

/** Listener para el evento de click sobre el item de Créditos y agradecimientos. */
class CreditsClickListener implements Preference.OnPreferenceClickListener	{

	final Preferencias preferencesScreen;
	CreditsClickListener(Preferencias theOwner)		{
		this.preferencesScreen = theOwner;
	}
	@Override
	public boolean onPreferenceClick(Preference p) {
		FingerPaint.tracker.setScreenName("Preferencias - CRÉDITOS Y AGRADECIMIENTOS");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// The dialog body is the dialogo_inicial layout, inflated with no parent, and the title
		// joins the app name with the version name held in ZartUtils.
		View view = preferencesScreen.getLayoutInflater().inflate(R.layout.dialogo_inicial, null, false);
		AlertDialog.Builder builder = new AlertDialog.Builder(preferencesScreen.actividad);
		builder.setIcon(R.drawable.icono_zart);
		builder.setTitle(" " + preferencesScreen.getResources().getString(R.string.app_name) + " " + ZartUtils.versionName);
		builder.setView(view);
		builder.create();
		builder.show();
		// Returning false leaves the click unhandled for the preference framework.
		return false;
	}
}
