package com.lantator.zart;

import android.os.AsyncTask;

/**
 * AsyncTask whose background step does no work and returns null.
 */
public class PlaceholderAsyncTask extends AsyncTask<Object, Object, Object> {

	@Override
	protected Object doInBackground(Object... arg0) {
		return null;
	}
}
