/*
 * Click handler that opens the Objetos activity from the insert dialog and waits for its result,
 * tagging both the request and an extra with 995 so that this reply can be told apart.
 */
package com.lantator.zart;

import android.content.Intent;
import android.view.View;

import com.lantator.zart.objetos.Objetos;

class AbrirObjetosClickListener implements View.OnClickListener{
	
	final DialogoInsertarObjetosOTexto dialogo;
	
	AbrirObjetosClickListener(DialogoInsertarObjetosOTexto dialogo){
		this.dialogo = dialogo;
	}

	@Override
	public void onClick(View arg0) {

		Intent i = new Intent(dialogo, Objetos.class);
  	    
	    i.putExtra("EL_REQUEST_CODE_DE_LO_QUE_QUIERO_INSERTAR", 995);
  	    
  	    dialogo.startActivityForResult(i, 995);
		
		
	}
	
}
