/*
 * Starts FingerPaint with the extra HE_ENTRADO_DESDE_ICONO set to SI, then finishes the host
 * activity so it does not stay on the back stack.
 */
package com.lantator.zart;

import android.content.Intent;

class PaintLauncher implements Runnable {

    final zart hostActivity;

    PaintLauncher(zart hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void run() {
        Intent i = new Intent(hostActivity, FingerPaint.class);
        i.putExtra("HE_ENTRADO_DESDE_ICONO", "SI");
        hostActivity.startActivity(i);
        hostActivity.finish();
    }
}
