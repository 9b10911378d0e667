package com.lantator.zart.objetos;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
	final GaleriaDeObjetos aquel_en_quien_invoca_esto;
	ItemSelectionListener(GaleriaDeObjetos aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int posicion, long arg3) {

		// A raised flag means the selection did not come from a page swipe, so hideRunnable is
		// posted. A lowered flag was set by PageChangeListener and is only raised again.
		if (GaleriaDeObjetos.categoryPicked) {
			aquel_en_quien_invoca_esto.handler.post(aquel_en_quien_invoca_esto.hideRunnable);
		}
		else {
			GaleriaDeObjetos.categoryPicked = true;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) { }

}
