/*
 * Checks the own-drawings screen DibujosDelUsuario against real files in ZartUtils.basePath.
 * Drawings are saved through FingerPaint's right menu, and the screen is built from the intent
 * FingerPaint started for result. Its gallery is then driven by selection and button clicks.
 * Results are handed back to FingerPaint by hand with receiveResult, using the opening intent kept
 * in opened. Before each save, save waits until the clock's second has changed, so consecutive
 * saves never share a second and the newest-first listing has distinct files to order.
 */
package com.lantator.zart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

/** Own drawings (right menu item 4, DibujosDelUsuario): list, delete, share, set as background. */
@RunWith(RobolectricTestRunner.class)
public class OwnDrawingsTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts only plain files, so subdirectories under basePath never enter the before/after
	 * comparison.
	 */
	private static List<String> files() {
		List<String> names = new ArrayList<String>();
		for (File f : new File(ZartUtils.basePath).listFiles()) if (f.isFile()) names.add(f.getName());
		return names;
	}

	/** Saves the drawing through right menu item 2, in a later second than any earlier save. */
	private static String save(FingerPaint paint) throws Exception {
		// Busy-waits until the wall clock's second ticks over; for example, a call at 12.98 s
		// sleeps until 13.00 s.
		long second = System.currentTimeMillis() / 1000;
		while (System.currentTimeMillis() / 1000 == second) Thread.sleep(20);
		// The diff of listings before and after isolates the saved file; asserting exactly one new
		// name catches a save that wrote nothing.
		List<String> before = files();
		// Child index 1 is right menu item 2, the save item.
		FingerPaint.arcMenu2.arcLayout.getChildAt(1).performClick();
		idle();
		List<String> after = files();
		after.removeAll(before);
		assertEquals(1, after.size());
		assertTrue(after.get(0), after.get(0).matches("Z-Art \\d{14}\\.jpg"));
		return after.get(0);
	}

	/**
	 * The latest open's request, kept so tests can return a result to FingerPaint under its
	 * intent.
	 */
	private ShadowActivity.IntentForResult opened;

	/** Opens own drawings through right menu item 4 and waits until the gallery is loaded. */
	private DibujosDelUsuario open(FingerPaint paint) throws Exception {
		FingerPaint.arcMenu2.arcLayout.getChildAt(3).performClick();
		opened = shadowOf(paint).getNextStartedActivityForResult();
		assertEquals(998, opened.requestCode);
		assertEquals(DibujosDelUsuario.class.getName(), opened.intent.getComponent().getClassName());
		DibujosDelUsuario own = Robolectric.buildActivity(DibujosDelUsuario.class, opened.intent).setup().get();
		// The gallery turns visible only once loading ends, so the loop sleeps and runs posted
		// work for up to 10 seconds; the assertion after it turns a timeout into a failure.
		long deadline = System.currentTimeMillis() + 10000;
		while (own.galeria.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(View.VISIBLE, own.galeria.getVisibility());
		// Runs any work posted when the gallery became visible.
		idle();
		return own;
	}

	private static void select(DibujosDelUsuario own, int position) {
		own.galeria.setSelection(position);
		idle();
		// Confirms setSelection took effect before a button acts on the selection.
		assertEquals(position, own.galeria.getSelectedItemPosition());
	}

	private static AlertDialog askDelete(DibujosDelUsuario own) {
		own.botonEliminar.performClick();
		idle();
		// The delete button's confirmation is the latest alert dialog.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle().toString();
	}

	@Test
	public void listsSavedDrawingsNewestFirstAndDeletesTheSelectedOne() throws Exception {
		FingerPaint paint = StartTest.start();
		String older = save(paint);
		String newer = save(paint);
		DibujosDelUsuario own = open(paint);
		// Two saves come back newest first, so position 0 is newer and position 1 is older.
		assertEquals(Arrays.asList(newer, older), own.nombresArchivos);
		assertEquals(2, own.galeria.getAdapter().getCount());

		select(own, 1);
		AlertDialog dialog = askDelete(own);
		// The title ends with a space, the selected file's name and a question mark, which ties
		// position 1 to older.
		assertTrue(title(dialog), title(dialog).endsWith(" " + older + "?"));
		// Cancel leaves both the file on disk and the gallery's count.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(new File(ZartUtils.basePath + older).exists());
		assertEquals(2, own.galeria.getAdapter().getCount());

		select(own, 0);
		dialog = askDelete(own);
		assertTrue(title(dialog), title(dialog).endsWith(" " + newer + "?"));
		// OK removes the file and drops it from nombresArchivos and the adapter.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(new File(ZartUtils.basePath + newer).exists());
		assertEquals(Arrays.asList(older), own.nombresArchivos);
		assertEquals(1, own.galeria.getAdapter().getCount());
	}

	@Test
	public void sharesTheSelectedDrawingAndBackCancels() throws Exception {
		FingerPaint paint = StartTest.start();
		String older = save(paint);
		save(paint);
		DibujosDelUsuario own = open(paint);
		select(own, 1);
		own.botonCompartir.performClick();
		Intent chooser = shadowOf(own).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared stream is a file URI of the selected file, here older at position 1.
		assertEquals(Uri.fromFile(new File(ZartUtils.basePath + older)), share.getParcelableExtra(Intent.EXTRA_STREAM));

		// A down and up pair of Back finishes the screen with RESULT_CANCELED.
		own.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		own.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(own.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(own).getResultCode());
		// A cancelled return leaves fadeView as the ad container's first child.
		shadowOf(paint).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
		idle();
		assertSame(ZartUtils.fadeView, paint.adContainer.getChildAt(0));
	}

	@Test
	public void setsTheSelectedDrawingAsFingerPaintBackground() throws Exception {
		FingerPaint paint = StartTest.start();
		String older = save(paint);
		save(paint);
		DibujosDelUsuario own = open(paint);
		select(own, 1);
		own.botonEstablecerFondo.performClick();
		// The button writes the selected path and the IMAGEN background type to FingerPaint's
		// prefs before finishing with RESULT_OK.
		SharedPreferences prefs = paint.prefs;
		assertEquals(ZartUtils.basePath + older, prefs.getString("IMAGEN_ELEGIDA", null));
		assertEquals("IMAGEN", prefs.getString("FONDO_QUE_TENGO", null));
		assertTrue(own.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());

		shadowOf(paint).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(own).getResultIntent());
		idle();
		// The background uses backgroundBitmap, which is a different bitmap from the drawing's
		// canvasBitmap.
		BitmapDrawable background = (BitmapDrawable) paint.backgroundLayout.getBackground();
		assertSame(paint.backgroundBitmap, background.getBitmap());
		assertNotSame(paint.canvasBitmap, background.getBitmap());
		assertSame(ZartUtils.fadeView, paint.adContainer.getChildAt(0));
	}

	@Test
	public void aFileThatIsNotAPictureIsListedAndSetAsBackgroundStoresNone() throws Exception {
		// As on a device, data that is no picture decodes to null (Robolectric makes up a bitmap by default).
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		FingerPaint paint = StartTest.start();
		File text = new File(ZartUtils.basePath + "notas.txt");
		FileWriter w = new FileWriter(text);
		w.write("not a picture");
		w.close();
		// Setting the text file's time one minute back makes it older than the drawing, so it
		// lists second; this shows listing goes by modification time, whatever the file type.
		assertTrue(text.setLastModified(System.currentTimeMillis() - 60000));
		String drawing = save(paint);
		DibujosDelUsuario own = open(paint);
		assertEquals(Arrays.asList(drawing, text.getName()), own.nombresArchivos);
		assertEquals(2, own.galeria.getAdapter().getCount());

		select(own, 1);
		own.botonEstablecerFondo.performClick();
		// A file that does not decode to a picture stores "-1" as the chosen image, while the
		// background type is still IMAGEN.
		assertEquals("-1", paint.prefs.getString("IMAGEN_ELEGIDA", null));
		assertEquals("IMAGEN", paint.prefs.getString("FONDO_QUE_TENGO", null));
		assertEquals(Activity.RESULT_OK, shadowOf(own).getResultCode());

		shadowOf(paint).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(own).getResultIntent());
		idle();
		BitmapDrawable background = (BitmapDrawable) paint.backgroundLayout.getBackground();
		// With no usable picture the background falls back to canvasBitmap, and the banner stays.
		assertSame(paint.canvasBitmap, background.getBitmap());
		assertSame(ZartUtils.fadeView, paint.adContainer.getChildAt(0));
	}
}
