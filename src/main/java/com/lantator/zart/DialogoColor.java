/*
 * A plain Dialog that only adds a ColorDrawable, created empty, for the listener to fill in.
 */
package com.lantator.zart;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * Colour dialog whose chosen colour DialogoColorListener puts on pickerHolder.
 */
class DialogoColor extends Dialog {

	final ColorDrawable pickerHolder = new ColorDrawable();

	DialogoColor(Context context) {
		super(context);
	}
}
