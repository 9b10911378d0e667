package com.lantator.zart;

/**
 * Callback fired when the selected color has been determined
 */
// yo coloco mi propio escuchador
class DialogoColorListener implements IntCallback {

	final DialogoColor dialogo;
    
    DialogoColorListener(DialogoColor dialogo){
		this.dialogo = dialogo;
	}

	/**
	 * The color is set on the holder before dismiss, while the dialog's fields are still in use.
	 */
	@Override
	public void onResult(final int color) {
		dialogo.pickerHolder.setColor(color);
		dialogo.dismiss();
	}

	
}
