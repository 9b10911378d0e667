/*
 * Stand-in for the Millennial Media ad SDK (the ad service is not rebuilt here).
 */
package com.millennialmedia.android;

import android.content.Context;

public class MMSDK {

	/**
	 * Does nothing here, whereas the real SDK sets itself up for the context.
	 */
	public static void initialize(Context context) {
	}

	public static String getDefaultAdId() {
		return "MMBannerAdTop";
	}
}
