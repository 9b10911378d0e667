package com.lantator.zart;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Spinner;

class LanguageConfirmListener implements DialogInterface.OnClickListener {
    final LanguagePreferenceListener parent;
    private final String[] codes;
    private final Spinner spinner;

    LanguageConfirmListener(LanguagePreferenceListener listener, final String[] languageCodes, final Spinner spinner) {
        parent = listener;
        codes = languageCodes;
        this.spinner = spinner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The selected position indexes codes, which relies on the spinner being filled from the
        // parallel names array.
        ZartUtils.setLanguage(parent.preferences.actividad, codes[spinner.getSelectedItemPosition()]);

        FingerPaint.tracker.a("Preferencias - IDIOMA ELEGIDO: " + codes[spinner.getSelectedItemPosition()]);
        FingerPaint.tracker.a(new com.google.android.gms.analytics.c().a());

        // The result is CANCELED even though a language was just set; then actividad is finished.
        parent.preferences.setResult(Activity.RESULT_CANCELED);
        parent.preferences.actividad.finish();

    }
}
