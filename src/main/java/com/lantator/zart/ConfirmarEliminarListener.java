/*
 * Positive-button handler for the delete confirmation: it deletes the selected drawing from disk
 * and, only when the delete succeeds, drops it from the gallery and shows a short toast.
 */
package com.lantator.zart;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class ConfirmarEliminarListener implements DialogInterface.OnClickListener {

    final EliminarDibujoClickListener escuchaEliminar;

    ConfirmarEliminarListener(EliminarDibujoClickListener escuchaEliminar){
          	this.escuchaEliminar = escuchaEliminar;
      }

      @Override
  	  public void onClick(DialogInterface dialog, int id) {
  	    // User clicked OK button
  		  
  		  File archivo = new File(ZartUtils.basePath + escuchaEliminar.actividad.nombreSeleccionado);
  		  
  		  if(archivo.exists()){
  			  if(archivo.delete()){
  				  
  	  			try{
  	  			   
  	  				escuchaEliminar.actividad.imagenEliminada.setVisibility(View.GONE);
  	  				// The bitmap is looked up by position before the name at that position is
  	  				// removed, which keeps bitmapsGaleria and nombresArchivos the same length and
  	  				// order.
  	  				escuchaEliminar.actividad.adaptadorGaleria.remove
  	  				(  escuchaEliminar.actividad.bitmapsGaleria.elementAt( escuchaEliminar.actividad.posicionSeleccionada )   );
  	  				escuchaEliminar.actividad.nombresArchivos.remove(escuchaEliminar.actividad.posicionSeleccionada);

  	  			}catch(Exception e){
  	  				
  	  			}
  	  	    	
  			              	    	
  			  	Toast toast = Toast.makeText(escuchaEliminar.actividad.getApplicationContext(), R.string.imagen_borrada_correctamente, Toast.LENGTH_SHORT);
  			    // The y offset is three quarters of the screen height from the top, e.g. a 1920 px
  			    // screen gives 1440.
  			    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int)(ZartUtils.screenHeight*0.75));
  			    toast.show();
  			    
  			  }
  			  
  		  }
  		  
  		  
  	  }
}
