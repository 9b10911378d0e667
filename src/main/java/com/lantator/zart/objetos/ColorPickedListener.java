package com.lantator.zart.objetos;

import com.lantator.zart.ZartUtils;

class ColorPickedListener implements yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener {
	final ColorPickerClickListener aquel_en_quien_invoca_esto;
	ColorPickedListener(ColorPickerClickListener aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}

	@Override
	public void onOk(yuku.ambilwarna.AmbilWarnaDialog dialog, int color) {
		aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.prefsEditor.putInt("COLOR_TEXTO", color);
		// apply() exists from API 9 and writes asynchronously. Older levels fall back to the
		// blocking commit().
		if (ZartUtils.sdkLevel > 8) aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.prefsEditor.apply();
		else aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.prefsEditor.commit();

		// The field, the swatch and the preview are updated together so they show the same color.
		aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.paintColor = color;
		aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.textColor.setBackgroundColor(color);
		aquel_en_quien_invoca_esto.aquel_en_quien_invoca_esto.previewText.setTextColor(color);

	}

	/**
	 * This callback leaves color and preferences unchanged.
	 */
	@Override
	public void onCancel(yuku.ambilwarna.AmbilWarnaDialog dialog) {
		
	}

}
