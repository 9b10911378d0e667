/*
 * Drives FingerPaint's left menu through the brush colour screen and the stroke screen under
 * Robolectric, and checks what reaches the brush Paint and the shared preferences. open() clicks a
 * menu item, takes the intent FingerPaint started for a result and builds that screen. The test
 * works the screen, then handBack() delivers its result so FingerPaint can apply it. pick() and
 * stroke() first assert that the screen shows the saved state and only then change it, so calling
 * them in sequence also checks that the previous call was saved. Preferences persist between
 * helper calls within a test, so the order of calls matters.
 */
package com.lantator.zart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPaint;

/** The brush colour screen (left menu 1) and the stroke screen (left menu 2). */
@RunWith(RobolectricTestRunner.class)
public class BrushTest {

	/** Clicks left menu item i and builds the screen FingerPaint opened for the given request. */
	static <T extends Activity> T open(FingerPaint paint, int item, Class<T> cls, int request) {
		// arcMenu1 is reached through the class, not through paint; item 0 opens the colour screen
		// and item 1 the stroke screen, as the request codes 997 and 999 checked by the callers
		// show.
		FingerPaint.arcMenu1.arcLayout.getChildAt(item).performClick();
		// getNextStartedActivityForResult takes the intent off the shadow's queue, so each click
		// is followed by exactly one open; if nothing was started it returns null and the next
		// line fails.
		ShadowActivity.IntentForResult started = shadowOf(paint).getNextStartedActivityForResult();
		assertEquals(cls.getName(), started.intent.getComponent().getClassName());
		assertEquals(request, started.requestCode);
		// setup() takes the screen through create, start and resume with the intent FingerPaint
		// sent.
		return Robolectric.buildActivity(cls, started.intent).setup().get();
	}

	/** Hands the finished screen's result back to FingerPaint. */
	static void handBack(FingerPaint paint, Activity child) {
		// The screen must have called finish() with RESULT_OK before its result is handed back; a
		// cancelled screen fails here.
		assertTrue(child.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
		// Robolectric recovers the request code by matching this intent against the one
		// FingerPaint started, so a fresh intent naming the child's class is enough; the child's
		// result intent is passed through as it is.
		shadowOf(paint).receiveResult(new Intent(paint, child.getClass()), Activity.RESULT_OK,
				shadowOf(child).getResultIntent());
		// Runs what FingerPaint posted to the main looper while handling the result, so the brush
		// is current when the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; reading through the application gives the same file the
		// activities write, named by ZartUtils.prefsName.
		return RuntimeEnvironment.getApplication().getSharedPreferences(ZartUtils.prefsName, 0);
	}

	/** Opens the colour screen, moves the picker's bars to r, g, b, presses OK and hands the result back. */
	static int pick(FingerPaint paint, int r, int g, int b) {
		DialogoColorTrazo screen = open(paint, 0, DialogoColorTrazo.class, 997);
		// Read before any bar moves: this is the colour the picker must open on.
		int before = paint.brushPaint.getColor();
		screen.findViewById(R.id.boton_elegir_color).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup bars = (ViewGroup) shadowOf(picker).getView();
		int[] rgb = { r, g, b };
		int[] now = { Color.red(before), Color.green(before), Color.blue(before) };
		for (int i = 0; i < 3; i++) {
			// The bars come after one other child of the picker's view, so red, green and blue are
			// children 1, 2 and 3.
			SeekBar bar = (SeekBar) bars.getChildAt(i + 1);
			assertEquals("the picker opens on the brush colour", now[i], bar.getProgress());
			bar.setProgress(rgb[i]);
		}
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		handBack(paint, screen);
		// Color.rgb sets alpha to 255, so this is the value COLOR_DE_PINCEL should hold, not the
		// brush colour whose alpha TRANSPARENCIA sets.
		return Color.rgb(r, g, b);
	}

	/** The host's Paint keeps alpha apart from the colour; on Android setColor also sets the alpha. */
	@Implements(android.graphics.Paint.class)
	public static class ColourWithAlphaPaint extends ShadowPaint {
		@Implementation
		protected void setColor(int color) {
			super.setColor(color);
			// Color.alpha takes the top byte, so a colour from Color.rgb resets alpha to 255; a
			// later alpha check then passes only if FingerPaint sets the alpha again after
			// setColor.
			setAlpha(Color.alpha(color));
		}
	}

	@Test
	@Config(shadows = ColourWithAlphaPaint.class)
	public void pickedColourReachesBrushAndFillsRecentSlotsRoundAfterEight() throws Exception {
		FingerPaint paint = StartTest.start();
		// A 50% stroke first: each pick keeps the alpha that TRANSPARENCIA gives.
		stroke(paint, R.id.radiobutton_plano, R.id.radiobutton_50, 7);
		int[] picked = new int[9];
		for (int n = 0; n < 9; n++) {
			// For n = 8 the bars go to 170, 120 and 40, so every value stays within 0..255 across
			// the nine picks.
			picked[n] = pick(paint, 20 * n + 10, 200 - 10 * n, 5 * n);
			// Only the RGB bytes are compared, since the brush carries alpha 127 while picked[n]
			// carries 255.
			assertEquals(picked[n] & 0xFFFFFF, paint.brushPaint.getColor() & 0xFFFFFF);
			assertEquals(255 - 128, paint.brushPaint.getAlpha());
			assertEquals(picked[n], prefs().getInt("COLOR_DE_PINCEL", 0));
			// Pick n goes to slot n % 8 + 1: picks 0 to 7 fill slots 1 to 8, and pick 8 writes
			// slot 1 again.
			assertEquals(picked[n], prefs().getInt("ULTIMO_COLOR_" + (n % 8 + 1), 0));
			// The pointer names the slot the next pick will use: after pick 6 it is 8, after pick
			// 7 it wraps from 9 to 1, after pick 8 it is 2.
			assertEquals(n % 8 + 2 > 8 ? 1 : n % 8 + 2, prefs().getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 0));
		}
		// The ninth pick went round into slot 1; slot 2 still holds the second pick.
		assertEquals(picked[1], prefs().getInt("ULTIMO_COLOR_2", 0));
		assertEquals(2, prefs().getInt("QUE_COLOR_DE_LOS_8_ME_TOCA", 0));

		// The screen shows the recent colours on its swatches.
		DialogoColorTrazo screen = open(paint, 0, DialogoColorTrazo.class, 997);
		// Slot 1 holds the ninth pick and slot 8 the eighth, so each swatch shows its own slot,
		// not the order of picking.
		assertEquals(picked[8], ((ColorDrawable) screen.findViewById(R.id.ultimo_color_1).getBackground()).getColor());
		assertEquals(picked[7], ((ColorDrawable) screen.findViewById(R.id.ultimo_color_8).getBackground()).getColor());
	}

