/*
 * On each click, builds a new dialog from the stored builder, keeps it in fontListDialog and shows
 * it.
 */
package com.lantator.zart.objetos;

import android.app.AlertDialog;
import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final InsertarTexto insertarTexto;
	private final AlertDialog.Builder builder;
	ShowDialogClickListener(InsertarTexto insertarTexto, AlertDialog.Builder builder) {
		this.builder = builder;
		this.insertarTexto = insertarTexto;
	}
	@Override
	public void onClick(View v) {
		// display font dialog
		insertarTexto.fontListDialog = builder.create();
		insertarTexto.fontListDialog.show();
	}

}
