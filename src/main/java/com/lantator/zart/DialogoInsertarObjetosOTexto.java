/*
 * Shows the prompt for the item asked for and, on accept, hands control to a listener that opens
 * Objetos. Whatever Objetos returns, this activity answers its own caller and finishes.
 */
package com.lantator.zart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks to insert an object (QUE_QUIERO_INSERTAR 996) or a text (995) and opens Objetos for it.
 * Returns QUE_INSERTO "OBJETO" or "TEXTO" when Objetos ends with RESULT_OK.
 */
public class DialogoInsertarObjetosOTexto extends Activity {

	int queQuieroInsertar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogo_insertar_objetos_o_texto);

		// Without the extra it falls back to 996, the object prompt.
		queQuieroInsertar = getIntent().getIntExtra("QUE_QUIERO_INSERTAR", 996);
		TextView texto = (TextView) findViewById(R.id.texto_insertar);
		Button botonAceptar = (Button) findViewById(R.id.boton_aceptar);

		if (queQuieroInsertar == 995) {
			texto.setText(R.string.toast_texto);
			botonAceptar.setOnClickListener(new AbrirObjetosClickListener(this));
		} else {
			texto.setText(R.string.toast_objetos);
			botonAceptar.setOnClickListener(new AbrirObjetosSegundoClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Intent result = new Intent();
			// The reply follows the request code, not queQuieroInsertar: 995 gives TEXTO and any
			// other code gives OBJETO.
			result.putExtra("QUE_INSERTO", requestCode == 995 ? "TEXTO" : "OBJETO");
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_CANCELED);
		}
		// It finishes on a cancel too, so backing out of Objetos also closes this prompt.
		finish();
	}
}
