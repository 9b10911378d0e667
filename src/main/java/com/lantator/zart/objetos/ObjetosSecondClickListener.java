package com.lantator.zart.objetos;

import android.view.View;

class ObjetosSecondClickListener implements View.OnClickListener {
	final Objetos aquel_en_quien_invoca_esto;
	ObjetosSecondClickListener(Objetos aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}

	/**
	 * Clicks are accepted and do nothing.
	 */
	@Override
	public void onClick(View v) {

	}
}
