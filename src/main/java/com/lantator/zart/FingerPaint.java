/*
 * Runs the main drawing screen. On creation it checks Play Services, loads preferences and the
 * banner, adds a PaintView to the layout, builds the brush Paint from stored settings and fills
 * two arc menus whose taps arrive in onArcMenuClick. Most menu items launch a dialog activity with
 * a request code. onActivityResult uses that code to reapply brush settings, rebuild the canvas
 * bitmap over a new background, paste an inserted object or text image, or reset preferences and
 * relaunch the app. Strokes held in the strokes vector are replayed onto each new canvas bitmap by
 * redrawStrokes, and shared preferences carry settings between this screen and its dialogs.
 */
package com.lantator.zart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lantator.zart.arc_menu.ArcMenu_1;
import com.lantator.zart.arc_menu.ArcMenu_2;

import java.util.Locale;
import java.util.Vector;

/**
 * Pantalla principal de dibujo.
 */

public class FingerPaint extends Activity implements IntCallback  {
	
	/**
	 * Language code of the default locale, set in onCreate and sent as a query parameter when the
	 * publicity page is loaded.
	 */
	public static String language = "";
	
	private static String TAG = "**************** FingerPaint";
	
	PaintView drawView;
	LinearLayout paintContainer;	
	LinearLayout adContainer;	
	
	RelativeLayout backgroundLayout;

	/**
	 * Mutable copy of the inserted object or text image, drawn onto the canvas after request 1000;
	 * recycled and nulled when a new background arrives under request 998.
	 */
	Bitmap insertedBitmap;

	public Activity activity;
	Context context;
	boolean publicityShown = false;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Stays false until the Play Services check passes, so after a failed start the back key falls
	 * through to the default handling.
	 */
	private boolean exitPromptEnabled = false;	
	

	//- - - - - ARCMENUS - - - - -
	public static ArcMenu_1 arcMenu1;
	public static ArcMenu_2 arcMenu2;
	

	
	Handler handler = new Handler();

	/**
	 * Posted once at the end of onCreate, so it runs on the main thread only after the setup steps
	 * have finished.
	 */
	Runnable publicityTask = new PaintPendingRunnable(this);	
	
	/**
	 * Bitmap the canvas draws into; replaced by a new screen-sized ARGB_8888 bitmap whenever a
	 * background or insertion result arrives, which discards whatever was drawn on the old one.
	 */
	public Bitmap canvasBitmap;
	public Canvas canvas;
	Path path;
	Paint drawPaint;
	Vector pointHistory;
	/**
	 * Each element is an Object[] whose index 0 is a Vector of Point and index 1 is the Paint for
	 * that stroke; redrawStrokes reads them in this form, and insertions empty the vector.
	 */
	Vector strokes = new Vector();
	/**
	 * Previous point while redrawStrokes rebuilds a path, used as the control point of each
	 * quadratic segment.
	 */
	float lastX, lastY;				
	Paint brushPaint;


	

	
	
    private MaskFilter embossFilter;
    private MaskFilter      blurFilter;
    
	

	
	
	
	
	
	/**
	 * backgroundBitmap keeps the fitted background image; scaledBitmap only lives between fitting
	 * and copying and is nulled after recycling.
	 */
	Bitmap backgroundBitmap, scaledBitmap;
	
	
	
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// CHECK IF WE HAVE GOOGLE PLAY SERVICES NOW
		if (!checkPlayServices()) {
			// Returns before setContentView, so prefs stays null, exitPromptEnabled stays false
			// and no views exist; onDestroy skips its interstitial step because prefs is null.
			return;
		}
		
		exitPromptEnabled = true;		
		setContentView(R.layout.finger_paint);
		
		context = this;		

		//- - PRIMERAS CONFIGURACIONES - -
		activity = this;		
		prefs = context.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		
		
		
		
		language = Locale.getDefault().getLanguage();
		

		//--------------------------------------------------------------------------------------------
		
		ZartUtils.applySavedLanguage(this);
		ZartUtils.initDisplay(this);
		
		// Cached so later branches can choose between apply and commit, and between setBackground
		// and setBackgroundDrawable.
		ZartUtils.sdkLevel = android.os.Build.VERSION.SDK_INT;
		ZartUtils.loadVersionInfo(context);
		
		//- - C A R G A M O S     E L      B A N N E R - - 
		adContainer = (LinearLayout)findViewById(R.id.linearlayout_ad);
	
		
		
		
	  
		//--------------------------------------------------------------------
		
		// Comprobamos si en esta versión ya se guardó el estado de los anuncios y ayudas; si es así lo
		// recuperamos, y si no lo dejamos activado.
		
