/*
 * Negative-button handler for the delete confirmation; it does nothing, so cancel just lets the
 * AlertDialog dismiss itself and leaves the file and the gallery untouched.
 */
package com.lantator.zart;

import android.content.DialogInterface;

class CancelarEliminarListener implements DialogInterface.OnClickListener {

  	 final EliminarDibujoClickListener escuchaEliminar;

     CancelarEliminarListener(EliminarDibujoClickListener escuchaEliminar){
       this.escuchaEliminar = escuchaEliminar;
     }

     @Override
 	  public void onClick(DialogInterface dialog, int id) {
 	    // User cancelled the dialog
 		 
 	  }
   
}
