/*
 * Activity that shows the user's saved drawings in a horizontal gallery and offers delete, share
 * and set-as-background actions on the selected one. onCreate builds the UI, shows a loading state
 * and starts a DrawingUserThread. cargarDibujos fills two parallel vectors, file names and scaled
 * bitmaps, then posts CargarGaleriaRunnable through the Handler so the adapter is built on the
 * main thread. SeleccionGaleriaListener records the selected position and name, which the button
 * listeners read to build a path under ZartUtils.basePath.
 */
package com.lantator.zart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

import java.io.File;
import java.util.Vector;

public class DibujosDelUsuario extends Activity {
	
	  
	
	Context contexto;
	SharedPreferences preferencias;
	SharedPreferences.Editor editor;	


	
	/**
	 * Created by CargarGaleriaRunnable and null until then; ConfirmarEliminarListener removes
	 * deleted bitmaps through it.
	 */
	@SuppressWarnings("rawtypes")
	ArrayAdapter adaptadorGaleria;
	Animation animFlechaIzquierda;
	Animation animFlechaDerecha;
	Animation animMarcoFlechaIzquierda;
	Animation animMarcoFlechaDerecha;
	Animation animEntrada = null;
	
	RelativeLayout raiz;
	Gallery galeria;
	ImageView flechaIzquierda;
	ImageView flechaDerecha;
	ImageView marcoFlechaIzquierda;
	ImageView marcoFlechaDerecha;
	ImageView imagenEliminada;
	TextView textoCargando;
	ProgressBar barraProgreso;
	Button botonEliminar;
	Button botonCompartir;
	Button botonEstablecerFondo;
	
	boolean listo = true;
	
	/**
	 * Gallery index of the selected drawing; it stays -1 until SeleccionGaleriaListener first
	 * reports a selection.
	 */
	int posicionSeleccionada = -1;
	int cantidadDibujos = 0;
	
	/**
	 * File name of the selected drawing, appended to ZartUtils.basePath by the delete, share and
	 * background listeners.
	 */
	String nombreSeleccionado = "";
	String nombreAnterior = "";
	
	TextView rotuloInferior;
	
	/**
	 * Parallel to bitmapsGaleria: entry i of each belongs to the same file. cargarDibujos builds
	 * both in step, and ConfirmarEliminarListener removes from both.
	 */
	Vector<String> nombresArchivos = new Vector<String>();
	Vector<Bitmap> bitmapsGaleria = new Vector<Bitmap>();
	
	int indice = 0;
	
	Handler manejador = new Handler();  // Handler para poder modificar la interfaz de usuario desde
	//el Thread que carga los dibujos
	
	final Runnable cargarGaleria = new CargarGaleriaRunnable(DibujosDelUsuario.this);

	
	AdapterView.OnItemSelectedListener listenerSeleccion = new SeleccionGaleriaListener(DibujosDelUsuario.this);


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back removes the shared fade view, reports RESULT_CANCELED and finishes; the event still
	    // goes on to super.onKeyDown.
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK:
	    	
	    	raiz.removeView(ZartUtils.fadeView);
	    	
	    	setResult(Activity.RESULT_CANCELED);
			finish();
			
	    	break;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		contexto = this;
		
		preferencias = contexto.
						getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
		editor = preferencias.edit();
		
		
		
		// The root is inflated by hand so the shared fade view can be inserted into it before
		// setContentView.
		raiz = (RelativeLayout) getLayoutInflater().inflate(R.layout.dibujos_del_usuario, null);	
		RelativeLayout.LayoutParams layoutParamsPublicidad = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		layoutParamsPublicidad.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		layoutParamsPublicidad.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		try{
			// Index 0 puts the fade view behind every other child. addView throws if the view
			// still has another parent, and that failure is swallowed so the screen still opens.
			raiz.addView(ZartUtils.fadeView, 0);
		
		}catch(Exception e){
			
		}
		
		setContentView(raiz);

			
		galeria = (Gallery)this.findViewById(R.id.galeria_user);
		rotuloInferior = (TextView)findViewById(R.id.rotulo_inferior);
		
		rotuloInferior.setVisibility(View.VISIBLE);
		
		Typeface fuenteRotulo =
				Typeface.createFromAsset(getAssets(), "fonts/h-HennyPenny-Regular.ttf");

		rotuloInferior.setTypeface(fuenteRotulo);
		
		galeria.getLayoutParams().width = ZartUtils.screenWidth;
		
		textoCargando = (TextView)this.findViewById(R.id.cargando_datos);
		barraProgreso = (ProgressBar)findViewById(R.id.barra_de_progreso);
		
		flechaIzquierda = (ImageView)findViewById(R.id.animatio_hacia_izquierda);
		animFlechaIzquierda =
				AnimationUtils.loadAnimation(this, R.anim.anim_flecha_a_la_izquierda);
		flechaDerecha = (ImageView)findViewById(R.id.animatio_hacia_derecha);
		animFlechaDerecha =
				AnimationUtils.loadAnimation(this, R.anim.anim_flecha_a_la_derecha);
		
		marcoFlechaIzquierda = (ImageView)findViewById(R.id.animatio_hacia_izquierda_marco);
		animMarcoFlechaIzquierda =
				AnimationUtils.loadAnimation(this, R.anim.anim_flecha_a_la_izquierda_marco);
		marcoFlechaDerecha = (ImageView)findViewById(R.id.animatio_hacia_derecha_marco);
		animMarcoFlechaDerecha =
				AnimationUtils.loadAnimation(this, R.anim.anim_flecha_a_la_derecha_marco);
		
