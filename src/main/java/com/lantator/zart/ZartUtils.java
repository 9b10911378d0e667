package com.lantator.zart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.millennialmedia.android.MMAdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.Vector;

/**
 * Global settings and values used throughout the application.
 */
public class ZartUtils {

	// ---- Constants ----
	// Google Analytics tracker ID.
	public static String trackerId = "UA-00000000-0";
	/**
	 * Copied once when the class loads; later changes to trackerId do not reach this field.
	 */
	public static String analyticsTrackingId = trackerId;	
	
	// View faded in by fadeInOverlay().
	public static View fadeView		= null;
	
	// Ads configuration
	public static com.google.android.gms.ads.AdView bannerAd = null;
	public static com.google.android.gms.ads.InterstitialAd  interstitialAd = null;
	public static MMAdView mmAdView = null;

	public static String admobFlag 			= "1";
	public static String adType 			= "1";
	public static String millennialFlag 		= "2";

	// Base address of the server that answers the banner level and the ad type.
	public static String serverBaseUrl = "http://www.examplestudio.example/android/";

	// Name of the preference file.
	public static String prefsName = "";

	// Base folder on external storage, set in initDisplay().
	public static String basePath = "";
	/** Time format. */	
	public static String longDateFormat = "yyyy-MMM-dd__HH-mm-ss";
	public static String timestampFormat = "yyyyMMddHHmmss";

	public static String fileDateFormat = "dd-MMM-yyy_HH-mm-ss";

	// Left menu icons.
	public final static int  leftMenuIcons[]= { R.drawable.menu_izq_color,
			R.drawable.menu_izq_grosor_tipo_trazo, 
			R.drawable.menu_izq_insertar_objetos,
			R.drawable.menu_izq_insertar_texto,
			R.drawable.menu_izq_fondo,
	};

	// Right menu icons.
	public final static int  rightMenuIcons[]= { R.drawable.menu_izq_mas_opciones,
			R.drawable.menu_dcha_guardar,
			R.drawable.menu_dcha_compartir,
			R.drawable.menu_dcha_galeria_propia,
			R.drawable.menu_izq_deshacer,
			R.drawable.menu_dcha_goma_borrar,
	};

	public static Bitmap backgroundBitmap	= null;
	public static Bitmap canvasBitmap 		= null;

	// Current screen dimensions: height, width and menu item width.
	public static int screenHeight 	= -1;
	public static int screenWidth	= -1;
	public static int menuItemWidth = -1;
	public static int sdkLevel		= -1;
	public static String versionName= "";
	public static String versionCode= "";
	public static String extraInfo	= "";
	
	// Screen density in dpi and its scale.
	public static int densityDpi	= -1;
	public static float densityScale= -1.0f;

	public static boolean enabled = true;
	
	public static String defaultLanguage = null;

	public static int modeD = 0, modeE = 0, modeF = 0, modeG = 0;
	
	public static int defaultMode = 1;
	
	public static String[] packFolders = null;
	
	public static String[] packNames = null;

	// Reads the screen size and sets the base folder path.
	public static void initDisplay(Activity theOwner){
		
		DisplayMetrics dm = new DisplayMetrics();
		theOwner.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Screen size and menu item width.
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// Works out to 0.8 * width / 4, so one fifth of the width; for example 720 px gives 144.
		menuItemWidth = (int) ((screenWidth - 0.2 * screenWidth) / 4.0);
		final String pathToExternalStorage = Environment.getExternalStorageDirectory().getAbsolutePath();
		basePath = pathToExternalStorage + "/examplestudio/Z-Art/";
	}