		if (prefs.contains(ZartUtils.versionName+"-PUBLI_Y_AYUDAS"))	{
				// The key includes the version name, so each new version starts without it and
				// takes the else branch once.
				this.publicityShown = prefs.getBoolean(ZartUtils.versionName+"-PUBLI_Y_AYUDAS", true);
		}	
		else	{
			prefsEditor.putBoolean(ZartUtils.versionName+"-PUBLI_Y_AYUDAS", true);
			// apply exists from API 9, the level after FROYO; older devices fall back to the
			// synchronous commit.
			if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO)
				prefsEditor.apply();
			else
				prefsEditor.commit();
		}	
		

		
		ZartUtils.startBannerFetch(this);		
		
		//- - M O S T R A M O S    E L     B A N N E R - - 
		ZartUtils.adType = prefs.getString("TIPO_PUBLI", ZartUtils.admobFlag);
		ZartUtils.loadBannerInto(activity, ZartUtils.adType, adContainer);
		
		ZartUtils.startAdCheck(this);
		//--------------------------------------------------------------------
										
			
    //-----------------------------------------------------------------------------------------
		
		// basic setup
		backgroundLayout = (RelativeLayout) findViewById(R.id.fondo_absoluto);
		drawView = new PaintView(this, this);			
		
		Toast startToast =  Toast.makeText(getApplicationContext(), R.string.comienza_a_pintar, Toast.LENGTH_SHORT);
		// The vertical offset is three quarters of the screen height measured from the top, e.g. a
		// 1920 px screen places the toast 1440 px down.
		startToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int)(0.75*ZartUtils.screenHeight));
		startToast.show();

		paintContainer = (LinearLayout) findViewById(R.id.linearlayout_paint);
		// Index 0 puts the drawing view first among the container's children.
		paintContainer.addView(drawView, 0);
		brushPaint = new Paint();

		brushPaint.setAntiAlias(true);
		brushPaint.setDither(true);
		brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", getResources().getColor(R.color.naranja2)));
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);
		// Width comes from GROSOR, 50 when unset; applyBrushSettings below sets it again together
		// with the mask filter.
		brushPaint.setStrokeWidth(prefs.getInt("GROSOR", 50));
			
		// Light from direction (1,1,1), ambient 0.4, specular 6, blur radius half the width by
		// integer division, e.g. 50 gives 25 and 7 gives 3.
		embossFilter  =  new  EmbossMaskFilter(new  float [] {  1,  1,  1  },  0.4f,  6,  prefs.getInt("GROSOR", 50) / 2);
		applyBrushSettings();
		
		// Analytics tracker		
		// These fields are static, so they are built once and reused by later instances in the
		// same process.
		if (analyticsInstance == null || tracker == null) {
			analyticsInstance = GoogleAnalytics.getInstance(this); 
			tracker = analyticsInstance.newTracker(ZartUtils.analyticsTrackingId);
		}
		
		// The extra only decides which screen name is sent; any non-null value counts as a launch
		// from the icon.
		if (getIntent().getStringExtra("HE_ENTRADO_DESDE_ICONO") != null){
			tracker.setScreenName("Entrada desde escritorio");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		} else {
			tracker.setScreenName("Entrada desde WhatsApp");
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
			
	
		// ArcMenus
		setupArcMenus();
		
		new LoadBackgroundTask(this).execute();
		
		
		
		
		// Posting rather than calling directly defers the task until onCreate has returned.
		handler.post(publicityTask);		

	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {        
	    // Consumed only once onCreate has finished setup; the dialog offers saving or leaving, and
	    // returning true stops the default back action.
	    if (keyCode == KeyEvent.KEYCODE_BACK && exitPromptEnabled) {
	    	new AlertDialog.Builder(this)
	    	.setIcon(R.drawable.icono_zart)
	    		   .setTitle(getResources().getString(R.string.salir_sin_guardar))
	    		   .setPositiveButton(R.string.guardar, new CloseAndRecycleListener(this))
	    		   .setNegativeButton(R.string.no_guardar, new FinishOnClickListener(this))
	    		   .create().show();
	    	return true;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}

	
	
	
	protected void showInterstitialAd()	{
			
		// The counter lives in preferences, so it persists across launches and starts at 1 on a
		// fresh install.
		int interstitialCounter = prefs.getInt("INTERSTICIAL", 1);
		
		if (ZartUtils.isDivisible(interstitialCounter, 4))	{
			// The ad is shown only when ZartUtils.isDivisible(counter, 4) holds and an ad has
			// finished loading; otherwise the chance passes and the counter still advances below.
			if (ZartUtils.interstitialAd.isLoaded())	{
				ZartUtils.interstitialAd.show();

				// The shown ad is replaced by a fresh InterstitialAd that starts loading at once,
				// so a later eligible call can find one ready.
				AdRequest.Builder adRequest = new AdRequest.Builder();	
				ZartUtils.interstitialAd = new InterstitialAd(this.context);
				ZartUtils.interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				ZartUtils.interstitialAd.loadAd(adRequest.build());
			}
		}		
		
		// Advanced on every call, whether or not an ad was shown.
		interstitialCounter++;
		prefsEditor.putInt("INTERSTICIAL", interstitialCounter);
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO)
			prefsEditor.apply();
		else
			prefsEditor.commit();				
	}
	
	
		
	
	protected void showPublicityDialog(){
		
		View dialogLay = getLayoutInflater().inflate(R.layout.dialogo_publicidad_y_avisos, null, false);
		CheckBox cb =(CheckBox) dialogLay.findViewById(R.id.checkbox_mostrar_publicidad_y_avisos);
		// The box starts from the stored choice; AdsCheckboxListener, the close button's listener,
		// receives the box and the version name.
		cb.setChecked(this.publicityShown);
		
	
		WebView wv =(WebView) dialogLay.findViewById(R.id.publicidad_y_avisos);
		wv.setBackgroundColor(this.getResources().getColor(R.color.blanco));
		
								
		WebSettings wSettings = wv.getSettings();
		wSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		// The page can only reach the interface registered below as jsinterface_zart through
		// JavaScript.
		wSettings.setJavaScriptEnabled(true);
		wSettings.setUseWideViewPort (true);
		wSettings.setLoadWithOverviewMode(true);
		wSettings.setSupportZoom(false);			
		
		// setDisplayZoomControls exists only from Honeycomb on.
		if (ZartUtils.sdkLevel >= Build.VERSION_CODES.HONEYCOMB)
			wSettings.setDisplayZoomControls(false);					
		
		wSettings.setBuiltInZoomControls(false);		
		wv.addJavascriptInterface(new JSInterfaceParaAndroid(activity), "jsinterface_zart");
	    
	    // The query carries the version code and the default-locale language read in onCreate.
	    wv.loadUrl("https://www.paintapp.example/android/publicidad_zart.php?version=" + ZartUtils.versionCode + "&idioma=" + language);
		
		
		AlertDialog.Builder dialogoPublicidad = new AlertDialog.Builder(this);				
		dialogoPublicidad.setView(dialogLay);		
		dialogoPublicidad.setPositiveButton(this.getResources().getString(R.string.cerrar), new AdsCheckboxListener(this, ZartUtils.versionName, cb));		
		dialogoPublicidad.create();
		dialogoPublicidad.show();
		
		tracker.setScreenName("showDialogoPublicidadYAyudas");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
					
	}

	
	
	// - - - - - - - - - - - - - - A R C  M E N U S - - - - - - - - - - - - - - - - - - - - - - - - 

	private void setupArcMenus() {
		// Stored in static fields, so they refer to this instance's views until another onCreate
		// replaces them.
		arcMenu1 = (ArcMenu_1) findViewById(R.id.arc_menu_1);
		arcMenu2 = (ArcMenu_2) findViewById(R.id.arc_menu_2);
		
		// One ImageView per icon; each listener holds the zero-based index that onArcMenuClick
		// later receives.
		for (int i = 0, l = ZartUtils.leftMenuIcons.length; i < l; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ZartUtils.leftMenuIcons[i]);			
			arcMenu1.addItem(item, new SelectTypeOneListener(this, i));
		}
		for (int i = 0, l = ZartUtils.rightMenuIcons.length; i < l; i++) {
			ImageView item = new ImageView(this);
			item.setImageResource(ZartUtils.rightMenuIcons[i]);			
			arcMenu2.addItem(item,  new SelectTypeTwoListener(this, i));
		}
	}

	// actions on menu clicks
	public void onArcMenuClick(int radialMenu, int i) {
		
		// radialMenu is 1 for the left menu and 2 for the right; i is zero-based, hence the switch
		// on i + 1. Request codes choose the branch in onActivityResult: 997 color, 999 stroke
		// type, 1000 insertion, 998 background or user drawings, 995 preferences.
		if (radialMenu == 1){
			switch (i +1) {
			case 1:
				startActivityForResult(new Intent(context, DialogoColorTrazo.class), 997);

				tracker.setScreenName("Botón Izq - COLOR PINCEL");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				// startActivityForResult returns at once, so this restores the stored color before
				// the dialog is used; clearing the xfermode also ends eraser mode. Request 997
				// rereads the color when the dialog returns OK.
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
				
				break;
			case 2:
				startActivityForResult(new Intent(context, DialogoTipoTrazo.class),
						999);
				tracker.setScreenName("Botón Izq - GROSOR Y TIPO PINCEL");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
		
				break;
			case 3:
											
				// The fade view is removed while the insertion dialog is open and added back in
				// onActivityResult for request 1000, on OK and on cancel alike.
				adContainer.removeView(ZartUtils.fadeView);
				
				// Captures the current drawing before the dialog opens; extra 996 asks for an
				// object and 995 below asks for text, both under request 1000.
				drawView.captureBitmap();
				
				Intent insertarObjeto = new Intent (FingerPaint.this, DialogoInsertarObjetosOTexto.class);
				insertarObjeto.putExtra("QUE_QUIERO_INSERTAR", 996);
				startActivityForResult(insertarObjeto, 1000);
				tracker.setScreenName("Botón Izq - INSERTAR OBJETOS");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
				
				break;
			case 4:
				adContainer.removeView(ZartUtils.fadeView);
				
				drawView.captureBitmap();
				Intent insertarTexto = new Intent (FingerPaint.this, DialogoInsertarObjetosOTexto.class);
				insertarTexto.putExtra("QUE_QUIERO_INSERTAR", 995);
				startActivityForResult(insertarTexto, 1000);
			
				tracker.setScreenName("Botón Izq - INSERTAR TEXTO");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
				
				break;
			case 5:
				startActivityForResult(new Intent(this, DialogoFondo.class),
						998);
				tracker.setScreenName("Botón Izq - FONDO");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
				
				break;
	
		
				
			}
			
		}
		
		else if (radialMenu == 2){	
		
			switch (i +1) {
			case 1:
				startActivityForResult(new Intent(this,
						Preferencias.class), 995);
				tracker.setScreenName("Botón Dcha -  MÁS OPCIONES");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
				
				break;
				
				
			case 2:
	
	
				// The Uri that saveImage returns is ignored here; the share case uses it.
				drawView.saveImage();
			
				tracker.setScreenName("Botón Dcha - GUARDAR");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
				
				showInterstitialAd();
				
				break;
		
			case 3:
	
				Intent shareIntent = new Intent(Intent.ACTION_SEND);	
	
				// Saving first yields the Uri that the PNG share intent attaches as EXTRA_STREAM.
				Uri bmpUri1 = drawView.saveImage();
				shareIntent.setType("image/png");			
	
				shareIntent.putExtra(Intent.EXTRA_STREAM,bmpUri1);
				startActivity (Intent.createChooser(shareIntent,"Compartir con..."));
		
				tracker.setScreenName("Botón Dcha - COMPARTIR");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
				
				break;
				
				
			case 4: // Dibujos del usuario
	
				adContainer.removeView(ZartUtils.fadeView);
			
				Intent dibujadosDelUsuario = new Intent(this, DibujosDelUsuario.class);
				// Shares request code 998 with the background dialog, so an OK result goes through
				// the same background rebuild.
				startActivityForResult(dibujadosDelUsuario, 998);
			
				tracker.setScreenName("Botón Dcha - DIBUJOS DEL USUARIO");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				brushPaint.setXfermode(null);
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				
				applyBrushSettings();
				
				break;
	
	
	

			case 5:
				// Unlike the other items, the brush is not reset here, so an active eraser stays
				// active after undo.
				drawView.undo();
	
				tracker.setScreenName("Botón Dcha - DESHACER");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());			
				
				showInterstitialAd();
				
				break;
			case 6:	
	
				// CLEAR turns each drawn pixel transparent in canvasBitmap; dropping the mask
				// filter keeps eraser edges from being blurred or embossed. Any later menu item
				// that resets the xfermode ends eraser mode.
				brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				brushPaint.setMaskFilter(null);
				tracker.setScreenName("Botón Dcha - GOMA DE BORRAR");
				tracker.send(new HitBuilders.ScreenViewBuilder().build());
				
				showInterstitialAd();
				
				break;
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		// Closing the activity also advances the interstitial counter, once onCreate has got past
		// the Play Services check and loaded prefs.
		if (prefs != null)
			showInterstitialAd();
		super.onDestroy();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	
	@Override
	protected void onRestart(){
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop(){
		super.onStop();

	}

	

	/**
	 * Sets the brush color directly without writing it to preferences, so the next menu action
	 * that rereads COLOR_DE_PINCEL overrides it.
	 */
	@Override
	public void onResult(int color) {
		this.brushPaint.setColor(color);
	}		
	
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	    // Only OK and CANCELED are handled; requestCode matches the codes sent from onArcMenuClick
	    // and showPlayServicesError.
	    if (resultCode == Activity.RESULT_OK) {
	    	
	    	// The stroke type or width changed in the dialog, so filters, alpha and width are
	    	// rebuilt from prefs.
	    	if (requestCode == 999){	    		
				applyBrushSettings();
				showInterstitialAd();
			}
			
			else if (requestCode == 995){	// Resetear
				
				
				//- - - - - D E S H A C E M O S   L O S    C A M B I O S - - - - -
				
						// Restauramos algunas preferencias a su estado inicial
						prefsEditor.putInt("GROSOR", -10);						
						// A value that matches none of the background names checked under request
						// 998.
						prefsEditor.putString("FONDO_QUE_TENGO", "CUALQUIER COSA");
				
						prefsEditor.putBoolean("PASO_OBJETOS_A_LA_SD" + ":" + ZartUtils.versionName, true);
						// Removing the per-version key makes the next onCreate take the first-run
						// branch again.
						prefsEditor.remove(ZartUtils.versionName+"-PUBLI_Y_AYUDAS");
						
						if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO)
							prefsEditor.apply();
						else
							prefsEditor.commit();
						
						
						// Reloads PaintView's settings from the values just written, before the
						// activity restarts.
						drawView.loadSettings();				
						
					
				
				
				
				
				//------------------------------------------------------------------------------------------
			
				//- - - - - - -- - - - - R E I N I C I A R  A C T I V I D A D  - - - - - - - - - - - - - - 

				Intent i = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(
								getBaseContext().getPackageName());
				// The launch intent with CLEAR_TOP brings up a fresh launcher activity, and finish
				// below closes this one, so all fields and the canvas start over.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				
				startActivity(i);
				
				//-------------------------------------------------------------------------------
				
				finish();			
	    		
	    	}
	    	
	    	
			else if (requestCode == 998) {
	    		
			
				// The inserted image is dropped, and each background type builds canvasBitmap from
				// scratch before redrawStrokes replays the kept strokes on top.
				drawView.fromSavedImage = false;
				
				if (insertedBitmap != null){
					insertedBitmap.recycle();
					insertedBitmap = null;
				}
				
				onRefresh();
				
	
				if (prefs.getString("FONDO_QUE_TENGO", "-1").equals("COLOR_SOLIDO")){
					
					if (backgroundBitmap != null){
						backgroundBitmap.recycle();
						backgroundBitmap = null;
					}
					
					
					// A new bitmap rather than a cleared old one; the canvas is pointed at it so
					// later drawing lands there.
					canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Bitmap.Config.ARGB_8888); 			
					canvas.setBitmap(canvasBitmap);  
					
				
					
					// The same chosen color fills the canvas and the layout background, so both
					// match.
					canvas.drawColor(prefs.getInt("COLOR_SOLIDO_ELEGIDO", -10));
				
					 
					// El fondo pasa a ser el color elegido en lugar de la imagen cargada.
					backgroundLayout.setBackgroundColor(prefs.getInt("COLOR_SOLIDO_ELEGIDO", -10));
								
				}
			
				else if (prefs.getString("FONDO_QUE_TENGO", "-1").equals("IMAGEN") ||
						prefs.getString("FONDO_QUE_TENGO", "-1").equals("CAMARA")){
					
					
					// The path was stored by the background dialog; the file is fitted to the
					// screen size before use.
					Bitmap auxiliar = ZartUtils.loadBitmapFile(prefs.getString("IMAGEN_ELEGIDA", "-1"));								
					
					scaledBitmap = ZartUtils.fitBitmap(true, auxiliar, ZartUtils.screenWidth, ZartUtils.screenHeight);
					
					
					if (scaledBitmap!=null){
						// A mutable copy is kept so both temporary bitmaps can be recycled right
						// after.
						backgroundBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);					
						
						auxiliar.recycle();
						scaledBitmap.recycle();
						scaledBitmap = null;
						
						
						canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Bitmap.Config.ARGB_8888); 			
						canvas.setBitmap(canvasBitmap);		
						
						
					    // Drawn flush to the bottom: y is the screen height minus the image
					    // height, e.g. 1920 − 1440 = 480, matching the drawable's bottom gravity
					    // below.
					    canvas.drawBitmap(backgroundBitmap, 0, ZartUtils.screenHeight-backgroundBitmap.getHeight(), drawPaint);
									
	
						BitmapDrawable ob  = new BitmapDrawable(context.getResources(), backgroundBitmap);
						ob.setGravity(Gravity.BOTTOM);
							
						if (ZartUtils.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN)
							backgroundLayout.setBackground(ob);
						else
							backgroundLayout.setBackgroundDrawable(ob);
					}
					else {
						// If fitting gave no bitmap, the blank canvas bitmap itself becomes the
						// layout background.
						canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Bitmap.Config.ARGB_8888); 			
						canvas.setBitmap(canvasBitmap);  
	
						BitmapDrawable ob  = new BitmapDrawable(context.getResources(), canvasBitmap);
						ob.setGravity(Gravity.BOTTOM);
							
						if (ZartUtils.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN)
							backgroundLayout.setBackground(ob);
						else
							backgroundLayout.setBackgroundDrawable(ob);
					}
					try	{				
						// addView throws if the fade view already has a parent, and the empty
						// catch ignores that.
						adContainer.addView(ZartUtils.fadeView, 0);
					} catch (Exception e) {
					}
					
				}			
				
				else if (prefs.getString("FONDO_QUE_TENGO", "-1").equals("COLOR_GRADIENTE")){
					
					
					if (backgroundBitmap != null){
						backgroundBitmap.recycle();
						backgroundBitmap = null;
					}
					
					
					canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Bitmap.Config.ARGB_8888); 			
					canvas.setBitmap(canvasBitmap); 
					
					
					// Runs diagonally from the top-left to the bottom-right corner, matching the
					// TL_BR GradientDrawable set on the layout, so canvas and layout show the same
					// blend.
					LinearGradient grad = new LinearGradient(0, 0,  ZartUtils.screenWidth,
							ZartUtils.screenHeight, prefs.getInt("COLOR_INICIAL_ELEGIDO", Color.WHITE), 
							prefs.getInt("COLOR_FINAL_ELEGIDO", Color.WHITE), Shader.TileMode.MIRROR);
					
					Paint p = new Paint();
					p.setDither(true);
					p.setShader(grad);
					canvas.drawPaint(p);
					// Ahora el degradado está pintado en el canvas.
					
					
					int[] colors = new int[] {    
							prefs.getInt("COLOR_INICIAL_ELEGIDO", Color.WHITE),   
							prefs.getInt("COLOR_FINAL_ELEGIDO", Color.WHITE)
							};    
					GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors); 
					
					
					if (ZartUtils.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN)
						backgroundLayout.setBackground(gradientDrawable);
					else
						backgroundLayout.setBackgroundDrawable(gradientDrawable);

				}
						
						
				// Replays every kept stroke with its own Paint onto the new bitmap.
				redrawStrokes();
				
				showInterstitialAd();
				
			}	    		
			else if (requestCode == 997) {
				
				onRefresh();
				brushPaint.setColor(prefs.getInt("COLOR_DE_PINCEL", Color.WHITE));
				applyBrushSettings();
				showInterstitialAd();
			}
			
			else if (requestCode == 1000){				
				
				// data must carry QUE_INSERTO; an OK result without the extra would throw here.
				if (data.getStringExtra("QUE_INSERTO").equals("OBJETO")){
					
					// The inserted image already contains the captured drawing, so the stroke list
					// is emptied and redrawStrokes below replays nothing after these two cases.
					drawView.fromSavedImage = true;
					
					strokes.removeAllElements();
					
					try	{				
						adContainer.addView(ZartUtils.fadeView, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Copied so this activity owns a mutable bitmap apart from
					// ZartUtils.backgroundBitmap; it is drawn at the top-left of a fresh canvas
					// bitmap.
					insertedBitmap = ZartUtils.backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
					
					canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Bitmap.Config.ARGB_8888); 			
					canvas.setBitmap(canvasBitmap);
					
					
					// pintamos ya el fondo con la imagen inicial
					canvas.drawBitmap(insertedBitmap, 0, 0, drawPaint);
					
				}
				
				
				else if (data.getStringExtra("QUE_INSERTO").equals("TEXTO")){

					drawView.fromSavedImage = true;
					
					strokes.removeAllElements();
					
					
					try	{				
						adContainer.addView(ZartUtils.fadeView, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					insertedBitmap = ZartUtils.backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
					
					canvasBitmap = Bitmap.createBitmap(ZartUtils.screenWidth, ZartUtils.screenHeight, Bitmap.Config.ARGB_8888); 			
					canvas.setBitmap(canvasBitmap);
					
					
					// pintamos ya el fondo con la imagen inicial
					canvas.drawBitmap(insertedBitmap, 0, 0, drawPaint);
				}									
				
				// The layout background shows ZartUtils.backgroundBitmap itself, bottom-aligned,
				// whatever QUE_INSERTO held.
				BitmapDrawable ob  = new BitmapDrawable(context.getResources(), ZartUtils.backgroundBitmap);
				ob.setGravity(Gravity.BOTTOM);
				if (ZartUtils.sdkLevel >= Build.VERSION_CODES.JELLY_BEAN) {
					backgroundLayout.setBackground(ob);				
				} else
					backgroundLayout.setBackgroundDrawable(ob);
				
				redrawStrokes();			   
				
				showInterstitialAd();
				
				
			}
			
	    }
	    else if (resultCode == RESULT_CANCELED) {
	    	
	    	// 1001 is the request code of the Play Services error dialog, and cancelling that
	    	// dialog ends the activity.
	    	if (requestCode == 1001){
	    		
	    		Toast.makeText(this, "Google Play Services must be installed.", Toast.LENGTH_SHORT).show();
	            finish();
    				}
	    	

			else if (requestCode == 1000){				
				// Restores the fade view removed before the dialog opened; if it is still
				// attached, addView throws and the trace is printed.
				try	{				
					adContainer.addView(ZartUtils.fadeView, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			
			
			else if (requestCode == 998) {
				try	{				
					adContainer.addView(ZartUtils.fadeView, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}				
			}
   		
	    }
	    super.onActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * Rebuilds the brush from prefs: the mask filter by style, alpha from TRANSPARENCIA, and width
	 * plus filter from GROSOR. Needs prefs and brushPaint already set, as onCreate does before
	 * calling it.
	 */
	public void applyBrushSettings(){
		
		
		// The blur radius is 1.2 times the width, e.g. 50 gives 60; a width of 0 uses 1.2 so the
		// radius is never zero.
		if (prefs.getInt("GROSOR", 50)  == 0)
			blurFilter = new BlurMaskFilter (1.2f, BlurMaskFilter.Blur.NORMAL);			
		else
			blurFilter = new BlurMaskFilter (prefs.getInt("GROSOR", 50) * 1.2f, BlurMaskFilter.Blur.NORMAL);				
		
		embossFilter  =  new  EmbossMaskFilter(new  float [] {  1,  1,  1  },  0.4f,  6, prefs.getInt("GROSOR", 50) / 2);
							
	    
		// PLANO, 3D and SPRAY are tested in that order and the first true one wins; if none is
		// set, the paint keeps whatever filter it had.
		if (prefs.getBoolean("PLANO", false)){	
			brushPaint.setMaskFilter(null);
	    }
	    else if (prefs.getBoolean("3D", false)){  
	    	 brushPaint.setMaskFilter(null);
	    	 brushPaint.setMaskFilter(embossFilter);
	    }
	    else if (prefs.getBoolean( "SPRAY", false)){
	    	brushPaint.setMaskFilter(null);
	    	brushPaint.setMaskFilter(blurFilter);
	    }
	    
	    
	    

		// TRANSPARENCIA is a numeric string and alpha is 255 minus it, e.g. "55" gives 200; a
		// non-numeric string makes parseInt throw NumberFormatException.
		int transparency = Integer.parseInt(prefs.getString("TRANSPARENCIA", "-1"));		
		transparency = 255 - transparency;
		brushPaint.setAlpha(transparency);
		
		
		// -1 means no stored width; in that case the width and filters stay as set above.
		if (prefs.getInt("GROSOR", -1) != -1){
		
			brushPaint.setStrokeWidth(prefs.getInt("GROSOR", 50));
			// The filter is matched by identity against the fields rebuilt above, so a filter
			// attached in an earlier call that no style flag replaced matches no branch and stays
			// as it was.
			if (brushPaint.getMaskFilter() == null){				
									
				
				if (prefs.getInt("GROSOR", 50)  == 0)
					blurFilter = new BlurMaskFilter (1.2f, BlurMaskFilter.Blur.NORMAL);			
				else
					blurFilter = new BlurMaskFilter (prefs.getInt("GROSOR", 50) * 1.2f, BlurMaskFilter.Blur.NORMAL);				
				
				embossFilter  =  new  EmbossMaskFilter(new  float [] {  1,  1,  1  },  0.4f,  6, prefs.getInt("GROSOR", 50) / 2);
									
				brushPaint.setMaskFilter(null);
			}
			else if (brushPaint.getMaskFilter() == blurFilter)		{
				
				
				// For spray, both filters are rebuilt again for the current width and the new blur
				// is attached.
				if (prefs.getInt("GROSOR", 50)  == 0)
					blurFilter = new BlurMaskFilter (1.2f, BlurMaskFilter.Blur.NORMAL);			
				else
					blurFilter = new BlurMaskFilter (prefs.getInt("GROSOR", 50) * 1.2f, BlurMaskFilter.Blur.NORMAL);				
				
				embossFilter  =  new  EmbossMaskFilter(new  float [] {  1,  1,  1  },  0.4f,  6, prefs.getInt("GROSOR", 50) / 2);
				
				
				brushPaint.setMaskFilter(null);
				brushPaint.setMaskFilter(blurFilter);
				
			}
			else if (brushPaint.getMaskFilter() == embossFilter)	{
				
				
				if (prefs.getInt("GROSOR", 50)  == 0)
					blurFilter = new BlurMaskFilter (1.2f, BlurMaskFilter.Blur.NORMAL);			
				else
					blurFilter = new BlurMaskFilter (prefs.getInt("GROSOR", 50) * 1.2f, BlurMaskFilter.Blur.NORMAL);				
				
				embossFilter  =  new  EmbossMaskFilter(new  float [] {  1,  1,  1  },  0.4f,  6, prefs.getInt("GROSOR", 50) / 2);

				brushPaint.setMaskFilter(null);				
				brushPaint.setMaskFilter(embossFilter);				
							
			}
		}
		
	}
	


	
	/**
	 * Replays every stored stroke onto canvas through the shared path field, which must already be
	 * set, like canvas. Points are smoothed with quadratic curves through midpoints.
	 */
	final void redrawStrokes()	{
		
    	drawView.invalidate();    	                
        	
        for (int i = 0; i < strokes.size(); i++){                            
                          
                 
            // reset the path for this stroke
            path.reset();
            
            for (int p = 0; p < ((Vector)((Object[]) strokes.elementAt(i))[0]).size(); p++){
            	   
            	
            	
            	// start at point 0 of the vector
                if (p == 0){                       
                    // The first point starts the path and seeds lastX and lastY, so its own
                    // distance check below is zero and adds no segment.
                    path.reset();
                    path.moveTo(((Point)((Vector)((Object[]) strokes.elementAt(i))[0]).elementAt(p)).x,
                    		((Point)((Vector)((Object[]) strokes.elementAt(i))[0]).elementAt(p)).y);
                    
                    lastX = ((Point)((Vector)((Object[]) strokes.elementAt(i))[0]).elementAt(p)).x; 
                    lastY = ((Point)((Vector)((Object[]) strokes.elementAt(i))[0]).elementAt(p)).y;  
                    
                    
                    drawView.invalidate();
                 }   
                                 
                
                
                
                float dx = Math.abs((((Point)((Vector)((Object[]) strokes.elementAt(i))[0]).elementAt(p)).x) - lastX);
                float dy = Math.abs((((Point)((Vector)((Object[]) strokes.elementAt(i))[0]).elementAt(p)).y) - lastY);

                // Points are ints, so this tiny threshold passes any move of a pixel or more and
                // skips only repeated points.
                if (dx >= 0.0000001f || dy >= 0.0000001f) {
                    // The control point is the previous point and the end is the midpoint, e.g.
                    // last (10,20) and next (30,40) give quadTo(10,20,20,30).
                    path.quadTo(lastX, lastY, ((((Point)((Vector)((Object[]) 
                              strokes.elementAt(i))[0]).elementAt(p)).x)+lastX)/2, 
                              (((((Point)((Vector)((Object[]) 
                            		  strokes.elementAt(i))[0]).elementAt(p)).y)+lastY)/2));                     
                              
                    lastX = (((Point)((Vector)((Object[]) strokes.elementAt(i))[0]).elementAt(p)).x); 
                    lastY = (((Point)((Vector)((Object[]) strokes.elementAt(i))[0]).elementAt(p)).y);                          
                
                }				
                
                drawView.invalidate();
            }
            
	        // Closes the gap from the final midpoint to the last point, so the stroke ends where
	        // the finger stopped.
	        path.lineTo(lastX, lastY);
                
             
	        

            // Index 1 is the stroke's own Paint, so strokes keep their color, width, filter and
            // eraser mode whatever the current brush is.
            canvas.drawPath(path, (Paint) ((Object[]) strokes.elementAt(i))[1]);
            path.reset();
            
            // invalidate only marks the view dirty; repeated calls lead to one later redraw on the
            // main thread.
            drawView.invalidate();                
                
        }     
		
	}


	/**
	 * Called after background and color results, but has an empty body.
	 */
	public void onRefresh() {
		
	}
	
	
	
		
	private boolean checkPlayServices() {
	    int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	    // Any other status stops onCreate, either through the recoverable dialog or through
	    // finish().
	    if (status != ConnectionResult.SUCCESS) {
	        // Recoverable errors show the Play Services dialog, whose result returns under request
	        // 1001.
	        if(GooglePlayServicesUtil.isUserRecoverableError(status)) {
	            showPlayServicesError(status);
	        } else {
	            Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG).show();
	            finish();
	        }
	        return false;
	    }
	    return true;
	}
	
	void showPlayServicesError(int status) {
		GooglePlayServicesUtil.getErrorDialog(status, this, 1001).show();
	}
	
	/**
	 * Static, so every instance in the process shares them; onCreate builds them only when either
	 * one is null.
	 */
	public static GoogleAnalytics analyticsInstance;
	public static Tracker tracker;
	
	
}
