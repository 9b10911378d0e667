/*
 * Records the background choice under FONDO_QUE_TENGO in the shared preferences, which FingerPaint
 * reads once this activity returns. onCreate wires the radios and controls to listeners that all
 * share this activity's prefsEditor. Gallery and camera picks go out through
 * startActivityForResult and come back in onActivityResult. That method stores the path and
 * finishes with RESULT_OK, or leaves the screen open when nothing came back.
 */
package com.lantator.zart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;

/**
 * Dialog-styled activity for the background: a solid colour, a gradient, a picture from the
 * gallery or a photo from the camera. The picture's file path is stored in IMAGEN_ELEGIDA.
 */
public class DialogoFondo extends Activity {

	/**
	 * The two request codes are how onActivityResult tells a gallery reply from a camera reply;
	 * the camera code also decides between CAMARA and IMAGEN.
	 */
	static final int REQUEST_GALERIA = 1;
	static final int REQUEST_CAMARA = 2;

	RadioButton solidRadio;
	RadioButton gradientRadio;
	RadioButton imageRadio;
	RadioButton cameraRadio;
	ImageView galleryView;
	ImageView cameraView;
	FrameLayout solidFrame;
	FrameLayout startColorFrame;
	FrameLayout endColorFrame;
	Button randomButton;
	TextView solidText;
	TextView gradientText;
	TextView imageText;
	TextView cameraText;

	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * The background type stored when the screen opened; it is written back whenever a pick brings
	 * no picture.
	 */
	String fondoAnterior;
	/**
	 * Set by openCamera and read back in onActivityResult, because the camera writes to this file
	 * and its reply carries no path.
	 */
	File fotoCamara;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogo_fondo);

		context = this;
		prefs = context.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// A missing key gives "-1", which matches none of the names below and so checks the
		// gradient.
		fondoAnterior = prefs.getString("FONDO_QUE_TENGO", "-1");

		solidRadio = (RadioButton) findViewById(R.id.radio_color_solido);
		gradientRadio = (RadioButton) findViewById(R.id.radio_degradado);
		imageRadio = (RadioButton) findViewById(R.id.radio_imagen);
		cameraRadio = (RadioButton) findViewById(R.id.radio_camara);
		galleryView = (ImageView) findViewById(R.id.imageview_galeria);
		cameraView = (ImageView) findViewById(R.id.imageview_camara);
		solidFrame = (FrameLayout) findViewById(R.id.frame_color_solido);
		startColorFrame = (FrameLayout) findViewById(R.id.frame_color_inicial);
		endColorFrame = (FrameLayout) findViewById(R.id.frame_color_final);
		randomButton = (Button) findViewById(R.id.boton_aleatorio);
		solidText = (TextView) findViewById(R.id.texto_color_solido);
		gradientText = (TextView) findViewById(R.id.texto_degradado);
		imageText = (TextView) findViewById(R.id.texto_imagen);
		cameraText = (TextView) findViewById(R.id.texto_camara);

		solidRadio.setOnCheckedChangeListener(new SolidColorSelectedListener(this));
		gradientRadio.setOnCheckedChangeListener(new GradientSelectedListener(this));
		imageRadio.setOnCheckedChangeListener(new GallerySelectedListener(this));
		cameraRadio.setOnCheckedChangeListener(new CameraSelectedListener(this));

		solidFrame.setOnClickListener(new SolidColorPickClickListener(this));
		startColorFrame.setOnClickListener(new InitialColorPickClickListener(this));
		endColorFrame.setOnClickListener(new FinalColorPickClickListener(this));
		randomButton.setOnClickListener(new RandomGradientClickListener(this));
		galleryView.setOnClickListener(new GalleryButtonClickListener(this));
		cameraView.setOnClickListener(new CameraButtonClickListener(this));
		findViewById(R.id.boton_aceptar).setOnClickListener(new ConfirmBackgroundClickListener(this));

		// The choice in use starts checked, and its listener sets the controls up.
		if (fondoAnterior.equals("COLOR_SOLIDO")) {
			solidRadio.setChecked(true);
		} else if (fondoAnterior.equals("IMAGEN")) {
			imageRadio.setChecked(true);
		} else if (fondoAnterior.equals("CAMARA")) {
			cameraRadio.setChecked(true);
		} else {
			gradientRadio.setChecked(true);
		}
	}

	void openGallery() {
		Intent galeria = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(galeria, REQUEST_GALERIA);
	}

	void openCamera() {
		// The file name never changes, so every new photo replaces the previous one in the app's
		// external files folder.
		fotoCamara = new File(getExternalFilesDir(null), "fondo_camara.jpg");
		Intent camara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		camara.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fotoCamara));
		startActivityForResult(camara, REQUEST_CAMARA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String ruta = null;
		// A gallery reply needs an Intent with a Uri. A camera reply is taken even when data is
		// null, because the photo is already at fotoCamara.
		if (resultCode == RESULT_OK && requestCode == REQUEST_GALERIA && data != null && data.getData() != null) {
			ruta = rutaDeImagen(data.getData());
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_CAMARA) {
			ruta = fotoCamara.getAbsolutePath();
		}

		if (ruta != null) {
			prefsEditor.putString("IMAGEN_ELEGIDA", ruta);
			prefsEditor.putString("FONDO_QUE_TENGO", requestCode == REQUEST_CAMARA ? "CAMARA" : "IMAGEN");
		} else {
			// Nothing was picked: the background the drawing has stays.
			prefsEditor.putString("FONDO_QUE_TENGO", fondoAnterior);
		}
		// Every edit pending on the shared editor is saved here, not only these two keys. apply()
		// exists only from API 9, so older devices commit().
		if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) prefsEditor.apply();
		else prefsEditor.commit();

		if (ruta != null) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/** The file path of a picture the gallery returned. */
	String rutaDeImagen(Uri uri) {
		// A Uri made by Uri.fromFile, or any Uri whose scheme is not content (null included),
		// gives its path directly.
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String ruta = null;
		// A content Uri is resolved through the MediaStore DATA column. A null cursor or an empty
		// row set leaves ruta null, which onActivityResult treats as nothing picked.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) ruta = cursor.getString(0);
			cursor.close();
		}
		return ruta;
	}
}
