/*
 * Starts the app the way the launcher does and checks the drawing screen it reaches. The other
 * test classes share start(): it points ZartUtils.serverBaseUrl at a local banner server, builds
 * zart, and waits for its copy handler. It then drains that handler's looper and the main looper,
 * and builds FingerPaint from the intent zart started. Menus are reached through static fields of
 * FingerPaint. Taps on them are sent as down and up touch pairs, with the click animation stepped
 * by hand. A shadow class stands in for the Play services check in the no-services case.
 */
package com.lantator.zart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lantator.zart.arc_menu.ArcMenu_2;

import java.time.Duration;

import zartserver.BannerLevelServer;

/**
 * The start, as the host runs it: the launcher zart hands off to FingerPaint. Run on its own it
 * prints what the drawing screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Builds zart, lets its copy thread finish, and opens the FingerPaint it starts. */
	static FingerPaint start() throws Exception {
		// The server must be running before zart builds, since start-up reads the banner URL.
		ZartUtils.serverBaseUrl = new BannerLevelServer("0", "1").start();
		zart launcher = Robolectric.buildActivity(zart.class).setup().get();
		long deadline = System.currentTimeMillis() + 10000;
		while (launcher.copyHandler == null && System.currentTimeMillis() < deadline) Thread.sleep(20);
		// Runs what is queued on the copy handler's looper, then on the main looper; after that
		// zart has started FingerPaint and is finishing.
		shadowOf(launcher.copyHandler.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(FingerPaint.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
		// Building from the started intent passes zart's extras, such as HE_ENTRADO_DESDE_ICONO,
		// to FingerPaint.
		FingerPaint paint = Robolectric.buildActivity(FingerPaint.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return paint;
	}

	@Test
	public void launcherOpensFingerPaintWithBannerAndMenus() throws Exception {
		FingerPaint paint = start();
		ViewGroup ad = paint.adContainer;
		ViewGroup left = FingerPaint.arcMenu1.arcLayout;
		ViewGroup right = FingerPaint.arcMenu2.arcLayout;
		// This output is for running the class on its own; the assertions follow.
		System.out.println("Screen: " + paint.getClass().getSimpleName()
				+ " opened with HE_ENTRADO_DESDE_ICONO=" + paint.getIntent().getStringExtra("HE_ENTRADO_DESDE_ICONO"));
		System.out.println("Ad container: " + describe(ad.getChildAt(0)));
		System.out.println("Left menu items: " + describeChildren(left));
		System.out.println("Right menu items: " + describeChildren(right));
		System.out.println("Drawing view: " + paint.drawView.getClass().getSimpleName() + " "
				+ paint.drawView.getWidth() + "x" + paint.drawView.getHeight() + ", canvas bitmap "
				+ paint.canvasBitmap.getWidth() + "x" + paint.canvasBitmap.getHeight());

		assertNotNull(ad.getChildAt(0));
		// The banner slot's first child is the shared fadeView.
		assertEquals(ZartUtils.fadeView, ad.getChildAt(0));
		assertEquals(5, left.getChildCount());
		assertEquals(6, right.getChildCount());
		assertTrue(paint.drawView.getWidth() > 0);
	}

	@Test
	public void radialMenusOpenOnTouchAndPassTheClickedItem() throws Exception {
		FingerPaint paint = start();
		ArcMenu_2 right = FingerPaint.arcMenu2;
		assertFalse(right.arcLayout.isExpanded());
		// A down and up touch on the hint view expands the right menu.
		touchDown(right.hintView);
		assertTrue(right.arcLayout.isExpanded());

		right.arcLayout.getChildAt(5).performClick();
		// Right child 5 sets a PorterDuffXfermode on the brush.
		assertTrue(paint.brushPaint.getXfermode() instanceof PorterDuffXfermode);
		// The menu closes once the clicked item's animation has run to its end. Nothing renders
		// under the host, so the test steps the animation as drawing would.
		Animation clicked = right.arcLayout.getChildAt(5).getAnimation();
		// The first call starts the animation at the current time, idleFor moves the looper clock
		// on one second, and the second call sees the animation ended, which lets the close run on
		// the next idle.
		clicked.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		clicked.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(right.arcLayout.isExpanded());

		touchDown(FingerPaint.arcMenu1.hintView);
		// Left child 4 opens DialogoFondo for result with request 998.
		FingerPaint.arcMenu1.arcLayout.getChildAt(4).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(paint).getNextStartedActivityForResult();
		assertEquals(DialogoFondo.class.getName(), opened.intent.getComponent().getClassName());
		assertEquals(998, opened.requestCode);
	}

	/** A device without Play services: FingerPaint says so, finishes, and closes without a crash. */
	@Test
	@Config(shadows = StartTest.NoPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
	public void withoutPlayServicesFingerPaintFinishesAndCloses() {
		// Built without an intent, FingerPaint runs the Play services check during setup and
		// finishes at once.
		ActivityController<FingerPaint> controller = Robolectric.buildActivity(FingerPaint.class).setup();
		assertTrue(controller.get().isFinishing());
		assertEquals("This device is not supported.", ShadowToast.getTextOfLatestToast());
		// The rest of the lifecycle must run to destroyed, even though the activity finished
		// during create.
		controller.pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	/**
	 * Replaces the static check for every caller; instrumentedPackages in the test's Config lets
	 * Robolectric shadow this class.
	 */
	@Implements(GooglePlayServicesUtil.class)
	public static class NoPlayServices {
		@Implementation
		public static int isGooglePlayServicesAvailable(Context context) {
			// Always returns 9, whatever the context, which FingerPaint handles by showing the
			// toast and finishing.
			return 9;
		}
	}

	static void touchDown(View v) {
		// The down event is at time 0 and point (1,1), and the up event comes 10 ms later at the
		// same point, so the view sees a tap.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		v.dispatchTouchEvent(down);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static String describe(View v) {
		// null prints as "nothing", so an empty ad slot still shows in the output.
		return v == null ? "nothing" : v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight();
	}

	static String describeChildren(ViewGroup group) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) s.append(i == 0 ? "" : ", ").append(describe(group.getChildAt(i)));
		// Prefixes the child count to the comma-separated descriptions; for example, an empty
		// group gives "0 []".
		return group.getChildCount() + " [" + s + "]";
	}
}
