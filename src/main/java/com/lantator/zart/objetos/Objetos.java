/*
 * Hosts placing an object or text onto the background image. onCreate reads a request code extra
 * and launches the object gallery or the text screen for a result. onActivityResult loads the
 * chosen bitmap, wraps it with ZartUtils.backgroundBitmap in an ImageTransformView and installs a
 * freshly inflated layout. The fuse, discard and mirror handlers then act on that view.
 */
package com.lantator.zart.objetos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lantator.zart.R;
import com.lantator.zart.ZartUtils;

public class Objetos extends Activity {

    Context context;
    RelativeLayout root;
    ImageTransformView canvas;
    Button fuseButton;
    Button discardButton;
    Button mirrorButton;

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // root stays null until a result arrives, so it is checked before use.
                if (root != null) {
                    root.removeView(ZartUtils.fadeView);
                }
                finish();
                break;
            }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.objetos);
        fuseButton = (Button) findViewById(R.id.boton_fusionar);
        discardButton = (Button) findViewById(R.id.boton_descartar);
        mirrorButton = (Button) findViewById(R.id.boton_espejo);

        Intent i = getIntent();
        // A missing extra reads as -1 and launches nothing. 996 opens the gallery and 995 the text
        // screen, and each request code is reused to tell the results apart.
        if (i.getIntExtra("EL_REQUEST_CODE_DE_LO_QUE_QUIERO_INSERTAR", -1) == 996) {
            Intent objectsIntent = new Intent(this, GaleriaDeObjetos.class);
            startActivityForResult(objectsIntent, 996);
        } else if (i.getIntExtra("EL_REQUEST_CODE_DE_LO_QUE_QUIERO_INSERTAR", -1) == 995) {
            Intent textsIntent = new Intent(this, InsertarTexto.class);
            startActivityForResult(textsIntent, 995);
        }
        fuseButton.setOnClickListener(new ObjetosFirstClickListener(this));
        discardButton.setOnClickListener(new ObjetosSecondClickListener(this));

    }

    @Override
    protected void onDestroy() {
        if (root != null) {
            root.removeView(ZartUtils.fadeView);
        }

        super.onDestroy();
    }

    public void pulso_boton_fusionar(View v) {
        Bitmap amalgama = ZartUtils.mergeLayers(canvas.drawMatrix,
                canvas.image, canvas.background);
        // The merge result is copied into a mutable ARGB_8888 bitmap before it is recycled, since
        // recycle frees its pixels.
        ZartUtils.backgroundBitmap = amalgama.copy(Bitmap.Config.ARGB_8888, true);
        amalgama.recycle();
        // Both source bitmaps are recycled only after the merge has produced its copy.
        canvas.image.recycle();
        canvas.background.recycle();
        root.removeView(ZartUtils.fadeView);
        setResult(RESULT_OK);
        finish();
    }

    public void pulso_boton_descartar(View v) {
        root.removeView(ZartUtils.fadeView);

        // Discard also reports RESULT_OK, but leaves ZartUtils.backgroundBitmap unchanged.
        setResult(RESULT_OK);
        finish();
    }

    public void pulso_boton_espejo(View v) {

        // The view's image is replaced by the flipped result and redrawn.
        canvas.image = ZartUtils.flipHorizontal(canvas.image);
        canvas.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bitmap incompleteObject = null;
            Toast objectsToast;

            if (requestCode == 996) {
                objectsToast = Toast.makeText(context, R.string.toast_objetos, Toast.LENGTH_LONG);
                // Anchored at the top and pushed down by 75% of the screen height, for example
                // 1440 px on a 1920 px screen.
                objectsToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) (ZartUtils.screenHeight * 0.75));
                objectsToast.show();

                String selectedObject = data.getStringExtra("RUTA_DEL_OBJETO");

                // Paths containing MY OBJECTS/ are read as files; any other path is read as an app
                // asset.
                if (selectedObject.contains("MY OBJECTS/")) {
                    incompleteObject = ZartUtils.loadBitmapFile(selectedObject);
                } else {
                    incompleteObject = ZartUtils.loadAssetBitmap(context, selectedObject);
                }

            } else if (requestCode == 995) {
                objectsToast = Toast.makeText(context, R.string.toast_texto, Toast.LENGTH_LONG);
                objectsToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) (ZartUtils.screenHeight * 0.75));
                objectsToast.show();

                // The static canvas bitmap is copied, then recycled and cleared, so later readers
                // find null rather than a recycled bitmap.
                incompleteObject = ZartUtils.canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);
                ZartUtils.canvasBitmap.recycle();
                ZartUtils.canvasBitmap = null;
            }

            // Without a backgroundBitmap there is nothing to place the object on: close as if
            // cancelled.
            if (ZartUtils.backgroundBitmap != null) {
                // Any request code other than 996 or 995 reaches here with incompleteObject still
                // null.
                canvas = new ImageTransformView(this, incompleteObject, ZartUtils.backgroundBitmap);
            } else {
                finish();
                return;
            }
            // A fresh inflation of the same layout; the transform view goes in at index 0, so it
            // is drawn beneath the buttons.
            root = (RelativeLayout) getLayoutInflater().inflate(R.layout.objetos, null);
            root.addView(canvas, 0);
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            try {
                // Index 1 puts the fade view just above the canvas. If the view still has a
                // parent, addView throws and the exception is dropped.
                root.addView(ZartUtils.fadeView, 1);
            } catch (Exception e) {
            }
            setContentView(root);
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled child screen closes this one as well; other result codes leave it open.
            finish();
        }
    }
}
