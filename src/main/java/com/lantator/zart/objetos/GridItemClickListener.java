/*
 * Handles a tap on a thumbnail. It saves the category and position to the preferences, lists the
 * pack's files again to turn the position into a file name, and sends analytics screen views. It
 * then returns the folder-plus-file path as RUTA_DEL_OBJETO with RESULT_OK and finishes the
 * activity.
 */
package com.lantator.zart.objetos;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.analytics.HitBuilders;
import com.lantator.zart.FingerPaint;
import com.lantator.zart.ZartUtils;

import java.util.Vector;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final GridSetupTask gridTask;

	GridItemClickListener(GridSetupTask gridTask) {
		this.gridTask = gridTask;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		gridTask.fragment.prefsEditor.putInt("CATEGORIA_DE_OBJETOS_ELEGIDA", gridTask.fragment.category);
		gridTask.fragment.prefsEditor.putInt("OBJETO_ELEGIDO", position);
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) gridTask.fragment.prefsEditor.apply();
		else gridTask.fragment.prefsEditor.commit();

		Vector nombres = new Vector();
		// The position maps to the right file only if listPackFiles returns the same order as when
		// loadImages built the grid; loadImages keeps one bitmap per file to match.
		String[] listaDeArchivos = ZartUtils.listPackFiles(gridTask.fragment.category, gridTask.fragment.activity);
		for (int i = 0; i < listaDeArchivos.length; i++) {
			nombres.add(listaDeArchivos[i]);
		}
		FingerPaint.tracker.setScreenName("CATEGORIA DE OBJETOS ELEGIDA: "+gridTask.fragment.listaDePacks[gridTask.fragment.category]);
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		FingerPaint.tracker.setScreenName("OBJETO ELEGIDO: "+((String)nombres.elementAt(position)));
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		Intent i = new Intent();
		// The path takes the form packFolderName(pack, category) + "/" + file name, the same form
		// loadImages used to load the thumbnail.
		String objetoelegido = ZartUtils.packFolderName(""+gridTask.fragment.listaDePacks[gridTask.fragment.category], gridTask.fragment.category)+"/"+((String)nombres.elementAt(position));
		Log.e("************* MyFragmentTabsConScroll", "ruta_del_objetoruta_del_objetoruta_del_objetoruta_del_objetoruta_del_objeto: "+objetoelegido);
		i.putExtra("RUTA_DEL_OBJETO", objetoelegido);
		
		FingerPaint.tracker.setScreenName("Elegido objeto de la galer\u00eda: "+((String)nombres.elementAt(position)));
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		// The cast requires the fragment's activity to be a GaleriaDeObjetos.
		GaleriaDeObjetos gallery = (GaleriaDeObjetos)gridTask.fragment.activity;
		// The fade overlay is removed before setting the result and finishing.
		gallery.rootLayout.removeView(ZartUtils.fadeView);
		gridTask.fragment.activity.setResult(Activity.RESULT_OK,i);
		gridTask.fragment.activity.finish();

	}

}
