/*
 * Handles the outcome of the brush color picker. On OK it stores the chosen color as
 * COLOR_DE_PINCEL and also writes it into one of eight ULTIMO_COLOR_n history slots. The slot is
 * picked by the rotating counter QUE_COLOR_DE_LOS_8_ME_TOCA, which makes the history a ring: the
 * ninth pick overwrites slot 1. All edits are saved together, and then the owning
 * DialogoColorTrazo closes with RESULT_OK. Cancel leaves the preferences and the dialog untouched.
 */
package com.lantator.zart;

import android.app.Activity;
import android.os.Build;

import yuku.ambilwarna.AmbilWarnaDialog;

class BrushColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final BrushColorClickListener clickListener;

    BrushColorPickListener(BrushColorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {

        // Writes go into the shared editor and reach storage only at the apply or commit below, so
        // every read of the counter in the switch still sees the old stored value.
        clickListener.dialog.prefsEditor.putInt("COLOR_DE_PINCEL", color);
        // Store the color in the current recent-color slot and advance the slot, wrapping after 8
        switch (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1)) {
            // The counter defaults to 1 when absent. For example, counter 3 writes ULTIMO_COLOR_3
            // and stores 4, while counter 8 writes ULTIMO_COLOR_8 and stores 1.
            case 1:
                clickListener.dialog.prefsEditor.putInt("ULTIMO_COLOR_1", color);
                // Inside each case the counter equals the case label, so this test is simply label
                // < 8; only case 8 takes the reset branch.
                if (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) < 8) {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) + 1);
                } else {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
                }
                break;
            case 2:
                clickListener.dialog.prefsEditor.putInt("ULTIMO_COLOR_2", color);
                if (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) < 8) {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) + 1);
                } else {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
                }
                break;
            case 3:
                clickListener.dialog.prefsEditor.putInt("ULTIMO_COLOR_3", color);
                if (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) < 8) {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) + 1);
                } else {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
                }
                break;
            case 4:
                clickListener.dialog.prefsEditor.putInt("ULTIMO_COLOR_4", color);
                if (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) < 8) {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) + 1);
                } else {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
                }
                break;
            case 5:
                clickListener.dialog.prefsEditor.putInt("ULTIMO_COLOR_5", color);
                if (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) < 8) {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) + 1);
                } else {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
                }
                break;
            case 6:
                clickListener.dialog.prefsEditor.putInt("ULTIMO_COLOR_6", color);
                if (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) < 8) {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) + 1);
                } else {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
                }
                break;
            case 7:
                clickListener.dialog.prefsEditor.putInt("ULTIMO_COLOR_7", color);
                if (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) < 8) {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) + 1);
                } else {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
                }
                break;
            case 8:
                clickListener.dialog.prefsEditor.putInt("ULTIMO_COLOR_8", color);
                if (clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) < 8) {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", clickListener.dialog.prefs.getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1) + 1);
                } else {
                    clickListener.dialog.prefsEditor.putInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 1);
                }
                break;
            // A stored counter outside 1..8 matches no slot and is never advanced, so the history
            // stays frozen while the brush color itself is still saved.
            default:
                break;
        }
        // apply needs API 9, one level above FROYO; older devices use the synchronous commit.
        if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
            clickListener.dialog.prefsEditor.apply();
        } else {
            clickListener.dialog.prefsEditor.commit();
        }
        // The dialog closes only after the brush color and the history edits have been handed to
        // storage.
        clickListener.dialog.setResult(Activity.RESULT_OK);
        clickListener.dialog.finish();
    }

    /**
     * Cancelling writes nothing and does not finish the dialog.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }
}
