/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt here): it counts
 * as loaded once loadAd has run, and show() shows a plain dialog and uses the ad up.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Marks the ad loaded at once and ignores the request, while the real InterstitialAd is loaded
	 * only after its network request succeeds.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		new AlertDialog.Builder(context).setMessage("Interstitial " + adUnitId).show();
	}
}
