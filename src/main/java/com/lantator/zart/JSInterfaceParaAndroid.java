package com.lantator.zart;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.android.gms.analytics.HitBuilders;

// esta interfaz me permite que desde el HTML de Javascript puedo invocar metodos java o
//ejecutar codigo java



public class JSInterfaceParaAndroid {
    Activity actividad;

    /**
     * The activity is used to inflate and host the dialog, so it must still be alive when
     * JavaScript calls in.
     */
    public JSInterfaceParaAndroid(Activity activity) {
        this.actividad = activity;
        
    }

	
    @JavascriptInterface
	public void interface_android(final String[] parametros){
		
		// FingerPaint.tracker must be non-null here.
		FingerPaint.tracker.setScreenName("HTML COMPARTE Z-ART: Click en banner");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		// This holds for any non-null first element, so the dialog shows on every call. An empty
		// array throws.
		if(parametros[0].equals("hola")  ||  !parametros[0].equals("hola")){

		    // The bridge calls in on a background thread: the dialog is built on the UI thread.
		    actividad.runOnUiThread(new Runnable() { public void run() {
		    	 final View view = actividad.getLayoutInflater().inflate(R.layout.dialogo_comparte_con_amigos,
				             null, false);
		    	 
		    	 AlertDialog.Builder builder = new AlertDialog.Builder(actividad);
		    	 builder.setIcon(R.drawable.icono_zart);
		    	 builder.setTitle(" " +
		    	    	actividad.getResources().getString(R.string.app_name) + " " + ZartUtils.versionName);
		    	 builder.setView(view);
		    	 builder.setPositiveButton(actividad.getResources()
			     .getString(R.string.aceptar), new ShareConfirmListener(JSInterfaceParaAndroid.this))
			     .setNegativeButton(R.string.cancel, new ShareCancelListener(JSInterfaceParaAndroid.this));
		    	 builder.create();
		    	 builder.show();
		    }});
		    	 
		}
		
		
	}
    
   
}
