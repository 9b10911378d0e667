/*
 * Runs one POST on its own thread to the ad-type script under ZartUtils.serverBaseUrl. It reads
 * the first line of the reply as UTF-8 and checks only that it parses as an integer.
 */
package com.lantator.zart;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

class AdCheckThread extends Thread {
	/* Reads the server's answer and only parses it. */
	@Override
	public void run() {
		// Network or stream failures, including a missing response entity, fall into the empty
		// outer catch, so the thread ends quietly.
		try {
			HttpClient httpClient 		= new DefaultHttpClient();
			final HttpPost request 		= new HttpPost(ZartUtils.serverBaseUrl + "que_publicidad_saco_zart.php");
			HttpResponse response 		= httpClient.execute(request);
			InputStream inputStream 	= response.getEntity().getContent();
			BufferedReader reader 		= new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
			String reply 			= reader.readLine();
			inputStream.close();
			try {
				// The parsed number is discarded; a null or non-numeric line only prints a stack
				// trace.
				Integer.parseInt(reply);
			} catch(Exception exception) {
				exception.printStackTrace();
			}
		} catch (Exception e) {
		}
		super.run();
	}
}
