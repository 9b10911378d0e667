package com.lantator.zart.objetos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.lantator.zart.ZartUtils;

class SaveImageClickListener implements View.OnClickListener {
	final InsertarTexto insertarTexto;
	SaveImageClickListener(InsertarTexto insertarTexto) {
		this.insertarTexto = insertarTexto;
	}
	@Override
	public void onClick(View v) {
		insertarTexto.previewText.buildDrawingCache();							// prepare canvas for drawing
		// The snapshot is copied out before the view's cache is destroyed.
		Bitmap b = Bitmap.createBitmap(insertarTexto.previewText.getDrawingCache());			// ready to take a snapshot

		insertarTexto.previewText.destroyDrawingCache();								// release the canvas now that you got the snapshot

		// The result is passed back through this static field. The returned Intent carries no
		// extras.
		ZartUtils.canvasBitmap = b.copy(Bitmap.Config.ARGB_8888, true);			// create mutable copy of the snapshot
		// b only served as the source of the copy, so it is freed at once.
		b.recycle();
		Intent returnIntent = new Intent();
		insertarTexto.rootLayout.removeView(ZartUtils.fadeView);
		insertarTexto.setResult(Activity.RESULT_OK,returnIntent);
		insertarTexto.finish();

	}

}
