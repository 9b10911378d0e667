package com.lantator.zart;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Confirm button of the language dialog. It applies the code at the spinner's selected position,
 * logs it to analytics, then closes the preferences activity with RESULT_CANCELED.
 */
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
        // The spinner position is used directly as an index into codes. The spinner's adapter was
        // filled from the names array in the same order, so position 1 maps to codes[1].
        ZartUtils.setLanguage(parent.preferences.actividad, codes[spinner.getSelectedItemPosition()]);

        FingerPaint.tracker.setScreenName("Preferencias - IDIOMA ELEGIDO: " + codes[spinner.getSelectedItemPosition()]);
        FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The result is set before finish so the caller gets it when the activity closes.
        parent.preferences.setResult(Activity.RESULT_CANCELED);
        parent.preferences.actividad.finish();

    }
}
