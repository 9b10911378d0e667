package com.lantator.zart;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Adapter for the large gallery. It reads bitmaps straight from the activity's bitmapsGaleria by
 * position.
 */
@SuppressWarnings("rawtypes")
class GaleriaGrandeAdapter extends ArrayAdapter {

	final CargarGaleriaRunnable cargador;
	
	@SuppressWarnings("unchecked")
	GaleriaGrandeAdapter(CargarGaleriaRunnable cargador, Context context, int layout,
			int textoIdTextView, List list){
		
		super(context, layout, textoIdTextView, list);
		
		this.cargador = cargador;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A recycled view is reused as is. Only a new one is inflated.
		if (convertView == null){ // estoy inflando el layout, es decir, estoy colocando
			//todos los controles que he suministrado en el layout a la vista
			
			convertView = cargador.actividad.getLayoutInflater().inflate(R.layout.galeria_grande, parent, false);
			
		}
		
		
		LinearLayout layoutGaleria = (LinearLayout)convertView.findViewById(R.id.layout_para_galeria_wiggle);
		
		ImageView imagenObjetos = (ImageView)convertView.findViewById(R.id.imageview_objetos_galeria);
		
		
		// For a position past the end, the recycled view keeps its previous image.
		try{
			
			imagenObjetos.setImageBitmap((Bitmap)cargador.actividad.bitmapsGaleria.elementAt(position));
			
		}catch(ArrayIndexOutOfBoundsException e){
			
		}
		
		
		imagenObjetos.setVisibility(View.VISIBLE);
		
		
		// Items are 55% of the screen in each direction, larger than the 45%-wide bitmaps, e.g.
		// 594 px items for bitmaps up to 486 px on a 1080-wide screen.
		final Gallery.LayoutParams parametros = new Gallery.LayoutParams ( (int)(ZartUtils.screenWidth*0.55), (int)(ZartUtils.screenHeight*0.55)); // usando
        // el objeto parametros el layout asume el alto y ancho configurado aqui
        
        layoutGaleria.setLayoutParams(parametros);
		
		return convertView;
		
	}

}
