/*
 * Robolectric tests that open DialogoFondo from FingerPaint's arc menu, drive it by clicks and
 * faked activity results, then hand its result back. Each test checks both the stored preferences
 * and the drawable on backgroundLayout. openDialog stores the launching Intent in dialogIntent,
 * which returnToPaint reuses, so every returnToPaint must follow an openDialog. Each test starts
 * its own FingerPaint through StartTest.start, and idle drains the main looper so posted work runs
 * before the asserts.
 */
package com.lantator.zart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The background screen DialogoFondo, from left menu item 5 back to FingerPaint's background. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private FingerPaint paint;
	private Intent dialogIntent;

	/** Left menu item 5 opens DialogoFondo for request 998; builds it as the host would. */
	private DialogoFondo openDialog() {
		FingerPaint.arcMenu1.arcLayout.getChildAt(4).performClick();
		idle();
		IntentForResult started = shadowOf(paint).getNextStartedActivityForResult();
		assertEquals(DialogoFondo.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(998, started.requestCode);
		dialogIntent = started.intent;
		// setup() takes the activity through its start-up lifecycle, so onCreate has wired the
		// listeners and checked a radio button.
		return Robolectric.buildActivity(DialogoFondo.class, dialogIntent).setup().get();
	}

	/** Hands DialogoFondo's result back to FingerPaint. */
	private void returnToPaint(DialogoFondo dialog) {
		// The reply goes to the same Intent FingerPaint started, so FingerPaint matches it to
		// request 998.
		shadowOf(paint).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		idle();
	}

	/** In the open picker (started on from), moves the red bar and presses OK; returns the new colour. */
	private static int pickOtherRed(int from) {
		// Moving red by 100 modulo 256 always changes it: a red of 200 becomes 44, and 44 becomes
		// 144.
		int red = (Color.red(from) + 100) % 256;
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup layout = (ViewGroup) ((ShadowAlertDialog) Shadow.extract(picker)).getView();
		((SeekBar) layout.getChildAt(1)).setProgress(red);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The expected colour is built apart from the picker, keeping alpha, green and blue, so
		// the asserts check what the picker actually returned.
		return Color.argb(Color.alpha(from), red, Color.green(from), Color.blue(from));
	}

	private static void idle() {
		// Runs every task queued on the main looper, such as posted runnables and dialog
		// callbacks, before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences prefs() {
		return paint.getSharedPreferences(ZartUtils.prefsName, 0);
	}

	private static File writePicture(File file, Bitmap.CompressFormat format) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A blank 40 by 60 picture; PNG ignores the quality of 90, while JPEG uses it.
		Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(format, 90, out);
		out.close();
		return file;
	}

	private void assertPictureBackground(String type, String path) {
		assertEquals(type, prefs().getString("FONDO_QUE_TENGO", null));
		assertEquals(path, prefs().getString("IMAGEN_ELEGIDA", null));
		Drawable bg = paint.backgroundLayout.getBackground();
		assertTrue("background " + bg, bg instanceof BitmapDrawable);
		Bitmap bitmap = ((BitmapDrawable) bg).getBitmap();
		assertNotNull(bitmap);
		assertFalse(bitmap.isRecycled());
		// The written 40x60 picture, fitted to the screen width: not the blank fallback of an unreadable file.
		assertSame(paint.backgroundBitmap, bitmap);
		assertEquals(ZartUtils.screenWidth, bitmap.getWidth());
		// Height is 3/2 of the width, as in the 40 by 60 source: a 480-pixel screen gives 480 by
		// 720.
		assertEquals(bitmap.getWidth() * 3 / 2, bitmap.getHeight());
	}

	/** Draws one stroke on the drawing view. */
	private void stroke() {
		long t = SystemClock.uptimeMillis();
		// All three events share the same down time, so they form one stroke from (50, 50) to
		// (120, 140).
		paint.drawView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		paint.drawView.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 140, 0));
		paint.drawView.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 140, 0));
	}

	@Test
	public void solidColourFromPickerBecomesBackgroundAndStartsCheckedNextTime() throws Exception {
		paint = StartTest.start();
		DialogoFondo dialog = openDialog();
		// Whatever type the start stored is none of COLOR_SOLIDO, IMAGEN or CAMARA, since the
		// gradient is checked.
		assertTrue("the start's gradient starts checked", dialog.gradientRadio.isChecked());
		dialog.solidRadio.performClick();
		dialog.solidFrame.performClick();
		// The picker opens on the stored solid colour, so the new colour differs from it only in
		// red.
		int chosen = pickOtherRed(prefs().getInt("COLOR_SOLIDO_ELEGIDO", -10));
		assertEquals(chosen, prefs().getInt("COLOR_SOLIDO_ELEGIDO", 0));
		dialog.findViewById(R.id.boton_aceptar).performClick();
		assertTrue(dialog.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		// The stroke is drawn while the dialog is still open, so the assert below shows that a
		// background change keeps existing strokes.
		stroke();
		returnToPaint(dialog);

		assertEquals("COLOR_SOLIDO", prefs().getString("FONDO_QUE_TENGO", null));
		Drawable bg = paint.backgroundLayout.getBackground();
		assertTrue("background " + bg, bg instanceof ColorDrawable);
		assertEquals(chosen, ((ColorDrawable) bg).getColor());
		assertEquals("the strokes stay over the new background", 1, paint.strokes.size());

		// Opening the dialog again reads the stored COLOR_SOLIDO, so the solid radio starts
		// checked.
		assertTrue(openDialog().solidRadio.isChecked());

		// The next start picks a new solid colour: the one it stores is the one it shows.
		paint = StartTest.start();
		// A new FingerPaint replaces paint, and this compares the stored colour with the shown one
		// rather than with chosen.
		assertEquals(prefs().getInt("COLOR_SOLIDO_ELEGIDO", 0), ((ColorDrawable) paint.backgroundLayout.getBackground()).getColor());
	}

	@Test
	public void gradientFromRandomButtonAndEndPickerBecomesBackground() throws Exception {
		paint = StartTest.start();
		DialogoFondo dialog = openDialog();
		dialog.gradientRadio.performClick();
		// The random button sets both ends at once; the end picker below then changes only the
		// end.
		dialog.randomButton.performClick();
		int start = prefs().getInt("COLOR_INICIAL_ELEGIDO", 0);
		dialog.endColorFrame.performClick();
		int end = pickOtherRed(prefs().getInt("COLOR_FINAL_ELEGIDO", 0));
		assertEquals(end, prefs().getInt("COLOR_FINAL_ELEGIDO", 0));
		assertEquals(start, prefs().getInt("COLOR_INICIAL_ELEGIDO", 0));
		dialog.findViewById(R.id.boton_aceptar).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		returnToPaint(dialog);

		assertEquals("COLOR_GRADIENTE", prefs().getString("FONDO_QUE_TENGO", null));
		Drawable bg = paint.backgroundLayout.getBackground();
		assertTrue("background " + bg, bg instanceof GradientDrawable);
		// The drawable's colours run from the stored start to the stored end, in that order.
		assertArrayEquals(new int[] { start, end }, ((GradientDrawable) bg).getColors());
	}

	@Test
	public void galleryPictureBecomesBackground() throws Exception {
		paint = StartTest.start();
		DialogoFondo dialog = openDialog();
		dialog.imageRadio.performClick();
		// With the image radio checked, the accept button launches the gallery rather than
		// finishing.
		dialog.findViewById(R.id.boton_aceptar).performClick();
		IntentForResult gallery = shadowOf(dialog).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
		File picture = writePicture(new File(paint.getCacheDir(), "galeria/foto.png"), Bitmap.CompressFormat.PNG);
		// A file Uri skips the content query in rutaDeImagen, so the stored path is the file's
		// absolute path.
		shadowOf(dialog).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		idle();
		assertTrue(dialog.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		returnToPaint(dialog);

		assertPictureBackground("IMAGEN", picture.getAbsolutePath());
	}

	@Test
	public void cameraPhotoBecomesBackground() throws Exception {
		paint = StartTest.start();
		// The content provider is registered under the media authority before the dialog opens.
		Robolectric.setupContentProvider(DeviceMediaProvider.class, MediaStore.AUTHORITY);
		DialogoFondo dialog = openDialog();
		dialog.cameraRadio.performClick();
		dialog.cameraView.performClick();
		IntentForResult camera = shadowOf(dialog).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The photo must be written at the path the dialog put in EXTRA_OUTPUT, since the reply
		// below carries no data.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File photo = writePicture(new File(output.getPath()), Bitmap.CompressFormat.JPEG);
		shadowOf(dialog).receiveResult(camera.intent, Activity.RESULT_OK, null);
		idle();
		assertTrue(dialog.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		returnToPaint(dialog);

		assertPictureBackground("CAMARA", photo.getAbsolutePath());
	}

	@Test
	public void cancellingGalleryOrCameraKeepsTheBackgroundAndUndoStillWorks() throws Exception {
		paint = StartTest.start();
		Robolectric.setupContentProvider(DeviceMediaProvider.class, MediaStore.AUTHORITY);
		Drawable before = paint.backgroundLayout.getBackground();
		String type = prefs().getString("FONDO_QUE_TENGO", null);
		DialogoFondo dialog = openDialog();
		dialog.imageRadio.performClick();
		dialog.findViewById(R.id.boton_aceptar).performClick();
		// A cancelled gallery reply leaves FONDO_QUE_TENGO at the value read when the dialog
		// opened.
		shadowOf(dialog).receiveResult(shadowOf(dialog).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(type, prefs().getString("FONDO_QUE_TENGO", null));
		dialog.cameraRadio.performClick();
		dialog.findViewById(R.id.boton_aceptar).performClick();
		shadowOf(dialog).receiveResult(shadowOf(dialog).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		idle();
		assertEquals(type, prefs().getString("FONDO_QUE_TENGO", null));
		assertFalse("the dialog stays open after a cancel", dialog.isFinishing());
		// Backing out sends RESULT_CANCELED, and FingerPaint keeps the very same drawable
		// instance.
		dialog.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
		returnToPaint(dialog);
		assertSame(before, paint.backgroundLayout.getBackground());

		stroke();
		// Child 4 of FingerPaint.arcMenu2 is undo; the asserts show it removes the stroke and
		// leaves the gradient.
		FingerPaint.arcMenu2.arcLayout.getChildAt(4).performClick(); // undo
		idle();
		assertEquals(0, paint.strokes.size());
		assertTrue(paint.backgroundLayout.getBackground() instanceof GradientDrawable);
	}
}
