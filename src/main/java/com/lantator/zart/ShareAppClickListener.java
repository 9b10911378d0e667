/*
 * Opens the system share chooser with a plain-text message when the share item is clicked, after
 * logging a screen view. Subject, body and chooser title all come from string resources, so they
 * follow the current locale.
 */
package com.lantator.zart;

import android.content.Intent;
import android.preference.Preference;

import com.google.android.gms.analytics.HitBuilders;

/** Listener para el evento de click sobre el item de Compartir app. */
class ShareAppClickListener implements Preference.OnPreferenceClickListener	{
	final Preferencias preferencesScreen;
	ShareAppClickListener(Preferencias theOwner)		{
		this.preferencesScreen = theOwner;
	}
	@Override
	public boolean onPreferenceClick(Preference p) {
		FingerPaint.tracker.setScreenName("Preferencias - RECOMENDAR A UN AMIGO");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		String emailSubject = preferencesScreen.getResources().getString(R.string.asunto_share_with_friends);
		String emailBody = preferencesScreen.getResources().getString(R.string.cuerpo_share_with_friends);
		// ACTION_SEND with the text/plain type lets any app that accepts text receive the subject
		// and body extras.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND); //set intent info
		sharingIntent.setType("text/plain");                   //set media type
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject); //set title
		sharingIntent.putExtra(Intent.EXTRA_TEXT, emailBody);       //set text
		preferencesScreen.startActivity(Intent.createChooser(sharingIntent, preferencesScreen.getResources().getString(R.string.selecciona_app_para_compartir)));
		// Returning false leaves the click to the preference framework's default handling.
		return false;
	}
}