	@Test
	public void recentColourReachesBrush() throws Exception {
		FingerPaint paint = StartTest.start();
		int[] slots = { R.id.ultimo_color_1, R.id.ultimo_color_2, R.id.ultimo_color_3, R.id.ultimo_color_4,
				R.id.ultimo_color_5, R.id.ultimo_color_6, R.id.ultimo_color_7, R.id.ultimo_color_8 };
		for (int n = 0; n < 8; n++) {
			// Read before the screen opens, so the expectation is whatever the slot held at that
			// moment.
			int stored = prefs().getInt("ULTIMO_COLOR_" + (n + 1), 0);
			DialogoColorTrazo screen = open(paint, 0, DialogoColorTrazo.class, 997);
			screen.findViewById(slots[n]).performClick();
			handBack(paint, screen);
			// The whole int is compared, alpha included: a recent colour reaches the brush
			// unchanged.
			assertEquals("slot " + (n + 1), stored, paint.brushPaint.getColor());
			assertEquals(stored, prefs().getInt("COLOR_DE_PINCEL", 0));
		}
	}

	/** Opens the stroke screen, checks it shows the saved choices, makes new ones and accepts. */
	static void stroke(FingerPaint paint, int type, int alphaRadio, int width) {
		DialogoTipoTrazo screen = open(paint, 1, DialogoTipoTrazo.class, 999);
		SharedPreferences p = prefs();
		assertEquals(p.getBoolean("PLANO", false), screen.radioPlano.isChecked());
		assertEquals(p.getBoolean("3D", false), screen.radio3D.isChecked());
		assertEquals(p.getBoolean("SPRAY", false), screen.radioSpray.isChecked());
		// -1 is only the default for a missing key; the bar cannot show -1, so a missing GROSOR
		// fails the next check.
		int saved = p.getInt("GROSOR", -1);
		assertEquals(saved, screen.barraGrosor.getProgress());
		assertEquals(saved + "", screen.textoGrosor.getText().toString());
		// TRANSPARENCIA is saved as the share's string, and radio i must be checked exactly when
		// its string is saved: radiobutton_50 goes with "128".
		String[] shares = { "0", "64", "128", "192" };
		int[] radios = { R.id.radiobutton_0, R.id.radiobutton_25, R.id.radiobutton_50, R.id.radiobutton_75 };
		for (int i = 0; i < 4; i++)
			assertEquals(shares[i].equals(p.getString("TRANSPARENCIA", "")),
					((android.widget.RadioButton) screen.findViewById(radios[i])).isChecked());

		screen.findViewById(type).performClick();
		screen.findViewById(alphaRadio).performClick();
		// A progress set from code still calls the bar's listener, which the next line checks
		// through the label.
		screen.barraGrosor.setProgress(width);
		assertEquals(width + "", screen.textoGrosor.getText().toString());
		screen.findViewById(R.id.boton_aceptar).performClick();
		handBack(paint, screen);
		// The width is the bar's progress unscaled: progress 7 gives a stroke width of 7.0.
		assertEquals(width, paint.brushPaint.getStrokeWidth(), 0f);
	}

	@Test
	public void strokeSettingsReachBrushAndShowWhenOpenedAgain() throws Exception {
		FingerPaint paint = StartTest.start();

		stroke(paint, R.id.radiobutton_spray, R.id.radiobutton_25, 12);
		// Spray gives a BlurMaskFilter, and the 25 radio gives alpha 255 - 64 = 191.
		assertTrue(paint.brushPaint.getMaskFilter() instanceof BlurMaskFilter);
		assertEquals(255 - 64, paint.brushPaint.getAlpha());

		stroke(paint, R.id.radiobutton_3D, R.id.radiobutton_75, 40);
		// 3D gives an EmbossMaskFilter, and the 75 radio leaves alpha 63.
		assertTrue(paint.brushPaint.getMaskFilter() instanceof EmbossMaskFilter);
		assertEquals(255 - 192, paint.brushPaint.getAlpha());

		stroke(paint, R.id.radiobutton_plano, R.id.radiobutton_50, 7);
		// Plain removes the mask filter that the 3D stroke left behind.
		assertNull(paint.brushPaint.getMaskFilter());
		assertEquals(255 - 128, paint.brushPaint.getAlpha());

		// Each opening above checked it showed the choices saved before it; so does this last one.
		DialogoTipoTrazo again = open(paint, 1, DialogoTipoTrazo.class, 999);
		assertTrue(again.radioPlano.isChecked() && !again.radio3D.isChecked() && !again.radioSpray.isChecked());
		assertTrue(again.radioTransparencia50.isChecked());
		assertEquals(7, again.barraGrosor.getProgress());
	}
}
