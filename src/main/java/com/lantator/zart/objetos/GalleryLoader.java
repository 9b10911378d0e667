/*
 * Runs on the gallery handler each time a category is picked in the spinner. It shows and animates
 * the arrows, slides in the label and gives the pager a new ImagePagerAdapter over
 * ZartUtils.packNames. It then jumps to the spinner's selected category and raises categoryPicked
 * again.
 */
package com.lantator.zart.objetos;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantator.zart.R;
import com.lantator.zart.ZartUtils;

class GalleryLoader implements Runnable {

	final GaleriaDeObjetos gallery;
	GalleryLoader(GaleriaDeObjetos gallery) {
		this.gallery = gallery;
	}
	@Override
	public void run() {
		gallery.titleView = (TextView) gallery.activity.findViewById(R.id.cargando_datos);
		gallery.loadingBar = (ProgressBar) gallery.activity.findViewById(R.id.barra_de_progreso);

		gallery.showArrows();
		
		// slide the label in
		gallery.animIn = AnimationUtils.loadAnimation(gallery.activity, R.anim.in_from_left);
		gallery.bottomLabel.startAnimation(gallery.animIn);

		// turn on the viewpager's drawing cache
		ViewPager mPager = (ViewPager)gallery.findViewById(R.id.pager);
		mPager.setDrawingCacheEnabled(true);

		// PageChangeListener keeps the spinner in step with swipes, lowering categoryPicked so
		// that this loader is not posted again.
		ViewPager.OnPageChangeListener myOnPageChangeListener = new PageChangeListener(this);
		mPager.setOnPageChangeListener(myOnPageChangeListener);

		FragmentManager fragmentManager = gallery.getSupportFragmentManager();
		ImagePagerAdapter fragmentPagerAdapter = new ImagePagerAdapter( fragmentManager, gallery.activity, ZartUtils.packNames);

		// setup viewpager
		mPager.setAdapter(fragmentPagerAdapter);

		// go to the category selected in the spinner
		int categoriaElegida = GaleriaDeObjetos.categorySpinner.getSelectedItemPosition();
		if (categoriaElegida != -168) {
			// Passing false jumps straight to the page without the scroll animation.
			mPager.setCurrentItem( categoriaElegida, false);
		}

		// Keeps one page on each side, so at most three CategoryFragments hold views and
		// thumbnails at once.
		mPager.setOffscreenPageLimit(1);

		// animate the arrows
		gallery.leftArrowImage.startAnimation(gallery.leftArrowAnim);
		gallery.rightArrowImage.startAnimation(gallery.rightArrowAnim);
		gallery.leftFrameImage.startAnimation(gallery.leftFrameAnim);
		gallery.rightFrameImage.startAnimation(gallery.rightFrameAnim);

		gallery.hideArrows();

		// With the flag raised, the next spinner selection is treated as a user pick, and
		// ItemSelectionListener posts this loader again.
		GaleriaDeObjetos.categoryPicked = true;

	}
}
