package com.lantator.zart;

import android.content.DialogInterface;

/**
 * Button handler for the help dialog that does nothing itself. The AlertDialog dismisses itself
 * when one of its buttons is clicked.
 */
class HelpDialogCloseListener implements DialogInterface.OnClickListener {
	final HelpPreferenceListener parent;

	HelpDialogCloseListener(HelpPreferenceListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		//pasa
	}
}
