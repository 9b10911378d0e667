/*
 * Stand-in for Google Analytics' entry point (the analytics service is not rebuilt here):
 * getInstance gives the one instance, newTracker a tracker for a tracking id. No hits leave the
 * device.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
