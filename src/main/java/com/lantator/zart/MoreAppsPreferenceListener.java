package com.lantator.zart;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import com.google.android.gms.analytics.HitBuilders;

/**
 * On a click of its preference, sends an analytics screen view and then opens a market search for
 * the publisher's apps through an ACTION_VIEW intent.
 */
class MoreAppsPreferenceListener implements Preference.OnPreferenceClickListener {
	final Preferencias preferences;

	MoreAppsPreferenceListener(Preferencias preferencias)
	{
		preferences = preferencias;
	}

	@Override
	public boolean onPreferenceClick(final Preference preference)
	{

		FingerPaint.tracker.setScreenName("Preferencias - MÁS DE EXAMPLESOFT");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());

		// The market: scheme is resolved by whatever app on the device handles that URI.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://search?q=pub:ExampleSoft"));
		preferences.startActivity(goToMarket);

		return false;
	}
}
