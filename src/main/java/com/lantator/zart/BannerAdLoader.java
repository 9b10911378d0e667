/*
 * Builds one banner for the ad network named by adType and shows it at the top of the given
 * container. It records that choice both in ZartUtils.adType and in shared preferences under
 * TIPO_PUBLI. The AdMob path also creates and loads an interstitial into ZartUtils.interstitialAd.
 * The Millennial path sizes its view from the screen width. Either way, the view ends up in the
 * static ZartUtils.fadeView, which is inserted into the container before ZartUtils.fadeInOverlay
 * is called.
 */
package com.lantator.zart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.MMSDK;

class BannerAdLoader implements Runnable {

    private final String adType;
    private final Activity activity;
    private final LinearLayout container;

    BannerAdLoader(String adType, Activity activity, LinearLayout container) {
        this.adType = adType;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void run() {

        // Width and height are in dp and are assigned only in the Millennial branch; AdMob uses
        // the fixed AdSize.BANNER.
        int h;
        int w;

        // equals is called on adType itself, so a null adType throws NullPointerException before
        // anything is built.
        if (adType.equals(ZartUtils.admobFlag)) {
            ZartUtils.adType = ZartUtils.admobFlag;
            SharedPreferences.Editor prefsEdit = activity.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE).edit();
            prefsEdit.putString("TIPO_PUBLI", ZartUtils.admobFlag);
            // apply writes asynchronously and exists only from API 9, one level above FROYO, so
            // older devices fall back to the blocking commit.
            if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
                prefsEdit.apply();
            } else {
                prefsEdit.commit();
            }
            ZartUtils.bannerAd = new AdView(activity);
            ZartUtils.bannerAd.setAdUnitId("YOUR_ADMOB_BANNER_AD_UNIT_ID");
            ZartUtils.bannerAd.setAdSize(AdSize.BANNER);
            // One builder serves both ads, but build is called separately for each loadAd, so each
            // load gets its own AdRequest.
            AdRequest.Builder adRequest = new AdRequest.Builder();
            ZartUtils.interstitialAd = new InterstitialAd(activity);
            ZartUtils.interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
            ZartUtils.interstitialAd.loadAd(adRequest.build());
            ZartUtils.bannerAd.loadAd(adRequest.build());
            ZartUtils.fadeView = ZartUtils.bannerAd;
        } else if (adType.equals(ZartUtils.millennialFlag)) {
            ZartUtils.adType = ZartUtils.millennialFlag;
            SharedPreferences.Editor prefsEdit = activity.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE).edit();
            prefsEdit.putString("TIPO_PUBLI", ZartUtils.millennialFlag);
            if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
                prefsEdit.apply();
            } else {
                prefsEdit.commit();
            }
            MMSDK.initialize(activity);
            ZartUtils.mmAdView = new MMAdView(activity);
            ZartUtils.mmAdView.setApid("YOUR_MM_APID");
            final MMRequest request = new MMRequest();
            ZartUtils.mmAdView.setMMRequest(request);
            final String adId = MMSDK.getDefaultAdId();
            ZartUtils.mmAdView.setId(adId);
            // Largest standard banner size that fits the screen width
            if (ZartUtils.fitsWidthDp(activity, 728)) {
                w = 728;
                h = 90;
            } else {
                if (ZartUtils.fitsWidthDp(activity, 480)) {
                    w = 480;
                    h = 60;
                } else {
                    w = 320;
                    h = 50;
                }
            }
            ZartUtils.mmAdView.setWidth(w);
            ZartUtils.mmAdView.setHeight(h);
            // applyDimension multiplies the dp value by the display density and the cast
            // truncates; for example, 480x60 dp at density 1.5 gives 720x90 px.
            final int pixW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, activity.getResources().getDisplayMetrics());
            final int pixH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, activity.getResources().getDisplayMetrics());
            final RelativeLayout.LayoutParams banner_params = new RelativeLayout.LayoutParams(pixW, pixH);
            banner_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            banner_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The ad is requested here, before the layout params are attached on the next line.
            ZartUtils.mmAdView.getAd();
            ZartUtils.mmAdView.setLayoutParams(banner_params);
            ZartUtils.fadeView = ZartUtils.mmAdView;
        }
        // Index 0 places the banner before any children the container already has.
        container.addView(ZartUtils.fadeView, 0);
        ZartUtils.fadeInOverlay();
    }
}
