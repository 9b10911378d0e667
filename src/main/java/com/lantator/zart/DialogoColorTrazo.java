/*
 * Builds the recent-colour screen from the shared preferences. Eight swatches are painted from
 * ULTIMO_COLOR_1 to ULTIMO_COLOR_8, and each gets its own listener; the picker button gets
 * BrushColorClickListener. Every listener is handed this activity, whose package-private context,
 * prefs and prefsEditor fields it can reach.
 */
package com.lantator.zart;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Dialog-styled activity for the brush colour: the eight recent colours, and a button that opens
 * the colour picker on the current brush colour.
 */
public class DialogoColorTrazo extends Activity {

	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogo_color_trazo);

		context = this;
		prefs = context.getSharedPreferences(ZartUtils.prefsName, Context.MODE_PRIVATE);
		// One editor is made here and kept, so every listener handed this activity writes through
		// the same editor.
		prefsEditor = prefs.edit();

		// Each swatch shows its recent colour, -1 (white) when the slot is empty.
		final int[] swatches = { R.id.ultimo_color_1, R.id.ultimo_color_2, R.id.ultimo_color_3, R.id.ultimo_color_4,
				R.id.ultimo_color_5, R.id.ultimo_color_6, R.id.ultimo_color_7, R.id.ultimo_color_8 };
		// Swatch i reads key i + 1, so the array's slot 0 maps to ULTIMO_COLOR_1 and slot 7 to
		// ULTIMO_COLOR_8.
		for (int i = 0; i < swatches.length; i++) {
			findViewById(swatches[i]).setBackgroundColor(prefs.getInt("ULTIMO_COLOR_" + (i + 1), -1));
		}
		findViewById(R.id.ultimo_color_1).setOnClickListener(new RecentColor1ClickListener(this));
		findViewById(R.id.ultimo_color_2).setOnClickListener(new RecentColor2ClickListener(this));
		findViewById(R.id.ultimo_color_3).setOnClickListener(new RecentColor3ClickListener(this));
		findViewById(R.id.ultimo_color_4).setOnClickListener(new RecentColor4ClickListener(this));
		findViewById(R.id.ultimo_color_5).setOnClickListener(new RecentColor5ClickListener(this));
		findViewById(R.id.ultimo_color_6).setOnClickListener(new RecentColor6ClickListener(this));
		findViewById(R.id.ultimo_color_7).setOnClickListener(new RecentColor7ClickListener(this));
		findViewById(R.id.ultimo_color_8).setOnClickListener(new RecentColor8ClickListener(this));

		View pickerButton = findViewById(R.id.boton_elegir_color);
		pickerButton.setOnClickListener(new BrushColorClickListener(this));
	}
}
