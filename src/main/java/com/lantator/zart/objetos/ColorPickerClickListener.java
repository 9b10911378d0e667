package com.lantator.zart.objetos;

import android.view.View;

class ColorPickerClickListener implements View.OnClickListener {
	final InsertarTexto insertarTexto;
	ColorPickerClickListener(InsertarTexto insertarTexto) {
		this.insertarTexto = insertarTexto;
	}
	
	@Override
	public void onClick(View v) {
		yuku.ambilwarna.AmbilWarnaDialog colorPicker;
				
		// The current paintColor is passed in. ColorPickedListener reaches InsertarTexto again
		// through this listener.
		colorPicker = new yuku.ambilwarna.AmbilWarnaDialog(insertarTexto.context, insertarTexto.paintColor,new ColorPickedListener(this));

		colorPicker.show();
		
	}

}
