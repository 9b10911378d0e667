package com.lantator.zart.objetos;

import android.view.View;

class ColorPickerClickListener implements View.OnClickListener {
	final InsertarTexto aquel_en_quien_invoca_esto;
	ColorPickerClickListener(InsertarTexto aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}
	
	@Override
	public void onClick(View v) {
		yuku.ambilwarna.a colorPicker;
				
		// The current textColor is passed in. ColorPickedListener reaches InsertarTexto again
		// through this listener.
		colorPicker = new yuku.ambilwarna.a(aquel_en_quien_invoca_esto.context, aquel_en_quien_invoca_esto.textColor,new ColorPickedListener(this));

		colorPicker.c();
		
	}

}
