/*
 * When the gradient radio becomes checked, this makes the start and end color frames and the
 * random button the active controls. The gradient radio and its label switch to the negrita style.
 * The solid frame, gallery icon and camera icon are disabled.
 */
package com.lantator.zart;

import android.graphics.Color;
import android.widget.CompoundButton;

class GradientSelectedListener implements CompoundButton.OnCheckedChangeListener {

    final DialogoFondo dialog;

    GradientSelectedListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        // Nothing happens on uncheck, so another option's listener is what clears this styling.
        if (isChecked) {
            dialog.solidRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.gradientRadio.setTextAppearance(dialog.context, R.style.negrita);
            dialog.imageRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.cameraRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.galleryView.setEnabled(false);
            dialog.cameraView.setEnabled(false);
            dialog.solidFrame.setEnabled(false);
            dialog.endColorFrame.setEnabled(true);
            dialog.startColorFrame.setEnabled(true);
            dialog.randomButton.setEnabled(true);
            dialog.imageText.setTextAppearance(dialog.context, R.style.normal);
            dialog.cameraText.setTextAppearance(dialog.context, R.style.normal);
            dialog.solidText.setTextAppearance(dialog.context, R.style.normal);
            dialog.gradientText.setTextAppearance(dialog.context, R.style.negrita);
            // The frames show the saved COLOR_INICIAL_ELEGIDO and COLOR_FINAL_ELEGIDO values, or
            // -10 when a value was never saved, so reselecting the gradient restores the earlier
            // picks.
            dialog.startColorFrame.setBackgroundColor(dialog.prefs.getInt("COLOR_INICIAL_ELEGIDO", -10));
            dialog.endColorFrame.setBackgroundColor(dialog.prefs.getInt("COLOR_FINAL_ELEGIDO", -10));
            // The solid frame is masked with a half-transparent grey because it is disabled while
            // the gradient is active.
            dialog.solidFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            dialog.galleryView.setImageResource(R.drawable.icono_ir_a_galeria_gris);
        }
    }
}
