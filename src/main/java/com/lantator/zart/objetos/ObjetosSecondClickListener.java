/*
 * Holds an Objetos reference; its onClick takes no action.
 */
package com.lantator.zart.objetos;

import android.view.View;

class ObjetosSecondClickListener implements View.OnClickListener {
	final Objetos objetos;
	ObjetosSecondClickListener(Objetos objetos) {
		this.objetos = objetos;
	}

	@Override
	public void onClick(View v) {

	}
}
