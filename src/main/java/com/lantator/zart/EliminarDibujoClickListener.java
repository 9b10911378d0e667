/*
 * Delete button handler: logs an analytics screen hit, then shows a confirmation dialog naming the
 * selected file. Both buttons receive this listener so they can reach the activity through it, and
 * nothing is deleted until the positive button is pressed.
 */
package com.lantator.zart;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class EliminarDibujoClickListener implements View.OnClickListener {
	
	final DibujosDelUsuario actividad;
	
	
	EliminarDibujoClickListener(DibujosDelUsuario actividad){
		this.actividad = actividad;
	}

	@Override
	public void onClick(View arg0) {
		
		FingerPaint.tracker.setScreenName("Botón Dibujos del usuario - ELIMINAR");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
				
		
		AlertDialog.Builder builder = new AlertDialog.Builder(actividad);
		
		builder.setIcon(R.drawable.info_toast20x20);
  	    // The title is the localized question followed by the file name and a question mark.
  	    builder.setTitle(actividad.contexto.getResources()
  	    .getString(R.string.desea_eliminar_el_archivo) + " " + actividad.nombreSeleccionado + "?");

  	    builder.setPositiveButton(R.string.delete, new ConfirmarEliminarListener(EliminarDibujoClickListener.this))
	    .setNegativeButton(R.string.cancel, new CancelarEliminarListener(EliminarDibujoClickListener.this));
  	    
  	    AlertDialog dialog = builder.create();
  	    
  	    dialog.show();
		
		
	}


	
}
