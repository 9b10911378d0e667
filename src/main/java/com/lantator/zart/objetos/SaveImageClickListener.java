package com.lantator.zart.objetos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.lantator.zart.ZartUtils;

class SaveImageClickListener implements View.OnClickListener {
	final InsertarTexto aquel_en_quien_invoca_esto;
	SaveImageClickListener(InsertarTexto aquel_en_quien_invoca_esto) {
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
	}
	@Override
	public void onClick(View v) {
		aquel_en_quien_invoca_esto.previewText.buildDrawingCache();							// prepare canvas for drawing
		// The snapshot is copied out before the view's cache is destroyed.
		Bitmap b = Bitmap.createBitmap(aquel_en_quien_invoca_esto.previewText.getDrawingCache());			// ready to take a snapshot

		aquel_en_quien_invoca_esto.previewText.destroyDrawingCache();								// release the canvas now that you got the snapshot

		// The result is passed back through this static field. The returned Intent carries no
		// extras.
		ZartUtils.canvasBitmap = b.copy(Bitmap.Config.ARGB_8888, true);			// create mutable copy of the snapshot
		// b only served as the source of the copy, so it is freed at once.
		b.recycle();
		Intent returnIntent = new Intent();
		aquel_en_quien_invoca_esto.rootLayout.removeView(ZartUtils.fadeView);
		aquel_en_quien_invoca_esto.setResult(Activity.RESULT_OK,returnIntent);
		aquel_en_quien_invoca_esto.finish();

	}

}
