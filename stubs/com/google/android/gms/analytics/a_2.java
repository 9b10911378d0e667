/*
 * Stand-in for Google Analytics' entry point (GoogleAnalytics; the code calls it a_2): a(context)
 * gives the one instance, a(trackingId) a tracker for that id. No hits leave the device.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class a_2 {

	private static a_2 instance;

	public static synchronized a_2 a(Context context) {
		if (instance == null) instance = new a_2();
		return instance;
	}

	public f a(String trackingId) {
		return new f(trackingId);
	}
}
