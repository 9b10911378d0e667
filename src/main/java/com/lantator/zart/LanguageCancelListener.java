package com.lantator.zart;

import android.content.DialogInterface;

class LanguageCancelListener implements DialogInterface.OnClickListener {
    final LanguagePreferenceListener parent;

    LanguageCancelListener(LanguagePreferenceListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        FingerPaint.tracker.a("Preferencias - IDIOMA Cancelar");
        FingerPaint.tracker.a(new com.google.android.gms.analytics.c().a());

    }
}
