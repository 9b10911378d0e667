/*
 * Checks Preferencias, which FingerPaint opens from the right menu with request 995: the help and
 * credits dialogs, the store and share intents, the language picker and restore defaults. Entries
 * are tapped by finding their row through the list adapter, and the dialog each one opens is read
 * as the latest AlertDialog and closed through its buttons. The main looper is idled after each
 * step so handlers run. Results go back to FingerPaint by hand with receiveResult. The default
 * Locale is saved before each test and restored after it, because the language entry changes it
 * for the whole process and would leak into later tests.
 */
package com.lantator.zart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import zartserver.BannerLevelServer;

/** Settings (right menu item 0 -> Preferencias, request 995): each entry, restore defaults, language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Default locale at test start, set back in restoreLocale.
	 */
	private Locale saved;
	/**
	 * Kept across openSettings calls in one test so a second open uses the same FingerPaint; the
	 * restore test assigns it first so its edited prefs are the ones restored.
	 */
	private FingerPaint paint;

	@Before
	public void keepLocale() { saved = Locale.getDefault(); }

	@After
	public void restoreLocale() { Locale.setDefault(saved); }

	/** Clicks the right menu's settings item and opens the Preferencias it asks for with request 995. */
	private Preferencias openSettings() throws Exception {
		if (paint == null) paint = StartTest.start();
		// Child index 0 of the right menu is the settings item.
		FingerPaint.arcMenu2.arcLayout.getChildAt(0).performClick();
		ShadowActivity.IntentForResult next = shadowOf(paint).getNextStartedActivityForResult();
		assertEquals(Preferencias.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(995, next.requestCode);
		// Preferencias is built from the intent FingerPaint asked to start, so it gets the same
		// extras.
		Preferencias settings = Robolectric.buildActivity(Preferencias.class, next.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	/** Taps the entry with this key in the settings list, as a user's touch on its row does. */
	private static void tap(Preferencias settings, String key) {
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are matched by identity with the Preference object, and performItemClick goes
			// through the list's item-click route, the same one a touch takes.
			if (list.getAdapter().getItem(i) == settings.findPreference(key)) {
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// A key with no row fails here and names the missing key.
		throw new AssertionError("no entry " + key);
	}

	private static AlertDialog shownDialog() {
		// Fails if no dialog has been shown or if the latest one has already been dismissed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static String dialogText() {
		// These dialogs carry their text in a TextView set as the dialog's view, so the text is
		// read from that view.
		return ((TextView) shadowOf(shownDialog()).getView()).getText().toString();
	}

	@Test
	public void helpAndCreditsShowTheirDialogs() throws Exception {
		Preferencias settings = openSettings();
		tap(settings, "pref_ayuda");
		assertEquals(settings.getString(R.string.texto_ayuda), dialogText());
		// The help title is the help string, " - " and the app name.
		assertEquals(settings.getString(R.string.ayuda) + " - " + settings.getString(R.string.app_name),
				shadowOf(shownDialog()).getTitle().toString());
		shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		tap(settings, "pref_creditos");
		assertEquals(settings.getString(R.string.texto_creditos), dialogText());
		// The credits title is checked literally, including its leading space.
		assertEquals(" " + settings.getString(R.string.app_name) + " 1.0", shadowOf(shownDialog()).getTitle().toString());
		// Neither dialog finishes the settings screen.
		assertFalse(settings.isFinishing());
	}

	@Test
	public void storeAndShareEntriesStartTheirIntents() throws Exception {
		Preferencias settings = openSettings();
		// Each row pairs a preference key with the market URI its ACTION_VIEW intent must carry.
		String[][] store = {{"pref_vota_5_estrellas", "market://details?id=com.lantator.zart"},
				{"pref_check_for_updates", "market://details?id=com.lantator.zart"},
				{"pref_descubre_mas_de_lantator", "market://search?q=pub:ExampleSoft"}};
		for (String[] entry : store) {
			tap(settings, entry[0]);
			// getNextStartedActivity takes the intent off the queue, so each pass sees only the
			// intent started by its own tap.
			Intent started = shadowOf(settings).getNextStartedActivity();
			assertEquals(entry[0], Intent.ACTION_VIEW, started.getAction());
			assertEquals(entry[0], entry[1], started.getDataString());
		}

		// The key is spelled here exactly as the preference defines it.
		tap(settings, "pref_share_whith_friends");
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(settings.getString(R.string.selecciona_app_para_compartir),
				chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(settings.getString(R.string.asunto_share_with_friends), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(settings.getString(R.string.cuerpo_share_with_friends), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void languageOkSavesAndAppliesTheChosenLocaleAndReopensOnIt() throws Exception {
		// Starting in Italian shows that the preselection follows the current language while
		// nothing is saved.
		Locale.setDefault(new Locale("it"));
		Preferencias settings = openSettings();
		// Brush width before the change, used to show that FingerPaint keeps its state.
		int grosor = paint.prefs.getInt("GROSOR", -1);
		tap(settings, "pref_idioma");
		Spinner spinner = shownDialog().findViewById(R.id.spinner_lista);
		// The spinner lists 14 languages, and position 7 is French.
		assertEquals(14, spinner.getCount());
		// Nothing saved yet: the current language (Italian) is preselected.
		assertEquals("ITALIANO", spinner.getSelectedItem());
		spinner.setSelection(7);
		assertEquals("FRANÇAIS", spinner.getSelectedItem());
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The choice is stored as a language code and also applied to the default locale and to
		// the settings context's resources.
		assertEquals("fr", paint.getSharedPreferences(ZartUtils.prefsName, 0).getString("IDIOMA", null));
		assertEquals("fr", Locale.getDefault().getLanguage());
		assertEquals("fr", settings.getBaseContext().getResources().getConfiguration().locale.getLanguage());
		assertTrue(settings.isFinishing());
		// The language is not a restore: FingerPaint gets no RESULT_OK and stays as it is.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
		// The cancelled result is handed back by hand; FingerPaint neither finishes nor changes
		// GROSOR.
		shadowOf(paint).receiveResult(new Intent(paint, Preferencias.class), Activity.RESULT_CANCELED, null);
		assertFalse(paint.isFinishing());
		assertEquals(grosor, paint.prefs.getInt("GROSOR", -1));

		// Opened again, the spinner shows the saved French, not FingerPaint's start language.
		Locale.setDefault(new Locale("it"));
		tap(openSettings(), "pref_idioma");
		assertEquals("FRANÇAIS", ((Spinner) shownDialog().findViewById(R.id.spinner_lista)).getSelectedItem());
	}

	@Test
	public void restoreOkRelaunchesTheAppWithTheFirstStartDefaults() throws Exception {
		// Assigned before openSettings so that call reuses this FingerPaint and its prefs.
		paint = StartTest.start();
		SharedPreferences prefs = paint.prefs;
		String publi = ZartUtils.versionName + "-PUBLI_Y_AYUDAS";
		// Every key that restore touches gets a value other than its default, and the news flag is
		// set false, so each check after the restore proves a reset; commit writes the values
		// before the settings screen opens.
		prefs.edit().putInt("GROSOR", 80).putBoolean("3D", false).putBoolean("PLANO", true).putBoolean("SPRAY", true)
				.putString("TRANSPARENCIA", "50").putString("FONDO_QUE_TENGO", "COLOR_SOLIDO")
				.putInt("COLOR_TEXTO", 0xff123456).putBoolean(publi, false).commit();
		Preferencias settings = openSettings();

		// Cancel keeps everything; OK hands RESULT_OK back.
		tap(settings, "pref_restaurar");
		assertEquals(settings.getString(R.string.texto_restaurar), dialogText());
		shownDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(settings.isFinishing());
		// Cancel left GROSOR at 80.
		assertEquals(80, prefs.getInt("GROSOR", -1));
		tap(settings, "pref_restaurar");
		shownDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

		// RESULT_OK makes FingerPaint write the defaults, remove the news flag, finish, and start
		// the launcher.
		shadowOf(paint).receiveResult(new Intent(paint, Preferencias.class), Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idle();
		// First-start defaults: width 30, 3D on, PLANO and SPRAY off, transparency "0", black text
		// and a gradient background.
		assertEquals(30, prefs.getInt("GROSOR", -1));
		assertTrue(prefs.getBoolean("3D", false));
		assertFalse(prefs.getBoolean("PLANO", true));
		assertFalse(prefs.getBoolean("SPRAY", true));
		assertEquals("0", prefs.getString("TRANSPARENCIA", null));
		assertEquals(0xff000000, prefs.getInt("COLOR_TEXTO", 0));
		assertEquals("COLOR_GRADIENTE", prefs.getString("FONDO_QUE_TENGO", null));
		// The news flag is removed rather than set, so the next start writes it afresh.
		assertFalse(prefs.contains(publi));
		assertTrue(paint.isFinishing());

		// The relaunch is a MAIN launcher intent aimed at zart.
		Intent relaunch = shadowOf(paint).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, relaunch.getAction());
		assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(zart.class.getName(), relaunch.getComponent().getClassName());

		// The relaunched app draws with the default width and shows the news page again.
		ZartUtils.serverBaseUrl = new BannerLevelServer("0", "1").start();
		// Same steps as StartTest.start: wait for copyHandler, drain its looper and then the main
		// looper, then build the FingerPaint that zart started.
		zart launcher = Robolectric.buildActivity(zart.class, relaunch).setup().get();
		long deadline = System.currentTimeMillis() + 10000;
		while (launcher.copyHandler == null && System.currentTimeMillis() < deadline) Thread.sleep(20);
		shadowOf(launcher.copyHandler.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		FingerPaint again = Robolectric.buildActivity(FingerPaint.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		// The new brush takes the restored width of 30.
		assertEquals(30f, again.brushPaint.getStrokeWidth(), 0f);
		// The first start after the restore stores the news flag as true again.
		assertTrue(prefs.getBoolean(publi, false));
	}
}
