/*
 * Reaches DialogoFondo through parent.dialog and writes with its shared editor, so any edit
 * already pending there is saved along with the colour.
 */
package com.lantator.zart;

import android.os.Build;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Shows the picked end color in its frame and saves it at once. Cancel leaves the old color.
 */
class FinalColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final FinalColorPickClickListener parent;

    FinalColorPickedListener(FinalColorPickClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        this.parent.dialog.endColorFrame.setBackgroundColor(color);
        this.parent.dialog.prefsEditor.putInt("COLOR_FINAL_ELEGIDO", color);
        // apply() exists only from API 9, so FROYO and older write with commit().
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
