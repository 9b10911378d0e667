/*
 * Gallery selection handler that records which drawing is selected, storing its position and file
 * name on the activity for the delete, share and background buttons.
 */
package com.lantator.zart;

import android.view.View;
import android.widget.AdapterView;

class SeleccionGaleriaListener implements AdapterView.OnItemSelectedListener {


	final DibujosDelUsuario actividad;
	
	SeleccionGaleriaListener(DibujosDelUsuario actividad){
		 this.actividad = actividad;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		
		actividad.posicionSeleccionada = position;
						
		try{
			// If position is outside nombresArchivos, elementAt throws and nombreSeleccionado
			// keeps its previous value.
			actividad.nombreSeleccionado = actividad.nombresArchivos.elementAt(position);
		}catch(ArrayIndexOutOfBoundsException e){
			
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView arg0) { // cuando el usuario no ha
		// seleccionado ningun elemento de la
		//galeria
		
	}


	
}
