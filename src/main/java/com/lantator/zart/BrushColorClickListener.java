/*
 * Opens a color picker seeded with the stored COLOR_DE_PINCEL value (-1 when unset) and passes the
 * result to BrushColorPickListener, which saves it.
 */
package com.lantator.zart;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class BrushColorClickListener implements View.OnClickListener {

    final DialogoColorTrazo dialog;

    BrushColorClickListener(DialogoColorTrazo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AmbilWarnaDialog picker = new AmbilWarnaDialog(dialog.context, dialog.prefs.getInt("COLOR_DE_PINCEL", -1), new BrushColorPickListener(this));
        picker.show();
    }
}
