/*
 * On OK, paints the dialog's solid color frame with the picked color and saves it as
 * COLOR_SOLIDO_ELEGIDO, leaving the dialog open for the confirm button. Cancel changes nothing.
 */
package com.lantator.zart;

import android.os.Build;

import yuku.ambilwarna.AmbilWarnaDialog;

class SolidColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final SolidColorPickClickListener parent;

    SolidColorPickedListener(SolidColorPickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.parent.dialog.solidFrame.setBackgroundColor(color);
        this.parent.dialog.prefsEditor.putInt("COLOR_SOLIDO_ELEGIDO", color);
        // apply needs API 9, one level above FROYO; older devices use the synchronous commit.
        if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
            this.parent.dialog.prefsEditor.apply();
        } else {
            this.parent.dialog.prefsEditor.commit();
        }
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
