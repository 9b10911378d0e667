package com.lantator.zart.objetos;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryLoader aquel_en_quien_invoca_esto;
	PageChangeListener(GalleryLoader aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}
	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * The flag is cleared first. If the spinner change below reaches ItemSelectionListener, it
	 * only raises the flag again and does not post hideRunnable.
	 */
	public void onPageSelected(int page) {

		// dismiss the flag
		GaleriaDeObjetos.categoryPicked = false;

		// select the pack of this page in the spinner
		GaleriaDeObjetos.categorySpinner.setSelection(page, false);

	}

}
