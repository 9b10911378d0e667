/*
 * On OK, paints the dialog's start color frame with the picked color and saves it as
 * COLOR_INICIAL_ELEGIDO right away, without closing the dialog. Cancel changes nothing.
 */
package com.lantator.zart;

import android.os.Build;

import yuku.ambilwarna.AmbilWarnaDialog;

class InitialColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final InitialColorPickClickListener parent;

    InitialColorPickedListener(InitialColorPickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.parent.dialog.startColorFrame.setBackgroundColor(color);
        this.parent.dialog.prefsEditor.putInt("COLOR_INICIAL_ELEGIDO", color);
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
