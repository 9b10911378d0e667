/*
 * Drives the insert flow from FingerPaint's left menu through three result hops. FingerPaint
 * starts DialogoInsertarObjetosOTexto, whose accept button starts Objetos, which in turn starts
 * either GaleriaDeObjetos or InsertarTexto. The fields keep every screen and every started intent,
 * so place() and back() can hand results up the chain in reverse: child to Objetos, Objetos to the
 * dialog, dialog to FingerPaint. Tests then inspect the placed ImageTransformView, ZartUtils'
 * shared bitmaps and FingerPaint's canvas state. JUnit makes a fresh instance per test, so paint
 * is null until open() or the test starts it.
 */
package com.lantator.zart;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.SharedPreferences;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.lantator.zart.objetos.*;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Insert an object (left menu 2) or a text (3): FingerPaint -> dialog -> Objetos -> gallery or text screen. */
@RunWith(RobolectricTestRunner.class)
public class InsertTest {

	FingerPaint paint;
	DialogoInsertarObjetosOTexto dialog;
	Objetos objetos;
	/**
	 * The intent each hop started, kept so its result can be matched back to the request that
	 * opened it.
	 */
	IntentForResult toDialog, toObjetos, toChild;

	static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	static <T extends View> T find(View v, Class<T> c) {
		// Depth first, checking the view itself and then each child in order; the first match
		// wins, and null means none under v.
		if (c.isInstance(v)) return c.cast(v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), c);
			if (t != null) return t;
		}
		return null;
	}

	/** Clicks the left menu item and follows the screens it opens; returns the gallery or the text screen. */
	@SuppressWarnings("unchecked")
	Activity open(int item) throws Exception {
		// Tests that need paint before the menu start it themselves; open() reuses it, so several
		// opens in one test stay on the same drawing.
		if (paint == null) paint = StartTest.start();
		FingerPaint.arcMenu1.arcLayout.getChildAt(item).performClick();
		toDialog = shadowOf(paint).getNextStartedActivityForResult();
		// The dialog is always asked for with 1000, whichever item was clicked.
		assertEquals(1000, toDialog.requestCode);
		dialog = Robolectric.buildActivity(DialogoInsertarObjetosOTexto.class, toDialog.intent).setup().get();
		dialog.findViewById(R.id.boton_aceptar).performClick();
		toObjetos = shadowOf(dialog).getNextStartedActivityForResult();
		objetos = Robolectric.buildActivity(Objetos.class, toObjetos.intent).setup().get();
		toChild = shadowOf(objetos).getNextStartedActivityForResult();
		// Item 2 (objects) makes Objetos ask for 996, and item 3 (text) for 995.
		assertEquals(item == 2 ? 996 : 995, toChild.requestCode);
		// The child's class is read from the intent Objetos started, so one helper builds either
		// the gallery or the text screen.
		Activity child = Robolectric.buildActivity((Class<Activity>) Class.forName(toChild.intent.getComponent().getClassName()),
				toChild.intent).setup().get();
		idle(); // spinner selection -> GalleryLoader -> pager -> CategoryFragment -> GridSetupTask
		// A second round for work posted while the first round ran.
		idle();
		return child;
	}

	GaleriaDeObjetos pick(int item) throws Exception {
		GaleriaDeObjetos g = (GaleriaDeObjetos) open(2);
		// Clicks by position on page 0's grid, so pick(0) is the first object of the first
		// category.
		grid(g, 0).performItemClick(null, item, 0);
		return g;
	}

	static GridView grid(GaleriaDeObjetos g, int page) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// page is the category's position in the pager.
		return find(g.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView(), GridView.class);
	}

	/** Child's result to Objetos; returns the view showing the object, drawn once as the screen does. */
	ImageTransformView place(Activity child) {
		assertTrue(child.isFinishing());
		// Objetos gets the child's code and intent as the platform would deliver them, whether OK
		// or cancelled.
		shadowOf(objetos).receiveResult(toChild.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
		ImageTransformView v = find(objetos.getWindow().getDecorView(), ImageTransformView.class);
		draw(v);
		return v;
	}

	/**
	 * Draws into an offscreen ARGB_8888 bitmap of the view's size; the tests read drawMatrix only
	 * after such a draw.
	 */
	static void draw(View v) { v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888))); }

	/** Objetos' result to the dialog, the dialog's to FingerPaint. */
	void back() {
		assertTrue(objetos.isFinishing());
		// Objetos must have finished; the dialog finishes on receiving its result, and only then
		// does FingerPaint get the dialog's result.
		shadowOf(dialog).receiveResult(toObjetos.intent, shadowOf(objetos).getResultCode(), shadowOf(objetos).getResultIntent());
		assertTrue(dialog.isFinishing());
		shadowOf(paint).receiveResult(toDialog.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		idle();
	}

	static void touch(View v, int action, float... xy) {
		v.dispatchTouchEvent(motion(action, null, xy));
	}

	/** A touch event with a pointer per x,y pair, its ids given (or 0, 1, ...). */
	static MotionEvent motion(int action, int[] ids, float... xy) {
		// An odd trailing value is dropped by the integer division; (100, 200, 200, 200) gives two
		// pointers with ids 0 and 1.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			p[i] = new MotionEvent.PointerProperties();
			p[i].id = ids == null ? i : ids[i];
			c[i] = new MotionEvent.PointerCoords();
			c[i].x = xy[2 * i];
			c[i].y = xy[2 * i + 1];
		}
		// After the pointers come meta state 0, button state 0, x and y precision 1, device 0,
		// edge flags 0, source 0 and flags 0.
		return MotionEvent.obtain(0, 0, action, n, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Entries follow Matrix's layout: MSCALE_X, MSKEW_X, MTRANS_X, MSKEW_Y, MSCALE_Y, MTRANS_Y,
	 * then the perspective row.
	 */
	static float[] values(Matrix m) { float[] f = new float[9]; m.getValues(f); return f; }

	void assertNowTheCanvas(String what) {
		assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
		// QUE_INSERTO tells FingerPaint what was inserted: "OBJETO" or "TEXTO".
		assertEquals(what, shadowOf(dialog).getResultIntent().getStringExtra("QUE_INSERTO"));
		assertNotNull(paint.insertedBitmap);
		// The inserted picture is the size of the whole screen, not the size of the object.
		assertEquals(ZartUtils.screenWidth, paint.insertedBitmap.getWidth());
		assertEquals(ZartUtils.screenHeight, paint.insertedBitmap.getHeight());
		assertTrue(paint.drawView.fromSavedImage);
		// Fusing also empties the stroke list.
		assertEquals(0, paint.strokes.size());
		assertSame(ZartUtils.backgroundBitmap, ((BitmapDrawable) paint.backgroundLayout.getBackground()).getBitmap());
		assertSame(ZartUtils.fadeView, paint.adContainer.getChildAt(0));
	}

	@Test
	public void objectFromAPackMovedAndFusedBecomesTheCanvas() throws Exception {
		GaleriaDeObjetos g = (GaleriaDeObjetos) open(2);
		Bitmap captured = ZartUtils.backgroundBitmap;
		assertEquals(3, grid(g, 0).getCount()); // pack_01_formas
		// A cell scrolled out and handed back for another position shows that position's thumbnail.
		ListAdapter cells = grid(g, 0).getAdapter();
		View cell = cells.getView(0, null, grid(g, 0));
		Bitmap first = ((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap();
		// A cell handed back for position 1 must be reused as the same ImageView, with its bitmap
		// swapped for that position's.
		assertSame(cell, cells.getView(1, cell, grid(g, 0)));
		Bitmap second = ((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap();
		assertNotSame(first, second);
		assertSame(second, ((BitmapDrawable) ((ImageView) cells.getView(1, null, grid(g, 0))).getDrawable()).getBitmap());
		grid(g, 0).performItemClick(null, 1, 0);
		// Position 1 maps to forma_2.png, since file numbers start at 1.
		assertEquals("pack_01_formas/forma_2.png", shadowOf(g).getResultIntent().getStringExtra("RUTA_DEL_OBJETO"));
		SharedPreferences prefs = g.getSharedPreferences(ZartUtils.prefsName, 0);
		assertEquals(0, prefs.getInt("CATEGORIA_DE_OBJETOS_ELEGIDA", -1));
		assertEquals(1, prefs.getInt("OBJETO_ELEGIDO", -1));

		ImageTransformView v = place(g);
		// The view draws over the drawing captured when the insert began.
		assertSame(captured, v.background);
		float[] m0 = values(v.drawMatrix);
		touch(v, MotionEvent.ACTION_DOWN, 100, 100);
		// Moves in steps of (20, 10) from (100, 100) to (200, 150); the 80..100 range allows the
		// first step to be spent before the object follows, and dy = dx / 2 holds either way.
		for (int i = 1; i <= 5; i++) touch(v, MotionEvent.ACTION_MOVE, 100 + 20 * i, 100 + 10 * i);
		touch(v, MotionEvent.ACTION_UP, 200, 150);
		draw(v);
		float[] m1 = values(v.drawMatrix);
		// A one-finger drag only translates: the scale stays 1.
		assertEquals(1f, m1[Matrix.MSCALE_X], 1e-4);
		float dx = m1[Matrix.MTRANS_X] - m0[Matrix.MTRANS_X], dy = m1[Matrix.MTRANS_Y] - m0[Matrix.MTRANS_Y];
		assertTrue("moved by " + dx + "," + dy, dx >= 80 && dx <= 100 && dy == dx / 2);

		objetos.findViewById(R.id.boton_fusionar).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(objetos).getResultCode());
		// Fusing replaces the captured bitmap and recycles the old one.
		assertNotSame(captured, ZartUtils.backgroundBitmap);
		assertTrue(captured.isRecycled());
		back();
		assertNowTheCanvas("OBJETO");
	}

	@Test
	public void textTypedSizedColouredInAFontAndFusedBecomesTheCanvas() throws Exception {
		InsertarTexto t = (InsertarTexto) open(3);
		SharedPreferences prefs = t.getSharedPreferences(ZartUtils.prefsName, 0);
		TextView preview = (TextView) t.findViewById(R.id.textview_preview);
		((TextView) t.findViewById(R.id.edittext)).setText("Hola Z");
		// The preview mirrors the typed text.
		assertEquals("Hola Z", preview.getText().toString());
		float small = preview.getTextSize();
		((SeekBar) t.findViewById(R.id.seekBar1)).setProgress(40);
		// Progress 40 doubles the size the preview had at its starting progress.
		assertEquals(2 * small, preview.getTextSize(), 0.01);

		t.findViewById(R.id.frame_color).performClick();
		AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The bars are found through the first SeekBar's parent; children 1, 2 and 3 are red,
		// green and blue.
		ViewGroup bars = (ViewGroup) find(picker.getWindow().getDecorView(), SeekBar.class).getParent();
		((SeekBar) bars.getChildAt(1)).setProgress(200);
		((SeekBar) bars.getChildAt(2)).setProgress(10);
		((SeekBar) bars.getChildAt(3)).setProgress(30);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// The chosen colour is saved as COLOR_TEXTO and applied to the preview.
		assertEquals(Color.rgb(200, 10, 30), prefs.getInt("COLOR_TEXTO", 0));
		assertEquals(Color.rgb(200, 10, 30), preview.getCurrentTextColor());

		Typeface before = preview.getTypeface();
		t.findViewById(R.id.boton_tipo_fuente).performClick();
		AlertDialog fonts = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(3, fonts.getListView().getAdapter().getCount()); // assets/fonts
		// The chosen position is saved as FUENTE_ELEGIDA and changes the preview's typeface.
		fonts.getListView().performItemClick(null, 1, 1);
		assertEquals(1, prefs.getInt("FUENTE_ELEGIDA", -1));
		assertNotSame(before, preview.getTypeface());
		idle();

		t.findViewById(R.id.boton_aceptar).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
		Bitmap captured = ZartUtils.backgroundBitmap;
		ImageTransformView v = place(t);
		// A text insert leaves canvasBitmap null.
		assertNull(ZartUtils.canvasBitmap);
		// The placed image is exactly the size of the preview.
		assertEquals(preview.getWidth(), v.image.getWidth());
		assertEquals(preview.getHeight(), v.image.getHeight());
		assertSame(captured, v.background);
		objetos.findViewById(R.id.boton_fusionar).performClick();
		assertTrue(captured.isRecycled());
		back();
		assertNowTheCanvas("TEXTO");
	}

	@Test
	public void mirrorFlipsTheObjectAndTwoFingersScaleIt() throws Exception {
		ImageTransformView v = place(pick(0));
		float[] m0 = values(v.drawMatrix);
		touch(v, MotionEvent.ACTION_DOWN, 100, 200);
		// Pointer index 1 goes in the action's index bits; the two fingers start 100 px apart on y
		// = 200.
		touch(v, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
		// Only the second finger moves, in 25 px steps, up to x = 300.
		for (int i = 1; i <= 4; i++) touch(v, MotionEvent.ACTION_MOVE, 100, 200, 200 + 25 * i, 200);
		touch(v, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 300, 200);
		touch(v, MotionEvent.ACTION_UP, 100, 200);
		draw(v);
		float[] m1 = values(v.drawMatrix);
		assertEquals(1f, m0[Matrix.MSCALE_X], 1e-4);
		// spans 100 -> 125 -> 150 -> 175 -> 200
		assertEquals(2f, m1[Matrix.MSCALE_X], 1e-3);
		assertEquals(2f, m1[Matrix.MSCALE_Y], 1e-3);
		// The scale is uniform, with no skew.
		assertEquals(0f, m1[Matrix.MSKEW_X], 1e-4);

		Bitmap before = v.image;
		objetos.findViewById(R.id.boton_espejo).performClick();
		// Mirroring replaces the bitmap with a new one of the same width.
		assertNotSame(before, v.image);
		assertEquals(before.getWidth(), v.image.getWidth());
		// Robolectric's bitmap description records the transform, so "scale -1.0 1.0" shows a
		// horizontal flip.
		assertTrue(shadowOf(v.image).getDescription(), shadowOf(v.image).getDescription().contains("scale -1.0 1.0"));
	}

	@Test
	public void liftingTheFirstOfTwoFingersThenTheOtherLeavesNoPointer() {
		int[] second = {1};
		PointerTracker tracker = new PointerTracker(2);
		tracker.update(motion(MotionEvent.ACTION_DOWN, null, 100, 200));
		tracker.update(motion(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), null, 100, 200, 200, 200));
		// With no index bits this lifts pointer index 0, the finger with id 0; id 1 stays down.
		tracker.update(motion(MotionEvent.ACTION_POINTER_UP, null, 100, 200, 200, 200));
		assertEquals(1, tracker.activeCount());
		// The finger left down has id 1 at index 0: its up clears its own slot.
		tracker.update(motion(MotionEvent.ACTION_UP, second, 200, 200));
		assertEquals(0, tracker.activeCount());
	}

	@Test
	public void objectWithoutACapturedDrawingClosesAsCancelled() throws Exception {
		GaleriaDeObjetos g = pick(0);
		// With the captured drawing cleared, Objetos has nothing to place the object on when the
		// gallery's result arrives.
		ZartUtils.backgroundBitmap = null;
		shadowOf(objetos).receiveResult(toChild.intent, shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
		idle();
		// Objetos finishes at once, and the dialog then passes a cancel on to FingerPaint.
		assertTrue(objetos.isFinishing());
		back();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
		assertNull(paint.insertedBitmap);
	}

	@Test
	public void myObjectsListsTheUsersFileAsTheLastCategory() throws Exception {
		paint = StartTest.start();
		// A file in basePath's objects/MY OBJECTS folder is offered as the user's own category.
		File mine = new File(ZartUtils.basePath + "objects/MY OBJECTS/", "mio.png");
		// An empty 40x30 ARGB PNG, so that the placed image's size can be checked.
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB), "png", mine);
		GaleriaDeObjetos g = (GaleriaDeObjetos) open(2);
		Spinner spinner = (Spinner) g.findViewById(R.id.spinner_lista);
		// The two packs come first and MY OBJECTS last.
		assertEquals(3, spinner.getCount());
		assertEquals("FORMAS", spinner.getItemAtPosition(0));
		assertEquals("ESTRELLAS", spinner.getItemAtPosition(1));
		assertEquals("MY OBJECTS", spinner.getItemAtPosition(2));
		// Selecting the category loads its page; two idles, as in open().
		spinner.setSelection(2);
		idle();
		idle();
		GridView grid = grid(g, 2);
		assertEquals(1, grid.getCount());
		grid.performItemClick(null, 0, 0);
		String path = shadowOf(g).getResultIntent().getStringExtra("RUTA_DEL_OBJETO");
		// Canonical paths are compared so that differences in how the path is spelled do not
		// matter.
		assertEquals(mine.getCanonicalPath(), new File(path).getCanonicalPath());
		assertEquals(2, g.getSharedPreferences(ZartUtils.prefsName, 0).getInt("CATEGORIA_DE_OBJETOS_ELEGIDA", -1));
		ImageTransformView v = place(g);
		// The placed image keeps the file's size, unscaled.
		assertEquals(40, v.image.getWidth());
		assertEquals(30, v.image.getHeight());
	}

	@Test
	public void backAtAnyStepLeavesTheDrawingAsItWas() throws Exception {
		paint = StartTest.start();
		// One stroke is made first, so each step can check that it survives.
		touch(paint.drawView, MotionEvent.ACTION_DOWN, 50, 50);
		touch(paint.drawView, MotionEvent.ACTION_MOVE, 80, 90);
		touch(paint.drawView, MotionEvent.ACTION_UP, 80, 90);
		Bitmap canvas = paint.canvasBitmap;
		Drawable background = paint.backgroundLayout.getBackground();
		KeyEvent backKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Step 0 backs out of the gallery, step 1 out of the text screen, and step 2 out of
		// Objetos after an object is placed.
		for (int step = 0; step < 3; step++) {
			if (step == 2) {
				place(pick(2));
				objetos.dispatchKeyEvent(backKey); // back on the placed object
			} else {
				Activity child = open(step == 1 ? 3 : 2);
				child.dispatchKeyEvent(backKey); // back in the gallery, back on the text screen
				assertEquals(Activity.RESULT_CANCELED, shadowOf(child).getResultCode());
				// The cancelled result is still handed up the chain, as on a device.
				shadowOf(objetos).receiveResult(toChild.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
			}
			back();
			assertEquals("step " + step, Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
			// After every back, the stroke, canvas bitmap, background, saved-image flag, inserted
			// bitmap and fadeView are all as before.
			assertEquals(1, paint.strokes.size());
			assertSame(canvas, paint.canvasBitmap);
			assertSame(background, paint.backgroundLayout.getBackground());
			assertFalse(paint.drawView.fromSavedImage);
			assertNull(paint.insertedBitmap);
			assertSame(ZartUtils.fadeView, paint.adContainer.getChildAt(0));
		}
		ImageTransformView v = place(pick(0));
		objetos.findViewById(R.id.boton_descartar).performClick(); // discard: the captured drawing stays
		// The captured drawing stays unrecycled, yet the flow still ends with the dialog returning
		// "OBJETO".
		assertSame(v.background, ZartUtils.backgroundBitmap);
		assertFalse(v.background.isRecycled());
		back();
		assertNowTheCanvas("OBJETO");
	}
}
