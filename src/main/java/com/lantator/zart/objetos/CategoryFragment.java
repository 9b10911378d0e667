/*
 * Shows one pack category as a grid of thumbnails, as a page of the gallery's ViewPager. The
 * constructor stores the activity, the category index and the pack names, and opens the shared
 * preferences. onCreateView inflates the page and stores the activity's loading text and progress
 * bar. It then posts gridSetupTask, which calls loadImages and wraps the bitmaps vector in a
 * ThumbnailGridAdapter. loadImages fills fileNames and bitmaps while holding the bitmaps lock, and
 * ThumbnailGridAdapter.getCount takes the same lock.
 */
package com.lantator.zart.objetos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantator.zart.R;
import com.lantator.zart.ZartUtils;

import java.util.Calendar;
import java.util.Vector;

/**
 * The suppressed lint check concerns fragments whose only constructor takes arguments, as this one
 * does.
 */
@SuppressLint("ValidFragment")
public class CategoryFragment extends Fragment {

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Stays -1 until the constructor runs; it then indexes listaDePacks and decides whether
	 * thumbnails come from files or assets.
	 */
	int category = -1;
	String[] listaDePacks = null;
	int pageIndex;
	Activity activity;
	private int recuentoDeBitmaps;
	View rootView;
	/**
	 * These are static, so the latest onCreateView of any page overwrites them, and GridSetupTask
	 * hides them after building a grid.
	 */
	public static TextView cargandoTexto;
	public static ProgressBar barraDeProgreso;
	/**
	 * GridSetupTask clears this after restoring the saved selection once, so later grids of this
	 * fragment start at position 0.
	 */
	boolean restaurarSeleccion = true;
	Vector fileNames = new Vector();
	/**
	 * Holds one bitmap per entry of fileNames, at the same index, and is also the lock object; the
	 * adapter receives this same vector.
	 */
	Vector bitmaps = new Vector();
	Vector listaDeBitmaps = new Vector();
	/**
	 * Bound to the looper of the thread that constructs the fragment, which is where gridSetupTask
	 * runs.
	 */
	Handler handler = new Handler();
	final Runnable gridSetupTask = new GridSetupTask(this);

	public CategoryFragment(Activity activity, int index, String[] listaDePacks) {

		this.activity = activity;
		category = index;
		this.listaDePacks = listaDePacks;
		prefs = this.activity.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the key is absent; getArguments() must be set, and
		// ImagePagerAdapter.getItem does that before returning the fragment.
		pageIndex = getArguments().getInt("current_page", 0);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.myfragment_layout, container, false);
        // These views are looked up in the activity's layout, not in rootView.
        cargandoTexto = (TextView) activity.findViewById(R.id.cargando_datos);
        barraDeProgreso = (ProgressBar) activity.findViewById(R.id.barra_de_progreso);
		// Posting runs the grid setup on a later pass of the handler's queue, after rootView is
		// assigned and returned.
		handler.post(gridSetupTask);

        return rootView;
    }
    /**
     * Lists the category's files, then decodes and fits each one to a square of menu item width,
     * filling bitmaps in the same order.
     */
    public void loadImages() {
		Log.e("************* MyFragmentTabsConScroll", "sacarListadoDeArchivos()");
    	synchronized (bitmaps) {
			fileNames.clear();
			String[] listaDeArchivos = ZartUtils.listPackFiles(category, activity);
			for (int i = 0; i < listaDeArchivos.length; i++) {
				fileNames.add(listaDeArchivos[i]);
			}
			// CARGA EN MEMORIA LOS 'THUMBNAILS' PARA LUEGO CONSTRUIR EL GRID, PERO BASANDOSE EN LA LISTA DE SOLO LAS RUTAS DE ARCHIVO
			long tiempoInicial = Calendar.getInstance().getTimeInMillis();

			fileNames.trimToSize();

			bitmaps.clear();
			for (int i = 0; i < fileNames.size(); i++) {
				try {
					Bitmap bitmapdecodificado = null;
					// La última categoría se carga desde archivo, las demás desde los assets
					if (category == ZartUtils.packFolders.length - 1) {
						bitmapdecodificado = ZartUtils.fitBitmap(false,ZartUtils.loadBitmapFile(ZartUtils.packFolderName(listaDePacks[category], category)+"/"+((String)fileNames.elementAt(i))),ZartUtils.getMenuItemWidth(),ZartUtils.getMenuItemWidth());
					}
					else {
						bitmapdecodificado = ZartUtils.fitBitmap(false,ZartUtils.loadAssetBitmap(activity, ZartUtils.packFolderName(listaDePacks[category], category)+"/"+((String)fileNames.elementAt(i))),ZartUtils.getMenuItemWidth(),ZartUtils.getMenuItemWidth());
					}
					bitmaps.add(bitmapdecodificado);
				}
				catch(Exception exception){		// Si ocurre alguna excepción cargando la imagen, pon la imagen de error
					bitmaps.add(BitmapFactory.decodeResource(activity.getResources(), R.drawable.error));
				}
			}
			long tiempofinal = Calendar.getInstance().getTimeInMillis();
			Log.e("************* MyFragmentTabsConScroll", "TIEMPO EMPLEADO:::::::::::::::::::::: "+(tiempofinal-tiempoInicial)+" milisegundos");
			bitmaps.trimToSize();
			recuentoDeBitmaps = bitmaps.size();
		}

    }
}
