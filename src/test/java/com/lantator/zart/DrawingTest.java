/*
 * Exercises FingerPaint's drawing screen end to end. Touch events go to drawView and right-menu
 * items are clicked through arcMenu2. Results are read from paint's strokes list, its canvas
 * shadow, the files under ZartUtils.basePath and the intents the screen starts. Saving touches the
 * disk and the registered DeviceMediaProvider, so those tests first wait for the folder the app
 * creates in the background, then poll the provider's scan list. The provider is registered and
 * its list cleared before each test, since the list is static and would otherwise carry scans over
 * from earlier tests.
 */
package com.lantator.zart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowToast;

import zartserver.BannerLevelServer;

/** The drawing screen: draw, undo, eraser, save, share, exit prompt, interstitial. */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

	@Before
	public void mediaProvider() {
		DeviceMediaProvider.scanned.clear();
		// Registered under "media" so the app's calls on that authority reach the recording
		// provider.
		Robolectric.setupContentProvider(DeviceMediaProvider.class, "media");
	}

	static void touch(FingerPaint paint, int action, float x, float y) {
		// Down time, event time and meta state are all 0; the event comes from a pool, so it is
		// recycled once dispatched.
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		paint.drawView.dispatchTouchEvent(e);
		e.recycle();
	}

	/** One finger stroke: down, two moves, up. */
	static void stroke(FingerPaint paint, int x, int y) {
		// From (100, 100) the points are (100,100), (140,130) and (180,170); the up repeats the
		// last point, and the strokes test expects three points, so the up adds none.
		touch(paint, MotionEvent.ACTION_DOWN, x, y);
		touch(paint, MotionEvent.ACTION_MOVE, x + 40, y + 30);
		touch(paint, MotionEvent.ACTION_MOVE, x + 80, y + 70);
		touch(paint, MotionEvent.ACTION_UP, x + 80, y + 70);
	}

	static void right(int i) {
		// Items used below: 1 saves, 2 shares, 4 undoes, 5 switches to the eraser.
		FingerPaint.arcMenu2.arcLayout.getChildAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void back(FingerPaint paint) {
		// Both halves of the key press are sent, so a handler on either down or up sees it.
		paint.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		paint.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** LoadBackgroundTask makes the folders on a background thread: wait for them as a user would. */
	static void waitForFolder() throws InterruptedException {
		// Checks every 20 ms until a 10 s deadline; the assert after the loop reports a timeout
		// with the path.
		long deadline = System.currentTimeMillis() + 10000;
		while (!new File(ZartUtils.basePath).isDirectory() && System.currentTimeMillis() < deadline) Thread.sleep(20);
		assertTrue("folder " + ZartUtils.basePath, new File(ZartUtils.basePath).isDirectory());
	}

	/** The drawings saved under basePath; each must be a non-empty "Z-Art <timestamp>.jpg". */
	static File[] saved() {
		// The filter keeps only plain files, so subfolders are not counted; listFiles gives null
		// if basePath is missing, which is why callers wait for the folder first.
		File[] files = new File(ZartUtils.basePath).listFiles(File::isFile);
		for (File f : files) {
			// Exactly fourteen digits must sit between "Z-Art " and ".jpg".
			assertTrue(f.getName(), f.getName().matches("Z-Art \\d{14}\\.jpg"));
			assertTrue(f.getName() + " is empty", f.length() > 0);
		}
		return files;
	}

	static void assertScanned(File file) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (DeviceMediaProvider.scanned.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20);
		assertFalse("no media scan", DeviceMediaProvider.scanned.isEmpty());
		// Only the first scan is compared; later ones in the same test are ignored.
		assertEquals(file.getAbsolutePath(), DeviceMediaProvider.scanned.get(0));
	}

	@Test
	public void strokesAreRecordedWithTheirOwnBrushAndDrawnIntoTheCanvas() throws Exception {
		FingerPaint paint = StartTest.start();
		ShadowCanvas canvas = shadowOf(paint.canvas);
		// Counted after start, since the screen may already have drawn paths; every check below is
		// relative to this number.
		int drawn = canvas.getPathPaintHistoryCount();

		stroke(paint, 100, 100);
		assertEquals(1, paint.strokes.size());
		Object[] record = (Object[]) paint.strokes.get(0);
		assertEquals(new Vector<>(List.of(new Point(100, 100), new Point(140, 130), new Point(180, 170))), record[0]);
		Paint brush = (Paint) record[1];
		// The record holds its own Paint copied from the brush, so later brush changes leave
		// recorded strokes as they were.
		assertNotSame(paint.brushPaint, brush);
		assertEquals(paint.brushPaint.getColor(), brush.getColor());
		// Each finished stroke draws exactly one path into the canvas with its brush.
		assertEquals(drawn + 1, canvas.getPathPaintHistoryCount());
		assertEquals(paint.brushPaint.getColor(), canvas.getDrawnPathPaint(drawn).getColor());

		stroke(paint, 300, 400);
		assertEquals(2, paint.strokes.size());
		// The second record keeps its own points, starting at its own down position.
		assertEquals(new Point(300, 400), ((Vector<?>) ((Object[]) paint.strokes.get(1))[0]).get(0));
		assertEquals(drawn + 2, canvas.getPathPaintHistoryCount());
	}

	@Test
	public void undoDropsTheLastStrokeAndRedrawsTheRestOverTheBackground() throws Exception {
		FingerPaint paint = StartTest.start();
		stroke(paint, 100, 100);
		Object first = paint.strokes.get(0);
		stroke(paint, 300, 400);
		ShadowCanvas canvas = shadowOf(paint.canvas);
		int drawn = canvas.getPathPaintHistoryCount();
		// Clearing the background first proves that undo sets one again, rather than leaving the
		// one from start.
		paint.backgroundLayout.setBackground(null);

		right(4);
		assertEquals(1, paint.strokes.size());
		assertSame(first, paint.strokes.get(0));
		// the gradient background is painted again, then only the first stroke over it
		assertTrue(paint.backgroundLayout.getBackground() instanceof GradientDrawable);
		// The gradient is also painted into the canvas, as a Paint carrying a shader.
		assertTrue(canvas.getDrawnPaint().getShader() != null);
		// Only one path is drawn after the saved count, and it starts at the first stroke's down
		// at (100, 100).
		assertEquals(drawn + 1, canvas.getPathPaintHistoryCount());
		ShadowPath.Point start = shadowOf(canvas.getDrawnPath(drawn)).getPoints().get(0);
		assertEquals(100f, start.getX(), 0f);
		assertEquals(100f, start.getY(), 0f);

		right(4);
		assertTrue(paint.strokes.isEmpty());
		// Recounted after the last real undo so the empty undo can be compared against it.
		drawn = canvas.getPathPaintHistoryCount();
		Object background = paint.backgroundLayout.getBackground();
		right(4); // nothing left to undo: nothing changes
		assertTrue(paint.strokes.isEmpty());
		assertEquals(drawn, canvas.getPathPaintHistoryCount());
		assertSame(background, paint.backgroundLayout.getBackground());
	}

	@Test
	public void eraserClearsUntilALeftMenuActionLeavesIt() throws Exception {
		FingerPaint paint = StartTest.start();
		assertNull(paint.brushPaint.getBlendMode());

		right(5);
		// The eraser blends with CLEAR and drops any mask filter, so erased pixels are cleared
		// without blur or emboss.
		assertEquals(BlendMode.CLEAR, paint.brushPaint.getBlendMode());
		assertNull(paint.brushPaint.getMaskFilter());
		stroke(paint, 100, 100);
		// The recorded stroke copies the eraser settings, so redrawing it after an undo clears the
		// same pixels.
		Paint erased = (Paint) ((Object[]) paint.strokes.get(0))[1];
		assertEquals(BlendMode.CLEAR, erased.getBlendMode());
		assertNull(erased.getMaskFilter());

		// The click alone resets the blend mode, before any screen result comes back.
		FingerPaint.arcMenu1.arcLayout.getChildAt(1).performClick(); // stroke type
		assertNull(paint.brushPaint.getBlendMode());
		assertEquals(BlendMode.CLEAR, erased.getBlendMode()); // the recorded stroke keeps its brush
	}

	@Test
	public void saveWritesTheJpegScansItAndSaysSo() throws Exception {
		FingerPaint paint = StartTest.start();
		stroke(paint, 100, 100);
		waitForFolder();

		right(1);
		File[] files = saved();
		assertEquals(1, files.length);
		// The scanned path must be the same file that was saved.
		assertScanned(files[0]);
		assertEquals(paint.getString(R.string.imagen_guardada_correctamente), ShadowToast.getTextOfLatestToast());
		// The result carries the saved file's Uri even on a plain launch; the last test relies on
		// the same result when another app asked.
		assertEquals(Activity.RESULT_OK, shadowOf(paint).getResultCode());
		assertEquals(Uri.fromFile(files[0]), shadowOf(paint).getResultIntent().getData());
		assertFalse("opened from the icon, the screen stays", paint.isFinishing());
	}

	@Test
	public void shareSavesThenOffersTheFileToOtherApps() throws Exception {
		FingerPaint paint = StartTest.start();
		stroke(paint, 100, 100);
		waitForFolder();

		// Share saves first: exactly one file appears, as with save.
		right(2);
		File[] files = saved();
		assertEquals(1, files.length);
		Intent chooser = shadowOf(paint).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and its EXTRA_STREAM must be
		// the saved file's Uri.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertFalse(paint.isFinishing());
	}

	static AlertDialog exitPrompt(FingerPaint paint) {
		back(paint);
		// getLatestAlertDialog returns the last dialog built, so any dialog shown after back would
		// replace the prompt in this check.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(paint.getString(R.string.salir_sin_guardar), shadowOf(prompt).getTitle().toString());
		assertFalse("the screen waits for the answer", paint.isFinishing());
		return prompt;
	}

	@Test
	public void backAsksFirstAndNoGuardarClosesWithoutSaving() throws Exception {
		FingerPaint paint = StartTest.start();
		stroke(paint, 100, 100);
		waitForFolder();

		AlertDialog prompt = exitPrompt(paint);
		assertEquals(paint.getString(R.string.no_guardar), prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The negative button finishes the screen without writing any file.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(paint.isFinishing());
		assertEquals(0, saved().length);
	}

	@Test
	public void backThenGuardarSavesAndCloses() throws Exception {
		FingerPaint paint = StartTest.start();
		stroke(paint, 100, 100);
		waitForFolder();

		AlertDialog prompt = exitPrompt(paint);
		assertEquals(paint.getString(R.string.guardar), prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		// The positive button saves the drawing first and then finishes.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, saved().length);
		assertTrue(paint.isFinishing());
	}

	@Test
	public void everyFourthCountedActionShowsTheInterstitialAndLoadsANewOne() throws Exception {
		FingerPaint paint = StartTest.start();
		// Kept to check that the ad is replaced only on the fourth action.
		InterstitialAd ad = ZartUtils.interstitialAd;
		assertTrue(ad.isLoaded());
		// Each eraser click counts: three clicks leave INTERSTICIAL at 4, and the same ad object
		// stays loaded and unshown.
		for (int i = 0; i < 3; i++) right(5);
		assertEquals(4, paint.prefs.getInt("INTERSTICIAL", 1));
		assertSame(ad, ZartUtils.interstitialAd);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

		// The fourth click takes the counter to 5, uses up the loaded ad and puts a fresh, loaded
		// one in its place.
		right(5);
		assertEquals(5, paint.prefs.getInt("INTERSTICIAL", 1));
		assertFalse("the shown ad is used up", ad.isLoaded());
		assertNotSame(ad, ZartUtils.interstitialAd);
		assertTrue(ZartUtils.interstitialAd.isLoaded());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, shown);
		assertTrue(shown.isShowing());
	}

	@Test
	public void openedByAnotherAppSavingReturnsTheFileAndCloses() throws Exception {
		// FingerPaint is built directly rather than through StartTest.start, so the server is
		// started and its URL set here first.
		ZartUtils.serverBaseUrl = new BannerLevelServer("0", "1").start();
		// ACTION_GET_CONTENT for an openable image is the request another app sends to get a
		// picture back.
		Intent ask = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
		FingerPaint paint = Robolectric.buildActivity(FingerPaint.class, ask).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		stroke(paint, 100, 100);
		waitForFolder(); // made by LoadBackgroundTask: zart did not run

		right(1);
		File[] files = saved();
		assertEquals(1, files.length);
		assertEquals(Activity.RESULT_OK, shadowOf(paint).getResultCode());
		assertEquals(Uri.fromFile(files[0]), shadowOf(paint).getResultIntent().getData());
		// Unlike a launch from the icon, a GET_CONTENT caller gets the file and the screen closes.
		assertTrue(paint.isFinishing());
	}
}
