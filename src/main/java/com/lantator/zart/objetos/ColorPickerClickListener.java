package com.lantator.zart.objetos;

import android.view.View;

class ColorPickerClickListener implements View.OnClickListener {
	final InsertarTexto aquel_en_quien_invoca_esto;
	ColorPickerClickListener(InsertarTexto aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}
	
	@Override
	public void onClick(View v) {
		yuku.ambilwarna.AmbilWarnaDialog colorPicker;
				
		// The current paintColor is passed in. ColorPickedListener reaches InsertarTexto again
		// through this listener.
		colorPicker = new yuku.ambilwarna.AmbilWarnaDialog(aquel_en_quien_invoca_esto.context, aquel_en_quien_invoca_esto.paintColor,new ColorPickedListener(this));

		colorPicker.show();
		
	}

}
