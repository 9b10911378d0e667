/*
 * Stand-in for Google Mobile Ads' AdSize: a banner size in dp. BANNER is the standard 320x50
 * banner.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int widthDp;
	final int heightDp;

	AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
