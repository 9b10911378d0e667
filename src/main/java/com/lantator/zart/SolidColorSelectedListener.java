/*
 * When the solid radio becomes checked, this makes the single solid color frame the active
 * control. The solid radio and its label switch to the negrita style. The gradient frames, the
 * random button and both icons are disabled, with the icons set to their grey drawables.
 */
package com.lantator.zart;

import android.graphics.Color;
import android.widget.CompoundButton;

class SolidColorSelectedListener implements CompoundButton.OnCheckedChangeListener {

    final DialogoFondo dialog;

    SolidColorSelectedListener(DialogoFondo dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {

        // Unchecking is ignored; whichever option turns on next restyles the shared widgets.
        if (isChecked) {
            dialog.solidRadio.setTextAppearance(dialog.context, R.style.negrita);
            dialog.gradientRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.imageRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.cameraRadio.setTextAppearance(dialog.context, R.style.normal);
            dialog.galleryView.setEnabled(false);
            dialog.cameraView.setEnabled(false);
            dialog.solidFrame.setEnabled(true);
            dialog.endColorFrame.setEnabled(false);
            dialog.startColorFrame.setEnabled(false);
            dialog.randomButton.setEnabled(false);
            dialog.imageText.setTextAppearance(dialog.context, R.style.normal);
            dialog.cameraText.setTextAppearance(dialog.context, R.style.normal);
            dialog.solidText.setTextAppearance(dialog.context, R.style.negrita);
            dialog.gradientText.setTextAppearance(dialog.context, R.style.normal);
            // The gradient frames are masked with a half-transparent grey, Color.argb(128, 128,
            // 128, 128), while they are disabled.
            dialog.endColorFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            dialog.startColorFrame.setBackgroundColor(Color.argb(128, 128, 128, 128));
            // The solid frame shows the saved COLOR_SOLIDO_ELEGIDO, or -10 when none was saved, so
            // reselecting solid restores the last pick.
            dialog.solidFrame.setBackgroundColor(dialog.prefs.getInt("COLOR_SOLIDO_ELEGIDO", -10));
            dialog.galleryView.setImageResource(R.drawable.icono_ir_a_galeria_gris);
            dialog.cameraView.setImageResource(R.drawable.icono_ir_a_camara_gris);
        }
    }
}
