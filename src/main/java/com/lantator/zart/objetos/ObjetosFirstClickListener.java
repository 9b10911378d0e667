package com.lantator.zart.objetos;

import android.view.View;

class ObjetosFirstClickListener implements View.OnClickListener {
	final Objetos aquel_en_quien_invoca_esto;
	ObjetosFirstClickListener(Objetos aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}

	/**
	 * Clicks are accepted and do nothing.
	 */
	@Override
	public void onClick(View v) {

	}

}
