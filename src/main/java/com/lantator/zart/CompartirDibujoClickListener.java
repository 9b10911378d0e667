/*
 * Shares the drawing currently selected in the gallery: it logs an analytics screen hit, then
 * sends an ACTION_SEND intent that carries a file Uri for the PNG in the drawings folder, and lets
 * the user pick the target app from a chooser.
 */
package com.lantator.zart;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import java.io.File;

class CompartirDibujoClickListener implements View.OnClickListener {

	final DibujosDelUsuario actividad;
	
	CompartirDibujoClickListener(DibujosDelUsuario actividad){
		this.actividad = actividad;
	}
	
	@Override
	public void onClick(View arg0) {
		
		FingerPaint.tracker.setScreenName("Botón Dibujos del usuario - COMPARTIR");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
	    // The name is set by SeleccionGaleriaListener, so it is whichever item the gallery last
	    // reported as selected.
	    String ruta = ZartUtils.basePath + actividad.nombreSeleccionado;

		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		Uri uri = Uri.fromFile(new File(ruta));
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		actividad.startActivity(Intent.createChooser(share, "Compartir con..."));

	}

	
	
}
