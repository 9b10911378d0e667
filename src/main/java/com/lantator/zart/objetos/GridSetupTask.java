package com.lantator.zart.objetos;

import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.lantator.zart.R;

/**
 * Posted by CategoryFragment.onCreateView. It builds the page's grid on the handler's thread.
 */
class GridSetupTask implements Runnable {
	final CategoryFragment aquel_en_quien_invoca_esto;
	GridSetupTask(CategoryFragment aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}
	public void run() {
		Log.e("************* MyFragmentTabsConScroll", "mUpdateResultsmUpdateResultsmUpdateResultsmUpdateResults entra aqu\u00ed y crea el grid de la categoria: "+aquel_en_quien_invoca_esto.listaDePacks[aquel_en_quien_invoca_esto.category]);
		GridView grid = (GridView) aquel_en_quien_invoca_esto.rootView.findViewById(R.id.gridview);
		grid.setOnItemClickListener(new GridItemClickListener(this));
		// Images load before the adapter is set, so the grid's first count is already the full
		// list.
		aquel_en_quien_invoca_esto.loadImages();
		grid.setAdapter(new ThumbnailGridAdapter(aquel_en_quien_invoca_esto.activity, aquel_en_quien_invoca_esto.category, aquel_en_quien_invoca_esto.listaDePacks, aquel_en_quien_invoca_esto.bitmaps));

		// Luego reestablece la categoría de objetos elegida y el objeto dentro de esa categoría, de los guardados en las preferencias
		int objetoelegido = aquel_en_quien_invoca_esto.prefs.getInt("OBJETO_ELEGIDO", -18);

		// -18 and -168 are the defaults meaning nothing was saved. GridItemClickListener writes
		// both keys.
		int categoriaDeObjetosElegida = aquel_en_quien_invoca_esto.prefs.getInt("CATEGORIA_DE_OBJETOS_ELEGIDA", -168);

		// Solo debe restaurarse una vez, o los siguientes gridviews se van a resetear
		if (aquel_en_quien_invoca_esto.restaurarSeleccion == true && objetoelegido != -18 && categoriaDeObjetosElegida != -168) {	// Si la categoria fue restaurada desde los datos guardados
			// Cleared per fragment instance. grid.findViewById returns grid itself, because its
			// own id matches.
			aquel_en_quien_invoca_esto.restaurarSeleccion = false;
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
