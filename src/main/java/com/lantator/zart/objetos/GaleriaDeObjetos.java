/*
 * Opens a screen for choosing an object category. onCreate fills the shared ZartUtils pack folder
 * and name arrays, inflates the layout and inserts the shared fade view. It then loads the arrow
 * and frame animations, makes sure the analytics tracker exists, and fills the category spinner
 * from the pack names. The saved position is restored before ItemSelectionListener is attached.
 * Back and onDestroy both detach the fade view.
 */
package com.lantator.zart.objetos;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.lantator.zart.FingerPaint;
import com.lantator.zart.R;
import com.lantator.zart.ZartUtils;

public class GaleriaDeObjetos extends FragmentActivity {

    RelativeLayout rootLayout;

    /**
     * Static, so other classes can read it; onCreate sets it true when a saved category exists.
     */
    public static boolean categoryPicked = true;
    public static Spinner categorySpinner;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the activity.
     */
    Handler handler = new Handler();
    boolean firstRun = true;
    int selectedCategory = -1;
    int selectedIndex = 0;
    String categoryName = "";
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    Animation leftArrowAnim;
    Animation rightArrowAnim;
    Animation leftFrameAnim;
    Animation rightFrameAnim;
    Animation animIn;

    Activity activity;

    String selectedName = "";
    String lastName = "";
    int selectedPosition = 0;
    /**
     * Holds this activity from construction on.
     */
    final Runnable galleryLoader = new GalleryLoader(this);

    ImageView leftArrowImage;
    ImageView rightArrowImage;
    ImageView leftFrameImage;
    ImageView rightFrameImage;
    TextView bottomLabel;
    TextView titleView;
    ProgressBar loadingBar;

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A view can have only one parent, so the shared fade view is detached here,
                // leaving it free for another screen to add.
                rootLayout.removeView(ZartUtils.fadeView);
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("*************  GaleriaDeObjetos", "TAG: *************  GaleriaDeObjetos");
        super.onCreate(savedInstanceState);

        activity = this;

        // Crear la lista de carpetas de packs y sus nombres
        ZartUtils.packFolders = ZartUtils.listPackFolders(activity);
        // Must run after packFolders is refreshed, since the names are derived from it.
        ZartUtils.packNames = ZartUtils.toDisplayNames(ZartUtils.packFolders);

        // Crear un manejador de SharedPreferences y su editor
        prefs = activity.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Llamar al layout principal
        rootLayout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.galerias_de_objetos, null);
        // Parámetros para el layout principal
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        try {
            // addView throws if the shared view still has a parent; the exception is dropped and
            // the screen opens without it.
            rootLayout.addView(ZartUtils.fadeView, 4);
        } catch (Exception e) {
        }

        setContentView(rootLayout);

        // Algunos de los parámetros para el rotulo
        bottomLabel = (TextView) findViewById(R.id.rotulo_inferior);
        bottomLabel.setVisibility(View.VISIBLE);

        // createFromAsset throws if the font file is missing from the assets, which would abort
        // onCreate.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/h-HennyPenny-Regular.ttf");
        bottomLabel.setTypeface(tf);

        // La animacion hacia izquierda
        leftArrowImage = (ImageView) findViewById(R.id.animatio_hacia_izquierda);
        // The arrow and frame animations are only loaded here; nothing in onCreate starts them.
        leftArrowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_flecha_a_la_izquierda);
        // La animación hacia derecha
        rightArrowImage = (ImageView) findViewById(R.id.animatio_hacia_derecha);
        rightArrowAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_flecha_a_la_derecha);
        // La animación hacia izquierda de los marcos
        leftFrameImage = (ImageView) findViewById(R.id.animatio_hacia_izquierda_marco);
        leftFrameAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_flecha_a_la_izquierda_marco);
        // La animación hacia derecha de los marcos
        rightFrameImage = (ImageView) findViewById(R.id.animatio_hacia_derecha_marco);
        rightFrameAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_flecha_a_la_derecha_marco);
        // Métricas par Google Analytics
        if (FingerPaint.analyticsInstance == null || FingerPaint.tracker == null) {
            FingerPaint.analyticsInstance = GoogleAnalytics.getInstance(activity);
            FingerPaint.tracker = FingerPaint.analyticsInstance.newTracker(ZartUtils.analyticsTrackingId);
        }

        categorySpinner = (Spinner) findViewById(R.id.spinner_lista);
        // The adapter reads ZartUtils.packNames, so it must be created after that array is rebuilt
        // above.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(activity, R.layout.elemento_lista_categorias_spinner, ZartUtils.packNames);
        categorySpinner.setAdapter(spinnerArrayAdapter);

        // -17 means no saved category; any other stored value, for example 2, becomes the spinner
        // position directly, which is the third name.
        if (prefs.getInt("CATEGORIA_DE_OBJETOS_ELEGIDA", -17) != -17) {
            categoryPicked = true;
            categorySpinner.setSelection(prefs.getInt("CATEGORIA_DE_OBJETOS_ELEGIDA", -17));
        }
        // Attached only after the adapter and the restored position are in place.
        categorySpinner.setOnItemSelectedListener(new ItemSelectionListener(this));
    }

    @Override
    protected void onDestroy() {
        // Frees the shared fade view for the next screen that adds it.
        rootLayout.removeView(ZartUtils.fadeView);
        super.onDestroy();
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * Shows the title and the loading bar and makes all four arrow and frame images invisible.
     */
    public void showArrows() {
        titleView.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);

        leftArrowImage.setVisibility(View.INVISIBLE);
        rightArrowImage.setVisibility(View.INVISIBLE);

        leftFrameImage.setVisibility(View.INVISIBLE);
        rightFrameImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides both arrows and both frame images without touching the title or the loading bar.
     */
    public void hideArrows() {
        leftArrowImage.setVisibility(View.INVISIBLE);
        rightArrowImage.setVisibility(View.INVISIBLE);

        leftFrameImage.setVisibility(View.INVISIBLE);
        rightFrameImage.setVisibility(View.INVISIBLE);
    }
}
