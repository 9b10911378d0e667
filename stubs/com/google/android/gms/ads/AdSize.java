/*
 * Stand-in for Google Mobile Ads' AdSize: a banner size in dp. The code names the standard
 * 320x50 banner as AdSize.g.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize g = new AdSize(320, 50);

	final int widthDp;
	final int heightDp;

	AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}
}
