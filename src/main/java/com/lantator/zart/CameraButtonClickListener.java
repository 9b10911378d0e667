/*
 * Forwards a click straight to the background dialog's openCamera, without saving any preference.
 */
package com.lantator.zart;

import android.view.View;

class CameraButtonClickListener implements View.OnClickListener {

    final DialogoFondo dialog;

    CameraButtonClickListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.openCamera();
    }
}
