/*
 * Fetches a banner level from the server on a background thread and saves it in the app's shared
 * preferences when it is higher than the stored one. ZartUtils.startBannerFetch creates and starts
 * it. A higher level also switches on the version-prefixed PUBLI_Y_AYUDAS flag.
 */
package com.lantator.zart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class BannerFetchThread extends Thread {
	private final Context context;
	BannerFetchThread(final Context context) {
		super();
		this.context = context;
	}
	@Override
	public void run() {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			final HttpPost request = new HttpPost(ZartUtils.serverBaseUrl + "forzamos_banner_zart.php");
			HttpResponse response = httpClient.execute(request);
			InputStream inputStream = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
			String reply = reader.readLine();
			inputStream.close();
			
			// process and save banner level
			int bannerlevel = 1;
			try {
				// A non-numeric reply keeps the default level of 1.
				bannerlevel = Integer.parseInt(reply);
			} catch(Exception exception) {
				exception.printStackTrace();
			}
			// A reply of "0" saves nothing, and a null reply throws here, which the outer catch
			// absorbs.
			if(!reply.equals("0")){
				final SharedPreferences pref 			= context.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor 	= pref.edit();
				// Needed first because the flag key below starts with versionName.
				ZartUtils.loadVersionInfo(context);
				// The MIN_VALUE default lets the first level always pass; with 2 saved, a reply of
				// 3 stores 3 and sets the flag, while a reply of 2 changes nothing.
				if (bannerlevel> pref.getInt("FORZAR_BANNER", Integer.MIN_VALUE)) {
					editor.putBoolean(ZartUtils.versionName+"-PUBLI_Y_AYUDAS", true);
					editor.putInt("FORZAR_BANNER", bannerlevel);
				}
				// apply() from API 9 on.
				if(ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO)	{
					editor.apply();
				// legacy support.
				}	else	{
					editor.commit();
				}
			}
		} catch (Exception e) {
		}
		super.run();
	}
}
