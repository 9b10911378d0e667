/*
 * When the camera radio becomes checked, this restyles the background dialog so camera is the one
 * active option. The camera radio and its label switch to the negrita style. The camera icon is
 * enabled and shown in color. The gallery icon, the solid frame, both gradient frames and the
 * random button are disabled.
 */
package com.lantator.zart;

import android.graphics.Color;
import android.widget.CompoundButton;

class CameraSelectedListener implements CompoundButton.OnCheckedChangeListener {

    final DialogoFondo dialog;

    CameraSelectedListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        // An unchecked event is ignored, so the shared widgets keep this styling until another
        // listener repaints them.
        if (isChecked) {
            dialog.solidRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.gradientRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.imageRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.cameraRadio.setTextAppearance(dialog.context, R.style.negrita);
            dialog.galleryView.setEnabled(false);
            dialog.cameraView.setEnabled(true);
            dialog.solidFrame.setEnabled(false);
            dialog.endColorFrame.setEnabled(false);
            dialog.startColorFrame.setEnabled(false);
            dialog.randomButton.setEnabled(false);
            dialog.solidText.setTextAppearance(dialog.context, R.style.normal);
            dialog.imageText.setTextAppearance(dialog.context, R.style.normal);
            dialog.cameraText.setTextAppearance(dialog.context, R.style.negrita);
            dialog.gradientText.setTextAppearance(dialog.context, R.style.normal);
            // Color.argb(128, 128, 128, 128) is a half-transparent mid grey that hides the color
            // swatches while they are disabled.
            dialog.solidFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            dialog.endColorFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            dialog.startColorFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            // The gallery icon swaps to its grey drawable and the camera icon to its colored one,
            // matching their enabled states.
            dialog.galleryView.setImageResource(R.drawable.icono_ir_a_galeria_gris);
            dialog.cameraView.setImageResource(R.drawable.icono_ir_a_camara);
        }
    }
}
