/*
 * Checks, under Robolectric, that the news dialog shows on the start after the first, that
 * unticking its checkbox keeps it away, that a banner level higher than the saved one turns it
 * back on, and that the news page's script interface opens a share chooser. Starts are chained
 * through nextStart. It swaps in a fresh BannerLevelServer that answers a chosen level and
 * relaunches FingerPaint with the earlier start's intent, so the same shared preferences carry
 * over. Background BannerFetchThreads are joined after every start and after each test, so
 * preference writes are done before anything reads them.
 */
package com.lantator.zart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import zartserver.BannerLevelServer;

/**
 * The news dialog at start, the banner level from the server that re-enables it, and the
 * share-the-app link of the news page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Server of the latest nextStart; each call replaces it, and it is stopped once the test ends.
	 */
	private BannerLevelServer server;
	/**
	 * first is the launcher-driven start whose intent every later start reuses; second is the
	 * start where the news first shows, kept so the share test can read the activities it started.
	 */
	private FingerPaint first, second;

	@After
	public void stopServer() throws Exception {
		// Joining before stopping lets a fetch still talking to the server finish, instead of
		// losing its connection mid-request.
		joinBannerThreads();
		if (server != null) server.stop();
	}

	/** Waits for every BannerFetchThread that FingerPaint.onCreate started. */
	private static void joinBannerThreads() throws InterruptedException {
		// Live threads are scanned by type because the fetch threads start inside FingerPaint and
		// no reference to them reaches the test; a thread still running after 10 seconds is left,
		// and the loop moves on.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof BannerFetchThread) t.join(10000);
	}

	/** A next start of the drawing screen, with the same prefs, against a server answering level. */
	private FingerPaint nextStart(FingerPaint from, String level) throws Exception {
		if (server != null) server.stop();
		server = new BannerLevelServer(level, "1");
		// start() returns the base URL; it must be stored before setup() runs onCreate, which
		// starts the fetch.
		ZartUtils.serverBaseUrl = server.start();
		FingerPaint paint = Robolectric.buildActivity(FingerPaint.class, from.getIntent()).setup().get();
		// Runs the main-looper work posted during setup, such as showing the news dialog; the join
		// after it waits for the fetched level to be written, so callers read settled prefs.
		shadowOf(Looper.getMainLooper()).idle();
		joinBannerThreads();
		return paint;
	}

	private static SharedPreferences prefs(Context c) {
		return c.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
	}

	private static String flagKey() {
		// The version name is the key's prefix, so the flag is kept per app version.
		return ZartUtils.versionName + "-PUBLI_Y_AYUDAS";
	}

	/** The news dialog shown since the last reset, or null. */
	private static AlertDialog newsDialog() {
		// Only dialogs shown since the last ShadowDialog.reset are scanned; dismissed ones fail
		// isShowing, so after untickAndClose this returns null until a new news dialog shows.
		AlertDialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && d.findViewById(R.id.checkbox_mostrar_publicidad_y_avisos) != null) found = (AlertDialog) d;
		return found;
	}

	/** Unticks the news dialog's checkbox and closes it. */
	private static void untickAndClose(AlertDialog news) {
		CheckBox box = news.findViewById(R.id.checkbox_mostrar_publicidad_y_avisos);
		assertTrue("the checkbox starts ticked", box.isChecked());
		// performClick toggles the box, so the OK handler reads it unticked and stores false.
		box.performClick();
		news.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(news.isShowing());
	}

	/**
	 * The first start stores the per-version flag as true; the news dialog then shows at the
	 * next start, checkbox ticked, with its page.
	 */
	private AlertDialog newsAtSecondStart() throws Exception {
		first = StartTest.start();
		joinBannerThreads();
		// The default false means only a stored true passes.
		assertTrue(prefs(first).getBoolean(flagKey(), false));
		// Clears the first start's dialogs so newsDialog sees only what the second start shows.
		ShadowDialog.reset();
		second = nextStart(first, "0");
		AlertDialog news = newsDialog();
		assertNotNull("the flag shows the news at the next start", news);
		assertNotNull(news.findViewById(R.id.publicidad_y_avisos));
		return news;
	}

	@Test
	public void newsDialogUntickedStaysAwayAndLevelZeroSavesNothing() throws Exception {
		untickAndClose(newsAtSecondStart());
		// The default true means only a stored false passes.
		assertFalse(prefs(first).getBoolean(flagKey(), true));

		ShadowDialog.reset();
		FingerPaint third = nextStart(first, "0");
		assertNull("unticked, the news stays away", newsDialog());
		// Level 0 stores no FORZAR_BANNER at all.
		assertFalse(prefs(third).contains("FORZAR_BANNER"));
		assertFalse(prefs(third).getBoolean(flagKey(), true));
	}

	@Test
	public void raisedBannerLevelBringsTheNewsBack() throws Exception {
		untickAndClose(newsAtSecondStart());

		// Level 3 is above anything saved, so it is stored and the flag is set back to true.
		FingerPaint third = nextStart(first, "3");
		assertEquals(3, prefs(third).getInt("FORZAR_BANNER", -1));
		assertTrue(prefs(third).getBoolean(flagKey(), false));

		ShadowDialog.reset();
		nextStart(first, "0");
		AlertDialog news = newsDialog();
		assertNotNull("the raised level shows the news at the next start", news);
		untickAndClose(news);

		// A level that is not above the saved one changes nothing.
		FingerPaint fifth = nextStart(first, "3");
		assertEquals(3, prefs(fifth).getInt("FORZAR_BANNER", -1));
		// 3 is not above the saved 3, so the flag that the last untick set to false stays false.
		assertFalse(prefs(fifth).getBoolean(flagKey(), true));
	}

	@Test
	public void newsPageShareLinkOpensChooser() throws Exception {
		AlertDialog news = newsAtSecondStart();
		FingerPaint paint = second;
		WebView page = news.findViewById(R.id.publicidad_y_avisos);
		// The page's bridge object, registered on the WebView under the name jsinterface_zart.
		JSInterfaceParaAndroid js = (JSInterfaceParaAndroid) shadowOf(page).getJavascriptInterface("jsinterface_zart");
		assertNotNull("the page's jsinterface_zart", js);

		// The page calls in on the WebView's bridge thread, as a device does. Cancel shares nothing.
		final Throwable[] thrown = new Throwable[1];
		// Any exception on the bridge thread, such as UI work done off the main thread, lands in
		// thrown through the handler and fails the assertNull after join; the dialog itself comes
		// from work posted to the main looper, hence the idle.
		Thread bridge = new Thread(() -> js.interface_android(new String[] {"hola"}));
		bridge.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
		bridge.start();
		bridge.join();
		assertNull(thrown[0]);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		// The share prompt is a new dialog, not the news dialog itself.
		assertTrue(share != news && share.isShowing());
		share.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(paint).getNextStartedActivity());

		// The second call comes from the test thread, which is the main looper's thread, to reach
		// the OK path.
		js.interface_android(new String[] {"hola"});
		shadowOf(Looper.getMainLooper()).idle();
		share = ShadowAlertDialog.getLatestAlertDialog();
		TextView text = (TextView) shadowOf(share).getView();
		assertEquals(paint.getString(R.string.comparte_con_amigos), text.getText().toString());
		share.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// OK starts a chooser wrapping a plain-text ACTION_SEND whose subject and body are app
		// strings.
		Intent chooser = shadowOf(paint).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(paint.getString(R.string.selecciona_app_para_compartir),
				chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(paint.getString(R.string.asunto_share_with_friends), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(paint.getString(R.string.cuerpo_share_with_friends), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
