/*
 * Receives the colour chosen in the AmbilWarna dialog and saves it under COLOR_TEXTO. It then
 * applies the colour to InsertarTexto's paint colour, its swatch background and its preview text;
 * cancelling changes nothing.
 */
package com.lantator.zart.objetos;

import android.os.Build;

import com.lantator.zart.ZartUtils;

class ColorPickedListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {
	final ColorPickerClickListener clickListener;
	ColorPickedListener(ColorPickerClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
		clickListener.insertarTexto.prefsEditor.putInt("COLOR_TEXTO", color);
		// apply() writes asynchronously and is used above FROYO; commit() writes synchronously.
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) clickListener.insertarTexto.prefsEditor.apply();
		else clickListener.insertarTexto.prefsEditor.commit();

		clickListener.insertarTexto.paintColor = color;
		clickListener.insertarTexto.textColor.setBackgroundColor(color);
		clickListener.insertarTexto.previewText.setTextColor(color);

	}

	@Override
	public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
		
	}

}
