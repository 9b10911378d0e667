package com.lantator.zart.objetos;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
	final GaleriaDeObjetos gallery;
	ItemSelectionListener(GaleriaDeObjetos gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int posicion, long arg3) {

		// A raised flag means the selection did not come from a page swipe, so galleryLoader is
		// posted. A lowered flag was set by PageChangeListener and is only raised again.
		if (GaleriaDeObjetos.categoryPicked) {
			gallery.handler.post(gallery.galleryLoader);
		}
		else {
			GaleriaDeObjetos.categoryPicked = true;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) { }

}
