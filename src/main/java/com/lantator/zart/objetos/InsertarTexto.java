/*
 * Screen for composing text to paint. It restores the saved text colour and font from shared
 * preferences. A seek bar drives the preview's size, and PreviewTextWatcher drives its content.
 * The colour frame, the accept button and the font button are wired to their own listeners, and
 * the font list is offered through a dialog builder.
 */
package com.lantator.zart.objetos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lantator.zart.R;
import com.lantator.zart.ZartUtils;

public class InsertarTexto extends Activity implements SeekBar.OnSeekBarChangeListener {

    private int flag = 0;
    RelativeLayout rootLayout;
    SeekBar fontSize;
    TextView previewText;
    TextView bottomLabel;
    Button acceptButton;
    ImageButton textFontType;
    EditText textToPaint;
    FrameLayout textColor;
    AlertDialog fontListDialog;

    Animation animLeft;

    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    int progress = 0;
    int lastProgress = -1;
    int fontIndex = 0;
    /**
     * Overwritten twice in onCreate, ending as the saved text colour.
     */
    int paintColor = Color.WHITE;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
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
        super.onCreate(savedInstanceState);

        context = this;

        // Crear un manejador de SharedPreferences y su editor
        prefs = context.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        paintColor = getResources().getColor(R.color.negro);

        // Llamar al layout principal
        rootLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.insertar_texto, null);
        // Parámetros para el layout principal
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        try {
            // Index 0 puts the shared fade view first, so it is drawn beneath the other children.
            // If the view still has a parent, addView throws and the exception is dropped.
            rootLayout.addView(ZartUtils.fadeView, 0);
        } catch (Exception e) {
        }

        setContentView(rootLayout);

        // Elegir el color de la paleta
        textColor = (FrameLayout) findViewById(R.id.frame_color);
        textColor.setBackgroundColor(prefs.getInt("COLOR_TEXTO", Color.BLACK));
        // Same key and default as the frame above, so the frame colour and the paint colour start
        // equal; both are black when nothing is saved.
        paintColor = prefs.getInt("COLOR_TEXTO", Color.BLACK);

        // Algunos de los parámetros para el rotulo
        bottomLabel = (TextView) findViewById(R.id.rotulo_inferior);
        bottomLabel.setVisibility(View.VISIBLE);

        animLeft = AnimationUtils.loadAnimation(this, R.anim.in_from_left);
        // The label animation starts as soon as the screen is built.
        bottomLabel.startAnimation(animLeft);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/h-HennyPenny-Regular.ttf");
        bottomLabel.setTypeface(tf);

        previewText = (TextView) findViewById(R.id.textview_preview);
        previewText.setTextColor(paintColor);
        textToPaint = (EditText) findViewById(R.id.edittext);
        acceptButton = (Button) findViewById(R.id.boton_aceptar);

        fontSize = (SeekBar) findViewById(R.id.seekBar1);
        // The listener is set first so that setProgress(20), when it changes the value, reaches
        // onProgressChanged and sets the preview to 20 sp.
        fontSize.setOnSeekBarChangeListener(this);
        fontSize.setProgress(20);

        acceptButton.setOnClickListener(new SaveImageClickListener(this));
        textToPaint.addTextChangedListener(new PreviewTextWatcher(this));
        textColor.setOnClickListener(new ColorPickerClickListener(this));


        textFontType = (ImageButton) findViewById(R.id.boton_tipo_fuente);
        String[] fontFileNames = ZartUtils.listFonts(context);
        // Same length as the file list, and handed to the adapter with every entry still null.
        String[] fontDisplayNames = new String[fontFileNames.length];

        if (prefs.getInt("FUENTE_ELEGIDA", -57) != -57) {
            // -57 means no saved font; a stored index such as 3 loads "fonts/" plus
            // fontFileNames[3] into the preview.
            Typeface tfPreview = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileNames[prefs.getInt("FUENTE_ELEGIDA", -57)]);
            previewText.setTypeface(tfPreview);
        }

        FontListAdapter fontListAdapter = new FontListAdapter(this, context, R.layout.elemento_lista_fuentes, fontDisplayNames, fontFileNames);
        AlertDialog.Builder fontListDialogBuilder = new AlertDialog.Builder(this);
        // The adapter and FontChoiceListener get the same fontFileNames array, so a tapped row's
        // position selects the file at that index.
        fontListDialogBuilder.setAdapter(fontListAdapter, new FontChoiceListener(this, fontFileNames));

        // The listener receives the builder rather than a built dialog.
        textFontType.setOnClickListener(new ShowDialogClickListener(this, fontListDialogBuilder));



        // The keyboard stays hidden when the screen opens, even though the screen has a text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @Override
    protected void onDestroy() {
        // Detaches the shared fade view so another screen can add it.
        rootLayout.removeView(ZartUtils.fadeView);
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as scaled pixels: 20 gives 20 sp, and 0 gives size 0.
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
    }

    /**
     * Empty; the interface requires both tracking callbacks.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
