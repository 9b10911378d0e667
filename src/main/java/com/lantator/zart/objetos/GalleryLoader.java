package com.lantator.zart.objetos;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantator.zart.R;
import com.lantator.zart.ZartUtils;

/**
 * Builds the gallery's pager and binds it to the category spinner, using the views and animations
 * held by the GaleriaDeObjetos passed in.
 */
class GalleryLoader implements Runnable {

	final GaleriaDeObjetos aquel_en_quien_invoca_esto;
	GalleryLoader(GaleriaDeObjetos aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}
	@Override
	public void run() {
		// Both views are looked up in the activity, not in the pager, and stored on the gallery
		// for later use.
		aquel_en_quien_invoca_esto.titleView = (TextView) aquel_en_quien_invoca_esto.activity.findViewById(R.id.cargando_datos);
		aquel_en_quien_invoca_esto.loadingBar = (ProgressBar) aquel_en_quien_invoca_esto.activity.findViewById(R.id.barra_de_progreso);

		aquel_en_quien_invoca_esto.showArrows();
		
		// slide the label in
		aquel_en_quien_invoca_esto.animIn = AnimationUtils.loadAnimation(aquel_en_quien_invoca_esto.activity, R.anim.in_from_left);
		aquel_en_quien_invoca_esto.bottomLabel.startAnimation(aquel_en_quien_invoca_esto.animIn);

		// turn on the viewpager's drawing cache
		ViewPager mPager = (ViewPager)aquel_en_quien_invoca_esto.findViewById(R.id.pager);
		mPager.setDrawingCacheEnabled(true);

		ViewPager.OnPageChangeListener myOnPageChangeListener = new PageChangeListener(this);
		mPager.setOnPageChangeListener(myOnPageChangeListener);

		FragmentManager fragmentManager = aquel_en_quien_invoca_esto.getSupportFragmentManager();
		ImagePagerAdapter fragmentPagerAdapter = new ImagePagerAdapter( fragmentManager, aquel_en_quien_invoca_esto.activity, ZartUtils.packNames);

		// setup viewpager
		mPager.setAdapter(fragmentPagerAdapter);

		// go to the category selected in the spinner
		int categoriaElegida = GaleriaDeObjetos.categorySpinner.getSelectedItemPosition();
		if (categoriaElegida != -168) {
			// Passing false jumps straight to the chosen page, with no scroll animation.
			mPager.setCurrentItem( categoriaElegida, false);
		}

		// Keeps one page alive on each side. Every page fragment decodes its whole category of
		// thumbnails, so a higher limit decodes more at once.
		mPager.setOffscreenPageLimit(1);

		// animate the arrows
		aquel_en_quien_invoca_esto.leftArrowImage.startAnimation(aquel_en_quien_invoca_esto.leftArrowAnim);
		aquel_en_quien_invoca_esto.rightArrowImage.startAnimation(aquel_en_quien_invoca_esto.rightArrowAnim);
		aquel_en_quien_invoca_esto.leftFrameImage.startAnimation(aquel_en_quien_invoca_esto.leftFrameAnim);
		aquel_en_quien_invoca_esto.rightFrameImage.startAnimation(aquel_en_quien_invoca_esto.rightFrameAnim);

		aquel_en_quien_invoca_esto.hideArrows();

		// Raised last, after setCurrentItem may have cleared it through PageChangeListener, so the
		// gallery starts with the flag set.
		GaleriaDeObjetos.categoryPicked = true;

	}
}
