/*
 * After each edit, copies the full text of textToPaint into previewText; the other two callbacks
 * do nothing.
 */
package com.lantator.zart.objetos;

import android.text.Editable;
import android.text.TextWatcher;

class PreviewTextWatcher implements TextWatcher {
	final InsertarTexto insertarTexto;
	PreviewTextWatcher(InsertarTexto insertarTexto) {
		this.insertarTexto = insertarTexto;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		insertarTexto.previewText.setText(insertarTexto.textToPaint.getText().toString());		
	}
}
