/*
 * Handles a tap on the check-for-updates preference. It logs a screen view with the analytics
 * tracker, then opens the app's own store page, built from the package name.
 */
package com.lantator.zart;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.google.android.gms.analytics.HitBuilders;

/** Listener para el evento de click sobre el item de Buscar actualizaciones: abre la ficha de la app en la tienda. */
class CheckUpdatesClickListener implements Preference.OnPreferenceClickListener {
	final Preferencias preferences;

	CheckUpdatesClickListener(Preferencias preferencias)
	{
		preferences = preferencias;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference)
	{
		FingerPaint.tracker.setScreenName("Preferencias - BUSCAR ACTUALIZACIONES");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());

		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + preferences.getPackageName()));
		preferences.startActivity(goToMarket);

		// Returning false reports the click as not handled, so the Preference's own click handling
		// still runs afterwards.
		return false;
	}
}
