package com.lantator.zart.objetos;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;

import com.lantator.zart.ZartUtils;

class FontChoiceListener implements android.content.DialogInterface.OnClickListener {
	final InsertarTexto insertarTexto;
	private final String[] fontFileNames;
	FontChoiceListener(InsertarTexto insertarTexto, String[] fontFileNames) {
		this.insertarTexto = insertarTexto;
		this.fontFileNames = fontFileNames;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The index is saved, not the file name, so reordering fontFileNames changes which font a
		// saved value refers to.
		insertarTexto.prefsEditor.putInt("FUENTE_ELEGIDA", which);
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) insertarTexto.prefsEditor.apply();
		else insertarTexto.prefsEditor.commit();

		// Apply chosen font immediately
		Typeface fontFamily = Typeface.createFromAsset(insertarTexto.getAssets( ),  "fonts/"+fontFileNames[which]);
		insertarTexto.previewText.setTypeface(fontFamily);


		// Closes the list as soon as a font is picked.
		dialog.cancel();

	}

}
