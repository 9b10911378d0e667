package com.lantator.zart.objetos;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.lantator.zart.ZartUtils;

class FontChoiceListener implements android.content.DialogInterface.OnClickListener {
	final InsertarTexto aquel_en_quien_invoca_esto;
	private final String[] values2;
	FontChoiceListener(InsertarTexto aquel_en_quien_invoca_esto, String[] values2) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
		this.values2 = values2;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The index is saved, not the file name, so reordering values2 changes which font a saved
		// value refers to.
		aquel_en_quien_invoca_esto.prefsEditor.putInt("FUENTE_ELEGIDA", which);
		if (ZartUtils.sdkLevel > 8) aquel_en_quien_invoca_esto.prefsEditor.apply();
		else aquel_en_quien_invoca_esto.prefsEditor.commit();

		// Apply chosen font immediately
		Typeface fontFamily = Typeface.createFromAsset(aquel_en_quien_invoca_esto.getAssets( ),  "fonts/"+values2[which]);
		aquel_en_quien_invoca_esto.previewText.setTypeface(fontFamily);


		// Closes the list as soon as a font is picked.
		dialog.cancel();

	}

}
