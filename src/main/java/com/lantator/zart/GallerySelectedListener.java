/*
 * When the image radio becomes checked, this restyles the background dialog so the gallery is the
 * one active option. The image radio and its label switch to the negrita style. The gallery icon
 * is enabled and shown in color. The camera icon, the solid frame, both gradient frames and the
 * random button are disabled.
 */
package com.lantator.zart;

import android.graphics.Color;
import android.widget.CompoundButton;

class GallerySelectedListener implements CompoundButton.OnCheckedChangeListener {

    final DialogoFondo dialog;

    GallerySelectedListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        // Unchecking is ignored; the styling changes only when some option turns on.
        if (isChecked) {
            dialog.solidRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.gradientRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.imageRadio.setTextAppearance(dialog.context, R.style.negrita);
            dialog.cameraRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.galleryView.setEnabled(true);
            dialog.cameraView.setEnabled(false);
            dialog.solidFrame.setEnabled(false);
            dialog.endColorFrame.setEnabled(false);
            dialog.startColorFrame.setEnabled(false);
            dialog.randomButton.setEnabled(false);
            dialog.solidText.setTextAppearance(dialog.context, R.style.normal);
            dialog.imageText.setTextAppearance(dialog.context, R.style.negrita);
            dialog.cameraText.setTextAppearance(dialog.context, R.style.normal);
            dialog.gradientText.setTextAppearance(dialog.context, R.style.normal);
            // Color.argb(128, 128, 128, 128) is a half-transparent mid grey that masks the
            // disabled color swatches.
            dialog.solidFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            dialog.endColorFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            dialog.startColorFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            // The icon drawables mirror the enabled flags set above: the camera icon goes grey and
            // the gallery icon is shown in color.
            dialog.cameraView.setImageResource(R.drawable.icono_ir_a_camara_gris);
            dialog.galleryView.setImageResource(R.drawable.icono_ir_a_galeria);
        }
    }
}
