/*
 * Follows the same flow as the first objects button but uses 996, both as the request code and as
 * the extra, so the dialog can tell the two requests apart when results come back.
 */
package com.lantator.zart;

import android.content.Intent;
import android.view.View;

import com.lantator.zart.objetos.Objetos;

class AbrirObjetosSegundoClickListener implements View.OnClickListener{

	final DialogoInsertarObjetosOTexto dialogo;
	
	AbrirObjetosSegundoClickListener(DialogoInsertarObjetosOTexto dialogo){
		this.dialogo = dialogo;
	}
	
	@Override
	public void onClick(View arg0) {

		Intent i = new Intent(dialogo, Objetos.class);
	  	    
		i.putExtra("EL_REQUEST_CODE_DE_LO_QUE_QUIERO_INSERTAR", 996);
		
	    dialogo.startActivityForResult(i, 996);
		
	}
	
}
