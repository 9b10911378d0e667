/*
 * Main-thread step of gallery loading: once the drawings have been decoded into the activity's
 * bitmap list, it builds the adapter over that list, attaches the adapter and the selection
 * listener to the gallery, swaps the loading indicators for the gallery and starts the arrow
 * animations.
 */
package com.lantator.zart;

class CargarGaleriaRunnable implements Runnable {


	final DibujosDelUsuario actividad;

    CargarGaleriaRunnable(DibujosDelUsuario actividad){
		this.actividad = actividad;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		
		// The adapter wraps the same Vector the activity owns, so removals made through the
		// adapter also shrink bitmapsGaleria.
		actividad.adaptadorGaleria = new GaleriaGrandeAdapter
				(CargarGaleriaRunnable.this,  // runnable que crea el adaptador
					  actividad.contexto,  // context
					  R.layout.galeria_grande,  // layout
					  R.id.imageview_objetos_galeria,  // id del control ImageView
					  actividad.bitmapsGaleria);  // lista de Bitmaps
		 
		actividad.galeria.setAdapter(actividad.adaptadorGaleria);
		
		actividad.galeria.setOnItemSelectedListener(actividad.listenerSeleccion);
		
		actividad.mostrarGaleria();
		
		actividad.flechaIzquierda.startAnimation(actividad.animFlechaIzquierda);
		actividad.flechaDerecha.startAnimation(actividad.animFlechaDerecha);
        actividad.marcoFlechaIzquierda.startAnimation(actividad.animMarcoFlechaIzquierda);
        actividad.marcoFlechaDerecha.startAnimation(actividad.animMarcoFlechaDerecha);
		
	}


	
}
