/*
 * Reuses history slot ULTIMO_COLOR_6 as the brush color by copying it into COLOR_DE_PINCEL (-1
 * when empty), saving, and finishing the dialog with RESULT_OK.
 */
package com.lantator.zart;

import android.app.Activity;
import android.os.Build;
import android.view.View;

class RecentColor6ClickListener implements View.OnClickListener {

    final DialogoColorTrazo dialog;

    RecentColor6ClickListener(DialogoColorTrazo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.prefsEditor.putInt("COLOR_DE_PINCEL", dialog.prefs.getInt("ULTIMO_COLOR_6", -1));
        // apply exists only from API 9, above FROYO; older devices need the blocking commit.
        if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
            dialog.prefsEditor.apply();
        } else {
            dialog.prefsEditor.commit();
        }
        dialog.setResult(Activity.RESULT_OK);
        dialog.finish();
    }
}
