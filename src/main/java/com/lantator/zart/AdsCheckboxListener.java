/*
 * Saves the state of a checkbox from a dialog when its button is pressed. The value goes to
 * preferences under a key built from a prefix, and it is also copied into
 * FingerPaint.publicityShown, which PaintPendingRunnable reads later.
 */
package com.lantator.zart;

import android.content.DialogInterface;
import android.os.Build;
import android.widget.CheckBox;

class AdsCheckboxListener implements DialogInterface.OnClickListener {
	final FingerPaint paint;
	private final String prefix;
	private final CheckBox checkBox;

	AdsCheckboxListener(FingerPaint paint, final String s, final CheckBox box)
	{
		this.paint = paint;
		prefix = s;
		checkBox = box;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		// The key is the given prefix followed by "-PUBLI_Y_AYUDAS", so each prefix keeps its own
		// stored flag.
		paint.prefsEditor.putBoolean(prefix + "-PUBLI_Y_AYUDAS", checkBox.isChecked());
		paint.publicityShown = checkBox.isChecked();
		// apply writes in the background but only exists from API 9, so FROYO and older fall back
		// to a blocking commit.
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO)
		{
			paint.prefsEditor.apply();
		}
		else
		{
			paint.prefsEditor.commit();
		}

	}
}
