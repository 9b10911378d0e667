/*
 * Works on DialogoFondo's gradient controls: colors[0] becomes the start colour and colors[1] the
 * end colour, both in the frames and in the preferences.
 */
package com.lantator.zart;

import android.os.Build;
import android.view.View;

/**
 * Sets both gradient colors to a random color and its complement, shows them and saves them.
 */
class RandomGradientClickListener implements View.OnClickListener {

    final DialogoFondo dialog;

    RandomGradientClickListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int[] colors = ZartUtils.randomColors(true);
        dialog.startColorFrame.setBackgroundColor(colors[0]);
        dialog.endColorFrame.setBackgroundColor(colors[1]);
        dialog.prefsEditor.putInt("COLOR_INICIAL_ELEGIDO", colors[0]);
        dialog.prefsEditor.putInt("COLOR_FINAL_ELEGIDO", colors[1]);
        // Both keys go out in the same write. apply() exists only from API 9, so FROYO and older
        // use commit().
        if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
            dialog.prefsEditor.apply();
        } else {
            dialog.prefsEditor.commit();
        }
    }
}
