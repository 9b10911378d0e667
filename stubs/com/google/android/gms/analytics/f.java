/*
 * Stand-in for Google Analytics' Tracker (the code calls it f): a(screenName) sets the screen,
 * a(hit) sends a hit for it, which here only goes to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class f {

	private final String trackingId;
	private String screenName;

	f(String trackingId) {
		this.trackingId = trackingId;
	}

	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void a(Map<String, String> hit) {
		Log.d("Analytics", trackingId + " " + screenName + " " + hit);
	}
}