	// -- Scales a bitmap to the given width, rotating landscape bitmaps by 90
	// degrees when asked. The last parameter is not used.
	public static Bitmap fitBitmap(boolean rotate, Bitmap bitmap, int sw, int sh) {
		int bitmapWidth = 0;
		int bitmapHeight = 0;
		Bitmap resizedBitmap = null;
		if (bitmap == null) {
			resizedBitmap = null;
		} else {
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
			if (rotate) {
				// Only landscape bitmaps are rotated. The source height becomes the output width,
				// so sw is applied to the height. For example, 1600x900 with sw 720 is scaled by
				// 0.8 and turned into 720x1280.
				if (bitmapWidth > bitmapHeight) {
					// calculate the scaling needed for the target width
					int sourceBitmapHeight = 0, destinationBitmapHeight, sourceBitmapWidth, destinationBitmapWidth;
					float scaleDestByFactorWidth, scaleDestByFactorHeight;
					sourceBitmapHeight = bitmap.getHeight();
					sourceBitmapWidth = bitmap.getWidth();
					destinationBitmapHeight = sw;
					destinationBitmapWidth = sourceBitmapWidth
							* destinationBitmapHeight / sourceBitmapHeight;
					scaleDestByFactorWidth = ((float) destinationBitmapWidth / sourceBitmapWidth);
					scaleDestByFactorHeight = ((float) destinationBitmapHeight / sourceBitmapHeight);
					// create the matrix object and rotate it to 90
					// degrees and bring the right bottom to left top
					Matrix m = new Matrix();
					m.postScale(scaleDestByFactorHeight,
							scaleDestByFactorWidth);
					m.postRotate(90);
					// Now cerate the new resized bitmap
					resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							sourceBitmapWidth, sourceBitmapHeight, m, true);
				} else {
					// calculate the scaling needed for the current screen
					// width
					int sourceBitmapHeight, sh1, sourceBitmapWidth, sw1;
					float scalingFactorWidth, scalingFactorHeight;
					sourceBitmapHeight = bitmap.getHeight();
					sourceBitmapWidth = bitmap.getWidth();
					sw1 = sw;
					// A portrait image keeps its orientation. For example, 600x1000 with sw 720
					// becomes 720x1200.
					sh1 = sw1 * sourceBitmapHeight / sourceBitmapWidth;
					scalingFactorWidth = ((float) sw1 / sourceBitmapWidth);
					scalingFactorHeight = ((float) sh1 / sourceBitmapHeight);
					// create the matrix object to scale the new bitmap
					Matrix m = new Matrix();
					m.postScale(scalingFactorWidth, scalingFactorHeight);
					// Now cerate the new resized bitmap from the passed
					// bitmap
					m.postRotate(0);
					resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
							sourceBitmapWidth, sourceBitmapHeight, m, true);
				}
			} else {
				// calculate the scaling needed for the current screen width
				int sourceBitmapHeight, sourceBitmapWidth, destinationBitmapHeight, destinationBitmapWidth;
				float scalingFactorWidth, scalingFactorHeight;
				sourceBitmapHeight = bitmap.getHeight();
				sourceBitmapWidth = bitmap.getWidth();
				// The height is found first, then the width is derived back from it. For example,
				// 1000x500 with sw 720 gives 360 and then 720.
				destinationBitmapHeight = sw
						* sourceBitmapHeight
						/ sourceBitmapWidth;
				destinationBitmapWidth = destinationBitmapHeight
						* sourceBitmapWidth / sourceBitmapHeight;
				scalingFactorWidth = ((float) destinationBitmapWidth / sourceBitmapWidth);
				scalingFactorHeight = ((float) destinationBitmapHeight / sourceBitmapHeight);
				// create the matrix object to scale the new bitmap
				Matrix m = new Matrix();
				m.postScale(scalingFactorWidth, scalingFactorHeight);
				// Now cerate the new resized bitmap from the passed bitmap
				m.postRotate(0);
				resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						sourceBitmapWidth, sourceBitmapHeight, m, true);
			}
		}
		return resizedBitmap;
	}

	// -- Decodes a bitmap file -- Applies not only for
	// png files but any other format that android bitmap supports
	public static Bitmap loadBitmapFile(String pathToBitmapFile) {
		return BitmapFactory.decodeFile(pathToBitmapFile);
	}
	
	/** Sort files by date modified, newest first. */
	public static synchronized File[] sortFilesByDate(File[] files) {
		File temp = new File("");
		for (int i = 1; i < files.length; i++) {
			for (int j = files.length - 1; j >= i; j--) {
				if (files[j].lastModified() > files[j - 1].lastModified()) {
					temp = files[j];
					files[j] = files[j - 1];
					files[j - 1] = temp;
				}
			}
		}
		return files;
	}

	// ---------------------------------------------------------
	// Merge the background and canvas bitmaps.
	// ---------------------------------------------------------
	public static Bitmap mergeLayers(final Matrix toCanvas, final Bitmap canvasBitmap, final Bitmap backgroundBitmap) {
		Bitmap bitmapOverlay = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas ensambleBackground = new Canvas(bitmapOverlay);
		// Background first at the origin, then the drawing through the matrix, so the drawing ends
		// up on top.
		ensambleBackground.drawBitmap(backgroundBitmap, 0, 0, null);
		ensambleBackground.drawBitmap(canvasBitmap, toCanvas, null);
		return bitmapOverlay;
	}

	/** Lists the files of the assets fonts folder, sorted. */
	public static String[] listFonts(Context context) {
		AssetManager assetManager = context.getResources().getAssets();
		String[] fontList = null;
		try {
			fontList = assetManager.list("fonts");
		} catch (Exception ioException) {
			ioException.printStackTrace();
		}
		Arrays.sort(fontList);
		return fontList;
	}

	/** Decodes a bitmap from the assets, warning the user when memory runs out. */
	public static Bitmap loadAssetBitmap(Context context, String assetName) {
		// Create a handle to the assets folder
		AssetManager assetManager = context.getAssets();
		InputStream is;
		Bitmap bitmap = null;
		try {
			is = assetManager.open(assetName);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e1) {
		} catch (OutOfMemoryError E) {
			final Toast toast = Toast.makeText(context,R.string.error_de_memoria, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
					(int) (screenHeight * 0.75));
			toast.show();
		}
		return bitmap;
	}

	@SuppressWarnings("null")
	public static String[] listPackFolders(Context context){
		String[] listToReturn = null;
		Vector<String> folders = new Vector<String>();
		try {
			listToReturn = context.getAssets().list("");
			for(int counter=0; counter < listToReturn.length; counter++)   {
				// Some hosts list the files inside the folders by their full path: keep the folder once.
				String folder = listToReturn[counter].split("/")[0];
				if(folder.contains("pack_") && !folders.contains(folder)) {
					folders.add(folder);
				} 
			}
		} catch (IOException iOException) {}
		int foldersCount = folders.size();
		// One extra slot for the local objects folder, which always comes last.
		String[] foldersToReturn = new String[foldersCount + 1];
		for(int counter=0; counter<foldersCount; counter++)	foldersToReturn[counter]=folders.elementAt(counter);
		// append by hand the my_objects header
		String myObjectsHeader = "zzzwww" + basePath + "objects/" + "MY OBJECTS/";
		foldersToReturn[foldersCount] = myObjectsHeader;
		// sort
		Arrays.sort(foldersToReturn);
		foldersToReturn[foldersCount] = foldersToReturn[foldersCount].replace("zzzwww", "");
		return foldersToReturn;
	}

	/** Lists the files of the pack at the given position; the last position is the local folder. */
	@SuppressWarnings("null")
	public static String[] listPackFiles(int position, Context context) {
		String[] listToReturn = null;
		//local my objects directory
		if(position!=packFolders.length-1) {
			try {
				listToReturn = context.getAssets().list(packFolders[position]);
			} catch (IOException iOException) {}
			if(listToReturn!=null) Arrays.sort(listToReturn);
		} else {
			listToReturn = listLocalFiles(position, context);
		}
		return listToReturn;
	}

	/** Lists the names of the files in the local folder at the given position, sorted. */
	public static String[] listLocalFiles(int position, Context context) {
		String[] listToReturn = null;
		Vector<String> files = new Vector<String>();
		// various checks
		File localFile = new File(packFolders[position]);
		if(localFile.exists()) {
			File[] listOfFiles = localFile.listFiles();
			for(int counter=0; counter < listOfFiles.length;counter++) {
				final String fileName = listOfFiles[counter].getName();
				files.add(fileName);
			}
		}
		listToReturn = new String[files.size()];
		for(int counter=0;counter<listToReturn.length; counter++) listToReturn[counter] = files.elementAt(counter);
		Arrays.sort(listToReturn);
		return listToReturn;
	}

	/** Transforms the name of the packs to match the folder name convention. */
	/* I.e transform 'wallpapers' into 'pack_01_wallpapers'.*/
	public static String packFolderName(String packName, int p) {
		String toReturn;
		if(!packName.contains("MY OBJECTS/".replace("/", ""))) {
			packName = packName.toLowerCase().replaceAll(" ", "_");
			if(p+1<10) packName = "pack_0" + (p+1) + "_" + packName;
			else packName = "pack_" + (p+1) + "_" + packName;
			toReturn = packName;
		} else {
			toReturn = basePath + "objects/" + "MY OBJECTS/";
		}
		return toReturn;
	}

	/** Convert for user-friendly display. */
	public static String[] toDisplayNames(String[] packs) {
		String[] displayNames = new String[packs.length];
		for(int i=0; i<packs.length; i++) {
			if(!packs[i].contains("MY OBJECTS/")) {
				// Drops the 8-character "pack_NN_" prefix, so "pack_01_wall_papers" becomes "WALL
				// PAPERS".
				displayNames[i] = packs[i].toUpperCase().substring(8, 
								  packs[i].length()).replaceAll("_", " ");
			} else {
				displayNames[i] = "MY OBJECTS/".replace("/", "");
			}
		}
		return displayNames;
	}

	/** Prepare environment for multimedia exportation. */
	public static void ensureDirectories(Context context) {
		// create necessary public folders.
		File externalStorage = new File(basePath);
		if (!externalStorage.exists()) {
			externalStorage.mkdirs();
		}
		// objects folder
		File objects = new File(basePath + "objects/");
		if (!objects.exists()) {
			objects.mkdirs();
		}
		// now create the my_objects folder
		final String path = basePath + "objects/" + "MY OBJECTS/" ;
		File myObjects  = new File(path);
		if (!myObjects.exists()) {
			myObjects.mkdirs();
		}
	}

	/**
	 * On failure the version fields keep their previous values.
	 */
	public static void loadVersionInfo(Context context) {
		try {
			ZartUtils.versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
			ZartUtils.versionCode = ""+context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void updateDensity(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Any density not listed, such as xxxhigh, is treated as medium.
		switch (dm.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			densityDpi = DisplayMetrics.DENSITY_LOW;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			densityDpi = DisplayMetrics.DENSITY_MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			densityDpi = DisplayMetrics.DENSITY_HIGH;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			densityDpi = DisplayMetrics.DENSITY_XHIGH;
			break;
		case DisplayMetrics.DENSITY_TV:
			densityDpi = DisplayMetrics.DENSITY_TV;
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			densityDpi = DisplayMetrics.DENSITY_XXHIGH;
			break;
		default:
			densityDpi = DisplayMetrics.DENSITY_MEDIUM;
			break;
		}
	}

	/** Layout sizes for the current density: menu item height, image height and menu offset. */
	public static int[] getLayoutSizes() {
		int imageHeight, menuItemHeight, menuOffset;
		/** On screens 600 px wide or more, low, medium and high densities are treated as extra high. */
		if(ZartUtils.screenWidth>=600) {
			// This overwrites the shared densityDpi, so the raised value stays for every later
			// caller.
			if(densityDpi==DisplayMetrics.DENSITY_LOW || densityDpi==DisplayMetrics.DENSITY_MEDIUM || densityDpi==DisplayMetrics.DENSITY_HIGH) densityDpi = DisplayMetrics.DENSITY_XHIGH;
		}
		switch (ZartUtils.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			imageHeight = 150; menuItemHeight = 60; menuOffset = -30;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			imageHeight = 150; menuItemHeight = 60; menuOffset = -30;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			imageHeight = 200; menuItemHeight = 80; menuOffset = -30;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			imageHeight = 240; menuItemHeight = 120; menuOffset = -45;
			break;
		case DisplayMetrics.DENSITY_TV:
			imageHeight = 240; menuItemHeight = 120; menuOffset = -45;
			break;
		default:
			imageHeight = 240; menuItemHeight = 120; menuOffset = -45;
			break;
		}
		int[] toReturn = { menuItemHeight, imageHeight, menuOffset };
		return toReturn;
	}

	/** Background process to fetch the banner level from the server. */
	public static void startBannerFetch(Context context) {
		new BannerFetchThread(context).start();
	}
	/** Background request to the ad server; the answer is not used. */
	public static void startAdCheck(Context context) {
		// The context is not used; the thread needs none.
		new AdCheckThread().start();
	}

	/** Fades in fadeView over 400 ms. */
	static void fadeInOverlay(){
		// fadeView must be set first. Fill-after keeps full opacity once the 400 ms animation
		// ends.
		fadeView.setVisibility(View.VISIBLE);
		AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(400);
		anim.setFillAfter(true);
		anim.setInterpolator(new AccelerateInterpolator());
		fadeView.startAnimation(anim);
	}

	public static boolean fitsWidthDp(Context context, int targetWidthDp) {
		// Converts dp to pixels for this screen; 320 dp at a density scale of 2.0 needs 640 px.
		int targetWidthPxs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, targetWidthDp, context.getResources().getDisplayMetrics());
		int phoneWidthPxs = context.getResources().getDisplayMetrics().widthPixels;
		if(phoneWidthPxs>=targetWidthPxs)	return true;
		else								return false;
	}

	public static int getMenuItemWidth() {
		return menuItemWidth;
	}

	/** Applies the language saved in the preferences, if any. */
	public static void applySavedLanguage(Activity activity) {
		SharedPreferences sharedPreferences = activity.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
		// "-1" marks no saved language, and the current locale is then left as it is.
		String activeLanguage = sharedPreferences.getString("IDIOMA", "-1");
		if(!activeLanguage.equals("-1")) {
			Locale lang = new Locale(activeLanguage);
			Locale.setDefault(lang);
			Configuration config = new Configuration();
			config.locale = lang;
			activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
		}
	}

	/** Loads the banner into the given layout from a background thread. */
	public static void loadBannerInto(Activity activity, String adType, LinearLayout bannerLayout) {
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the UI thread.
		final Handler mHandler = new Handler();
		BannerAdLoader bannerLoader = new BannerAdLoader(adType, activity, bannerLayout);
		HandlerRunner r = new HandlerRunner(mHandler, bannerLoader);
		r.start();
	}


	/** Sets the app language and saves it to the preferences.
	 * @param activity Calling activity. 
	 * @param localeName requested local in String format, e.g. "es", "it". */
	public static void setLanguage(Activity activity, String localeName) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		Locale lang = new Locale(localeName);
		Locale.setDefault(lang);
		Configuration config = new Configuration();
		config.locale = lang;
		activity.getBaseContext().getResources()
		.updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
		editor.putString("IDIOMA", localeName);
		// apply() exists only from API 9 and writes in the background. sdkLevel starts at -1, so
		// commit() is used until it is set.
		if(sdkLevel > Build.VERSION_CODES.FROYO)	{
			editor.apply();
		}	else	{
			editor.commit();
		}
		// Reads the value back at once; the in-memory preferences already hold it even after
		// apply().
		applySavedLanguage(activity);
	}

	/** Stacks two different bitmaps, both aligned to the bottom of the screen. */
	public static Bitmap stackBitmaps(Bitmap topBitmap, Bitmap bottomBitmap, int maxHeight, int longestWidth) {
		Bitmap bmOverLay = Bitmap.createBitmap(longestWidth, maxHeight,	Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverLay);
		// Both bitmaps are aligned so their bottom edge is at screenHeight. bottomBitmap is drawn
		// second, so it covers topBitmap where they overlap.
		canvas.drawBitmap(topBitmap, 0, screenHeight - topBitmap.getHeight(), null);
		canvas.drawBitmap(bottomBitmap, 0, screenHeight - bottomBitmap.getHeight(), null);
		return bmOverLay;
	}

	/** <p>Converts a {@link Drawable} to a {@link Bitmap}.</p>
	 * @param drawable The {@link Drawable} to convert to a {@link Bitmap}.
	 * @param maxHeight The height of the new {@link Bitmap}. A {@link BitmapDrawable} returns its own {@link Bitmap} unchanged.
	 * @param longestWidth The width of the new {@link Bitmap}. A {@link BitmapDrawable} returns its own {@link Bitmap} unchanged. */
	public static Bitmap drawableToBitmap(Drawable drawable, int maxHeight, int longestWidth) {
		Bitmap bitmap=null;
		if (drawable instanceof BitmapDrawable) {
			// Returns the drawable's own bitmap, not a new one sized to the arguments.
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		} else {
			// make a canvas
			int height;
			// With no intrinsic height the drawable fills from the top. Otherwise it is
			// bottom-aligned to screenHeight.
			if(drawable.getIntrinsicHeight() <= 0) {
				height=0;
			} else {
				height = screenHeight-drawable.getIntrinsicHeight();
			}
			bitmap= Bitmap.createBitmap(longestWidth, maxHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// draw the drawable
			drawable.setBounds(0, height, longestWidth, screenHeight);
			drawable.draw(canvas);
		}
		return bitmap;
	}

	/** Returns a random opaque color, plus its complementary color when asked. */
	public static int[] randomColors(boolean tricolor) {
		Random randomGenerator = new Random();	
		int[] rgb = {randomGenerator.nextInt(256), randomGenerator.nextInt(256), randomGenerator.nextInt(256)};
		if(tricolor) {
			// Each channel moves by 128 within 0..255. For example, (10, 200, 127) gives (138, 72,
			// 255).
			int[] rgbComplementary = {
					(rgb[0]<=127)? rgb[0]+128: rgb[0]-128, 
							(rgb[1]<=127)? rgb[1]+128: rgb[1]-128, 
									(rgb[2]<=127)? rgb[2]+128: rgb[2]-128, 
							};
			return new int[]{ Color.argb(255, rgb[0], rgb[1], rgb[2]),
					Color.argb(255, rgbComplementary[0], rgbComplementary[1], rgbComplementary[2]) };
		}
		return new int[]{ Color.argb(255, rgb[0], rgb[1], rgb[2]) };
	}

	/** Horizontally flip a bitmap. */
	public static Bitmap flipHorizontal(Bitmap src) {
		Matrix mtx = new Matrix();
		// Mirrors across the vertical axis; createBitmap keeps the result at the source size.
		mtx.preScale(-1.0f, 1.0f);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), mtx, false);
	}

	/** Checks whether level is a multiple of increases. */
	public static boolean isDivisible(int level, int increases) {
		// Throws ArithmeticException when increases is 0.
		if(level % increases == 0)	return true;
		else						return false;
	}

}
