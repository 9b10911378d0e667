/*
 * Applies history slot ULTIMO_COLOR_1 as the brush color. It copies the slot into COLOR_DE_PINCEL
 * (-1 if the slot was never filled), saves, and closes the dialog with RESULT_OK.
 */
package com.lantator.zart;

import android.app.Activity;
import android.os.Build;
import android.view.View;

class RecentColor1ClickListener implements View.OnClickListener {

    final DialogoColorTrazo dialog;

    RecentColor1ClickListener(DialogoColorTrazo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.prefsEditor.putInt("COLOR_DE_PINCEL", dialog.prefs.getInt("ULTIMO_COLOR_1", -1));
        // apply exists from API 9, one level above FROYO; older devices use commit.
        if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
            dialog.prefsEditor.apply();
        } else {
            dialog.prefsEditor.commit();
        }
        dialog.setResult(Activity.RESULT_OK);
        dialog.finish();
    }
}
