/*
 * Forwards a click straight to the background dialog's openGallery, without saving any preference.
 */
package com.lantator.zart;

import android.view.View;

class GalleryButtonClickListener implements View.OnClickListener {

    final DialogoFondo dialog;

    GalleryButtonClickListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.openGallery();
    }
}
