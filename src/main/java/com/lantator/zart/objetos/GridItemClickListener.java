package com.lantator.zart.objetos;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;
import com.lantator.zart.FingerPaint;
import com.lantator.zart.ZartUtils;

import java.util.Vector;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GridSetupTask aquel_en_quien_invoca_esto;

	GridItemClickListener(GridSetupTask aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// GridSetupTask reads these keys back to restore the selection.
		aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.prefsEditor.putInt("CATEGORIA_DE_OBJETOS_ELEGIDA", aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.category);
		aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.prefsEditor.putInt("OBJETO_ELEGIDO", position);
		if (ZartUtils.sdkLevel > 8) aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.prefsEditor.apply();
		else aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.prefsEditor.commit();

		// The file list is fetched again and indexed by grid position, so listPackFiles must
		// return the same order it gave loadImages.
		Vector nombres = new Vector();
		String[] listaDeArchivos = ZartUtils.listPackFiles(aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.category, aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.activity);
		for (int i = 0; i < listaDeArchivos.length; i++) {
			nombres.add(listaDeArchivos[i]);
		}
		FingerPaint.tracker.setScreenName("CATEGORIA DE OBJETOS ELEGIDA: "+aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.listaDePacks[aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.category]);
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		FingerPaint.tracker.setScreenName("OBJETO ELEGIDO: "+((String)nombres.elementAt(position)));
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		Intent i = new Intent();
		// Pack folder, then "/", then file name: folder "x" with file "y.png" gives "x/y.png".
		String objetoelegido = ZartUtils.packFolderName(""+aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.listaDePacks[aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.category], aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.category)+"/"+((String)nombres.elementAt(position));
		Log.e("************* MyFragmentTabsConScroll", "ruta_del_objetoruta_del_objetoruta_del_objetoruta_del_objetoruta_del_objeto: "+objetoelegido);
		i.putExtra("RUTA_DEL_OBJETO", objetoelegido);
		
		FingerPaint.tracker.setScreenName("Elegido objeto de la galer\u00eda: "+((String)nombres.elementAt(position)));
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		// The hosting activity must be a GaleriaDeObjetos, or this cast throws ClassCastException.
		GaleriaDeObjetos elIntent = (GaleriaDeObjetos)aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.activity;
		elIntent.rootLayout.removeView(ZartUtils.fadeView);
		// The result is set before finish() so it reaches the caller.
		aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.activity.setResult(Activity.RESULT_OK,i);
		aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.activity.finish();

	}

}
