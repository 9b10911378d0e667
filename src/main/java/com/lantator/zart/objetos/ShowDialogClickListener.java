package com.lantator.zart.objetos;

import android.app.AlertDialog;
import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final InsertarTexto aquel_en_quien_invoca_esto;
	private final AlertDialog.Builder builder;
	ShowDialogClickListener(InsertarTexto aquel_en_quien_invoca_esto, AlertDialog.Builder builder) {
		this.builder = builder;
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}
	@Override
	public void onClick(View v) {
		// display font dialog
		aquel_en_quien_invoca_esto.fontListDialog = builder.create();
		aquel_en_quien_invoca_esto.fontListDialog.show();
	}

}
