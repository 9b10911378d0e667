/*
 * Stand-in for Millennial Media's banner view (the ad service is not rebuilt here): a plain view
 * that shows a label once getAd has run.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class MMAdView extends TextView {

	private String apid;
	private String adId;

	public MMAdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	/**
	 * Empty body: the request is dropped.
	 */
	public void setMMRequest(MMRequest request) {
	}

	public void setId(String adId) {
		this.adId = adId;
	}

	/**
	 * Only sets a label, whereas the real view requests a banner from the ad network.
	 */
	public void getAd() {
		setText("Banner " + apid + " " + adId);
	}
}
