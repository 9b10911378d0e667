/*
 * Opens the colour picker for the gradient's end colour from the background dialog. It passes
 * itself on so FinalColorPickedListener can reach the dialog's views and editor.
 */
package com.lantator.zart;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class FinalColorPickClickListener implements View.OnClickListener {

    final DialogoFondo dialog;

    FinalColorPickClickListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The picker starts from the saved gradient end color, or -10 if none is stored.
        AmbilWarnaDialog picker = new AmbilWarnaDialog(dialog.context, dialog.prefs.getInt("COLOR_FINAL_ELEGIDO", -10), new FinalColorPickedListener(this));
        picker.show();
    }
}
