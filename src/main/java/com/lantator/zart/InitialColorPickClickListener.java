/*
 * Opens a color picker seeded with COLOR_INICIAL_ELEGIDO (-10 when unset) and passes
 * InitialColorPickedListener, so a confirmed pick updates the start frame.
 */
package com.lantator.zart;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class InitialColorPickClickListener implements View.OnClickListener {

    final DialogoFondo dialog;

    InitialColorPickClickListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AmbilWarnaDialog picker = new AmbilWarnaDialog(dialog.context, dialog.prefs.getInt("COLOR_INICIAL_ELEGIDO", -10), new InitialColorPickedListener(this));
        picker.show();
    }
}
