/*
 * Opens a color picker seeded with COLOR_SOLIDO_ELEGIDO (-10 when unset) and passes
 * SolidColorPickedListener, so a confirmed pick updates the solid frame.
 */
package com.lantator.zart;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class SolidColorPickClickListener implements View.OnClickListener {

    final DialogoFondo dialog;

    SolidColorPickClickListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AmbilWarnaDialog picker = new AmbilWarnaDialog(dialog.context, dialog.prefs.getInt("COLOR_SOLIDO_ELEGIDO", -10), new SolidColorPickedListener(this));
        picker.show();
    }
}
