package com.lantator.zart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zartserver.BannerLevelServer;

/**
 * The start, as the host runs it: the launcher zart hands off to FingerPaint. Run on its own it
 * prints what the drawing screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Builds zart, lets its copy thread finish, and opens the FingerPaint it starts. */
	static FingerPaint start() throws Exception {
		ZartUtils.serverBaseUrl = new BannerLevelServer("0", "1").start();
		zart launcher = Robolectric.buildActivity(zart.class).setup().get();
		long deadline = System.currentTimeMillis() + 10000;
		while (launcher.copyHandler == null && System.currentTimeMillis() < deadline) Thread.sleep(20);
		shadowOf(launcher.copyHandler.getLooper()).idle();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		assertEquals(FingerPaint.class.getName(), next.getComponent().getClassName());
		assertTrue(launcher.isFinishing());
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
		System.out.println("Screen: " + paint.getClass().getSimpleName()
				+ " opened with HE_ENTRADO_DESDE_ICONO=" + paint.getIntent().getStringExtra("HE_ENTRADO_DESDE_ICONO"));
		System.out.println("Ad container: " + describe(ad.getChildAt(0)));
		System.out.println("Left menu items: " + describeChildren(left));
		System.out.println("Right menu items: " + describeChildren(right));
		System.out.println("Drawing view: " + paint.drawView.getClass().getSimpleName() + " "
				+ paint.drawView.getWidth() + "x" + paint.drawView.getHeight() + ", canvas bitmap "
				+ paint.canvasBitmap.getWidth() + "x" + paint.canvasBitmap.getHeight());

		assertNotNull(ad.getChildAt(0));
		assertEquals(ZartUtils.fadeView, ad.getChildAt(0));
		assertEquals(5, left.getChildCount());
		assertEquals(6, right.getChildCount());
		assertTrue(paint.drawView.getWidth() > 0);
	}

	static String describe(View v) {
		return v == null ? "nothing" : v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight();
	}

	static String describeChildren(ViewGroup group) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < group.getChildCount(); i++) s.append(i == 0 ? "" : ", ").append(describe(group.getChildAt(i)));
		return group.getChildCount() + " [" + s + "]";
	}
}
