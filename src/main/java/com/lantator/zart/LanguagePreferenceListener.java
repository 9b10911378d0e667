package com.lantator.zart;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Builds and shows the language picker when its preference is clicked. A spinner lists
 * languageNames, and the entry for the stored language is preselected, or the entry for
 * FingerPaint.language when none is stored. OK and Cancel are wired to LanguageConfirmListener and
 * LanguageCancelListener. languageNames and languageCodes must be parallel arrays of the same
 * length, because a spinner position is read back as an index into the codes.
 */
class LanguagePreferenceListener implements Preference.OnPreferenceClickListener {
    final Preferencias preferences;
	private final String[] languageNames;
	private final String[] languageCodes;

	LanguagePreferenceListener(Preferencias preferencias, final String[] names, final String[] codes)
	{
		preferences = preferencias;
		languageNames = names;
		languageCodes = codes;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceClick(final Preference preference)
	{
		View languageDialogView = preferences.getLayoutInflater().inflate(R.layout.dialogo_cambiar_idioma, null, false);

		Spinner spinner;

		spinner = (Spinner) languageDialogView.findViewById(R.id.spinner_lista);
		// The adapter is filled from names, so spinner index k stands for languageCodes[k].
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(preferences.actividad, R.layout.elemento_lista_categorias_spinner, languageNames);

		spinner.setAdapter(adapter);

		// "-1" is the default meaning no language has been stored yet.
		String language = preferences.preferencias.getString("IDIOMA", "-1");
		if (!language.equals("-1"))
		{
			// The loop does not stop at the first match, so with duplicate codes the last one is
			// selected. If there is no match, the spinner keeps its default position 0. For
			// example, with codes {"es","en"} and a stored "en", setSelection(1) is called.
			for (int k = 0; k < languageCodes.length; k++)
			{
				if (languageCodes[k].equals(language))
				{
					spinner.setSelection(k);
				}
			}
		}
		else
		{
			for (int k = 0; k < languageCodes.length; k++)
			{
				if (languageCodes[k].equals(FingerPaint.language))
				{
					spinner.setSelection(k);
				}
			}
		}

		AlertDialog.Builder alert = new AlertDialog.Builder(preferences.actividad);
		alert.setIcon(R.drawable.icono_zart);
		alert.setTitle(" " + preferences.getResources().getString(R.string.publicidad_y_avisos));
		alert.setView(languageDialogView);

		// The confirm listener gets this same spinner, so it reads the selection at the moment OK
		// is pressed.
		alert.setPositiveButton(preferences.getResources().getString(R.string.aceptar), new LanguageConfirmListener(this, languageCodes, spinner))
			.setNegativeButton(R.string.cancel, new LanguageCancelListener(this));

		alert.create();
		alert.show();

		FingerPaint.tracker.setScreenName("Botón Dcha - IDIOMA");
		FingerPaint.tracker.send(new HitBuilders.ScreenViewBuilder().build());

		// Returning false lets the Preference's default click handling run as well.
		return false;
	}
}