		botonEliminar = (Button)findViewById(R.id.boton_eliminar);
		botonCompartir = (Button)findViewById(R.id.boton_compartir);
		botonEstablecerFondo = (Button)findViewById(R.id.boton_establecer_como_fondo);
		imagenEliminada = (ImageView)findViewById(R.id.imageview_elemento_eliminado);
		
		// The loading indicators stay up until CargarGaleriaRunnable calls mostrarGaleria.
		mostrarCargando();  // muestro la informacion al usuario de que los datos estan siendo cargados
				
		animEntrada = AnimationUtils.loadAnimation(DibujosDelUsuario.this,
				R.anim.in_from_left);
				
		rotuloInferior.startAnimation(animEntrada);
				
		botonEliminar.setOnClickListener(new EliminarDibujoClickListener(DibujosDelUsuario.this));	
		botonEstablecerFondo.setOnClickListener(new EstablecerFondoClickListener(DibujosDelUsuario.this));
	    botonCompartir.setOnClickListener(new CompartirDibujoClickListener(DibujosDelUsuario.this));
	    
	    // The listeners and cargarDibujos call FingerPaint.tracker directly, so it is rebuilt here
	    // if the static fields were cleared.
	    if(FingerPaint.analyticsInstance == null  ||  FingerPaint.tracker == null){  // si el analyticsInstance o el tracker son null...
			 FingerPaint.analyticsInstance = GoogleAnalytics.getInstance(DibujosDelUsuario.this);
			 FingerPaint.tracker = FingerPaint.analyticsInstance.newTracker(ZartUtils.analyticsTrackingId);	   // vuelvo a crearlos
		}
		
		
		new DrawingUserThread(DibujosDelUsuario.this).start();
	}
	
	
	@Override
	protected void onDestroy(){
		
    	// Detaches the shared fade view so that another screen's root can add it later.
    	raiz.removeView(ZartUtils.fadeView);
		super.onDestroy();
	}
	
	/**
	 * Scans basePath, fills nombresArchivos and bitmapsGaleria in the same order and posts
	 * cargarGaleria to the main thread. It touches no views itself. If the folder does not exist,
	 * nothing is posted and the loading indicators stay.
	 */
	public void cargarDibujos(){
		
		
		
		nombresArchivos.clear();
		
		File dir = new File(ZartUtils.basePath);
		
		if(dir.exists()){		
			
			File[] files = dir.listFiles();
			
			files = ZartUtils.sortFilesByDate(files);
			

				for(int index=0; index<files.length; index++){
					
					// Only regular files are listed; subfolders are skipped.
					if (files[index].isFile()){

					    String name = files[index].getName();
						nombresArchivos.add(name);
					}
					
				}
				
				nombresArchivos.trimToSize();
				
				Bitmap temporal = null;
				
				bitmapsGaleria.clear();
				
				
		    	for(int i=0; i<nombresArchivos.size(); i++){
		    		 		    		
		    		// A failure while loading any one file adds an error icon instead, so bitmap i
		    		// still matches nombresArchivos.elementAt(i).
		    		try{
		    			
		    			// fitBitmap gets a box of 45% of the screen width by 55% of its height,
		    			// e.g. a 1080x1920 screen gives 486x1056.
		    			temporal = ZartUtils.loadBitmapFile(ZartUtils.basePath + nombresArchivos.elementAt(i));
		    					
		    			temporal = ZartUtils.fitBitmap(false, temporal, (int)(ZartUtils.screenWidth*0.45), (int)(ZartUtils.screenHeight*0.55));
		    			
		    			bitmapsGaleria.add(temporal);
		    			
		    		}catch(Exception e){
		    			//cargo un icono de error a la galeria de imagenes
		    			
		    			bitmapsGaleria.add(BitmapFactory.decodeResource(getResources(), R.drawable.error));
		    			
		    		}
		    		
		    	}
		    	
		    	bitmapsGaleria.trimToSize();
		    					
				cantidadDibujos = bitmapsGaleria.size();
				
				
				manejador.post(cargarGaleria);  // comunica al Handler del Thread principal de que debe cargar la galeria de
				//imagenes
				
				FingerPaint.tracker.setScreenName("Dibujo personal elegido");
				FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());
		    	
			
		}
				
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	/**
	 * Hides the gallery and the arrows and shows the loading text and progress bar; INVISIBLE
	 * keeps their layout space.
	 */
	public void mostrarCargando(){
		
		galeria.setVisibility(View.INVISIBLE);
		textoCargando.setVisibility(View.VISIBLE);
		barraProgreso.setVisibility(View.VISIBLE);
		
		flechaIzquierda.setVisibility(View.INVISIBLE);
		flechaDerecha.setVisibility(View.INVISIBLE);
		
		marcoFlechaIzquierda.setVisibility(View.INVISIBLE);
		marcoFlechaDerecha.setVisibility(View.INVISIBLE);
		
	}
	
	
	/**
	 * Reverses mostrarCargando, except that the loading widgets become GONE and the arrows stay
	 * INVISIBLE; CargarGaleriaRunnable starts their animations right after.
	 */
	public void mostrarGaleria(){
		
		galeria.setVisibility(View.VISIBLE);
		textoCargando.setVisibility(View.GONE); 
	     barraProgreso.setVisibility(View.GONE);
		
	     flechaIzquierda.setVisibility(View.INVISIBLE);
		 flechaDerecha.setVisibility(View.INVISIBLE);
		
		marcoFlechaIzquierda.setVisibility(View.INVISIBLE);
		marcoFlechaDerecha.setVisibility(View.INVISIBLE);
	}
	
}
