package com.lantator.zart;

import android.app.Activity;
import android.os.Build;
import android.view.View;

// clase para escuchar cuando el usuario hace click en el boton aceptar del Dialogo
class GuardarTrazoClickListener implements View.OnClickListener{
	
	final DialogoTipoTrazo dialogo;

	 GuardarTrazoClickListener(DialogoTipoTrazo dialogo){
		this.dialogo = dialogo;
	}

    @Override
    public void onClick(View arg0) {

    	// All three flags are written so that exactly one stays true. If no radio is checked,
    	// nothing is written and the previous type stays.
    	if(dialogo.radioPlano.isChecked()){
    		 dialogo.editor.putBoolean("PLANO", true);
    		 dialogo.editor.putBoolean("3D", false);
    		 dialogo.editor.putBoolean("SPRAY", false);
    	}else if(dialogo.radio3D.isChecked()){
    		 dialogo.editor.putBoolean("PLANO", false);
    		 dialogo.editor.putBoolean("3D", true);
    		 dialogo.editor.putBoolean("SPRAY", false);
    	}else if(dialogo.radioSpray.isChecked()){
      		 dialogo.editor.putBoolean("PLANO", false);
    		 dialogo.editor.putBoolean("3D", false);
    		 dialogo.editor.putBoolean("SPRAY", true);
    	}
    	
    	// These strings must match what DialogoTipoTrazo compares against. With no radio checked,
    	// the old value is kept.
    	if(dialogo.radioTransparencia0.isChecked()){
    		dialogo.editor.putString("TRANSPARENCIA", "0");
    	}else if(dialogo.radioTransparencia25.isChecked()){
    		dialogo.editor.putString("TRANSPARENCIA", "64");
    	}else if(dialogo.radioTransparencia50.isChecked()){
    		dialogo.editor.putString("TRANSPARENCIA", "128");
    	}else if(dialogo.radioTransparencia75.isChecked()){
    		dialogo.editor.putString("TRANSPARENCIA", "192");
    	}
    	
    	// Stores -1 if the user never set a thickness.
    	dialogo.editor.putInt("GROSOR", dialogo.grosor);
		
		// apply exists from API 9 on, the first level after FROYO. Older levels fall back to the
		// synchronous commit.
		if(ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO){
 		  dialogo.editor.apply();  // .apply disponible desde OS 2.3 solamente
 		}else{
 		  dialogo.editor.commit();
 		}
    	                  
    	dialogo.setResult(Activity.RESULT_OK);
    	dialogo.finish();
    	
    }


	
}
