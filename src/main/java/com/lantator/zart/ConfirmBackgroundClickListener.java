/*
 * Confirms the background choice by writing COLOR_SOLIDO, COLOR_GRADIENTE, IMAGEN or CAMARA to
 * FONDO_QUE_TENGO, depending on which radio is checked. The two color choices close the dialog at
 * once with RESULT_OK. The image and camera choices go on to openGallery or openCamera and leave
 * the dialog open. If no radio is checked, nothing is saved.
 */
package com.lantator.zart;

import android.app.Activity;
import android.os.Build;
import android.view.View;

class ConfirmBackgroundClickListener implements View.OnClickListener {

    final DialogoFondo dialog;

    ConfirmBackgroundClickListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // The radios are tested in this order, so if more than one were checked, the earliest one
        // wins.
        if (dialog.solidRadio.isChecked()) {
            dialog.prefsEditor.putString("FONDO_QUE_TENGO", "COLOR_SOLIDO");
            // apply needs API 9, one level above FROYO; older devices use commit.
            if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
                dialog.prefsEditor.apply();
            } else {
                dialog.prefsEditor.commit();
            }
            dialog.setResult(Activity.RESULT_OK);
            dialog.finish();
        } else if (dialog.gradientRadio.isChecked()) {
            dialog.prefsEditor.putString("FONDO_QUE_TENGO", "COLOR_GRADIENTE");
            if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
                dialog.prefsEditor.apply();
            } else {
                dialog.prefsEditor.commit();
            }
            dialog.setResult(Activity.RESULT_OK);
            dialog.finish();
        } else if (dialog.imageRadio.isChecked()) {
            dialog.prefsEditor.putString("FONDO_QUE_TENGO", "IMAGEN");
            if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
                dialog.prefsEditor.apply();
            } else {
                dialog.prefsEditor.commit();
            }
            // The choice is saved before the gallery opens, so IMAGEN stays stored even if the
            // user never picks an image.
            dialog.openGallery();
        } else if (dialog.cameraRadio.isChecked()) {
            dialog.prefsEditor.putString("FONDO_QUE_TENGO", "CAMARA");
            if (ZartUtils.sdkLevel > Build.VERSION_CODES.FROYO) {
                dialog.prefsEditor.apply();
            } else {
                dialog.prefsEditor.commit();
            }
            dialog.openCamera();
        }
    }
}
