/*
 * Makes the selected drawing the app's background through shared preferences. It stores the file
 * path under IMAGEN_ELEGIDA, decodes that path once to check that it is a readable image, and
 * resets the key to "-1" if it is not. It then marks FONDO_QUE_TENGO as IMAGEN, returns RESULT_OK
 * to the caller and finishes.
 */
package com.lantator.zart;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class EstablecerFondoClickListener implements View.OnClickListener {

	final DibujosDelUsuario actividad;
	
	
	EstablecerFondoClickListener(DibujosDelUsuario actividad){
		this.actividad = actividad;
	}

	
	@Override
	public void onClick(View arg0) {
		
		FingerPaint.tracker.setScreenName("Botón Dibujos del usuario - FONDO");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
        
	    String rutaFondo = ZartUtils.basePath + actividad.nombreSeleccionado;
		    	 
	    actividad.editor.putString("IMAGEN_ELEGIDA", rutaFondo);
	    				    
	    // apply writes to disk asynchronously and is used only above FROYO; older levels use the
	    // synchronous commit.
	    if(ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO){
		  actividad.editor.apply();  // .apply disponible desde OS 2.3 solamente
		}else{
		  actividad.editor.commit();
		}
	    
	    

	    Bitmap imagenFondo = null;
	    
	   // apply updates the in-memory preferences at once, so reading the key back returns the path
	   // just stored. decodeFile returns null when the file is missing or cannot be decoded.
	   imagenFondo = BitmapFactory.decodeFile(actividad.preferencias.getString("IMAGEN_ELEGIDA","-1"));
                         
	   if( imagenFondo != null){

        if(imagenFondo.getHeight() < imagenFondo.getWidth()){  // si la altura es menor
        	//al ancho, entonces el ancho es mayor a la altura
        	  int alto = (imagenFondo.getHeight()*55/imagenFondo.getWidth());
              
              Bitmap.createScaledBitmap(imagenFondo, 55, alto, true);	            
          }else{  // el Ancho es menor o igual
            int ancho  = (imagenFondo.getWidth()*55/imagenFondo.getHeight());
              	               
            Bitmap.createScaledBitmap(imagenFondo, ancho, 55, true);
            
          }
          
       
         imagenFondo.recycle();
         
          	          	                 
	  }else{  // la imagen no se pudo cargar
		  
		  // "-1" is the same default used when reading this key, and it marks that no usable image
		  // is chosen.
		  actividad.editor.putString("IMAGEN_ELEGIDA", "-1");
          
		  if(ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO){
			 actividad.editor.apply();
		  }else{
			 actividad.editor.commit();
		  }
		  
	  }
	    
	  // finalmente coloco la preferencia de cual es el fondo que tengo
	    
      actividad.editor.putString("FONDO_QUE_TENGO", "IMAGEN");
			            
  	  if(ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO){
			  actividad.editor.apply();
	  }else{
			  actividad.editor.commit();
	  }
    
  	  
  	  // Removes the shared fade view before finishing, as the back-key path does.
  	  actividad.raiz.removeView(ZartUtils.fadeView);
  	  
  	  actividad.setResult(Activity.RESULT_OK);
  	  actividad.finish();
		    		
    	  				
	}

	

	
}
