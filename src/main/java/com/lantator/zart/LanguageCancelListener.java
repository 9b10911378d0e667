package com.lantator.zart;

import android.content.DialogInterface;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Cancel button of the language dialog. It only sends an analytics screen view, so the stored
 * language stays as it was.
 */
class LanguageCancelListener implements DialogInterface.OnClickListener {
    final LanguagePreferenceListener parent;

    LanguageCancelListener(LanguagePreferenceListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The screen name marks this hit as the cancel case, separate from the confirmed choice.
        FingerPaint.tracker.setScreenName("Preferencias - IDIOMA Cancelar");
        FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
}
