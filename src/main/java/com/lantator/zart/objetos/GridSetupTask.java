package com.lantator.zart.objetos;

import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.lantator.zart.R;

/**
 * Posted by CategoryFragment.onCreateView. It builds the page's grid on the handler's thread.
 */
class GridSetupTask implements Runnable {
	final CategoryFragment fragment;
	GridSetupTask(CategoryFragment fragment) {
		this.fragment = fragment;
	}
	public void run() {
		Log.e("************* MyFragmentTabsConScroll", "mUpdateResultsmUpdateResultsmUpdateResultsmUpdateResults entra aqu\u00ed y crea el grid de la categoria: "+fragment.listaDePacks[fragment.category]);
		GridView grid = (GridView) fragment.rootView.findViewById(R.id.gridview);
		grid.setOnItemClickListener(new GridItemClickListener(this));
		// Images load before the adapter is set, so the grid's first count is already the full
		// list.
		fragment.loadImages();
		grid.setAdapter(new ThumbnailGridAdapter(fragment.activity, fragment.category, fragment.listaDePacks, fragment.bitmaps));

		// Luego reestablece la categoría de objetos elegida y el objeto dentro de esa categoría, de los guardados en las preferencias
		int objetoelegido = fragment.prefs.getInt("OBJETO_ELEGIDO", -18);

		// -18 and -168 are the defaults meaning nothing was saved. GridItemClickListener writes
		// both keys.
		int categoriaDeObjetosElegida = fragment.prefs.getInt("CATEGORIA_DE_OBJETOS_ELEGIDA", -168);

		// Solo debe restaurarse una vez, o los siguientes gridviews se van a resetear
		if (fragment.restaurarSeleccion == true && objetoelegido != -18 && categoriaDeObjetosElegida != -168) {	// Si la categoria fue restaurada desde los datos guardados
			// Cleared per fragment instance. grid.findViewById returns grid itself, because its
			// own id matches.
			fragment.restaurarSeleccion = false;
			((GridView) grid.findViewById(R.id.gridview)).setSelection(objetoelegido);
		}
		else {	// De lo contrario ponga la primera foto en el gridview
			((GridView) grid.findViewById(R.id.gridview)).setSelection(0);
		}
		// Shared by all pages, so the first page to finish hides the loading text and bar.
		CategoryFragment.cargandoTexto.setVisibility(View.GONE);
		CategoryFragment.barraDeProgreso.setVisibility(View.GONE);
	}
}
