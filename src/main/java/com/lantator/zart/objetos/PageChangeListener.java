package com.lantator.zart.objetos;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryLoader loader;
	PageChangeListener(GalleryLoader loader) {
		this.loader = loader;
	}
	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * The flag is cleared first. If the spinner change below reaches ItemSelectionListener, it
	 * only raises the flag again and does not post galleryLoader.
	 */
	public void onPageSelected(int page) {

		// dismiss the flag
		GaleriaDeObjetos.categoryPicked = false;

		// select the pack of this page in the spinner
		GaleriaDeObjetos.categorySpinner.setSelection(page, false);

	}

}
