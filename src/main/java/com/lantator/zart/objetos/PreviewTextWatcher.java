package com.lantator.zart.objetos;

import android.text.Editable;
import android.text.TextWatcher;

class PreviewTextWatcher implements TextWatcher {
	final InsertarTexto aquel_en_quien_invoca_esto;
	PreviewTextWatcher(InsertarTexto aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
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
		// Copies the whole input on every edit, so the preview always matches it, including when
		// the input is empty.
		aquel_en_quien_invoca_esto.previewText.setText(aquel_en_quien_invoca_esto.textToPaint.getText().toString());		
	}
}
