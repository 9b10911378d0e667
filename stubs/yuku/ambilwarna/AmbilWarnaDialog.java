/*
 * Stand-in for the AmbilWarna colour picker library (not served by a registry): a small dialog
 * with red, green and blue bars and a swatch. It opens on the given colour; OK reports the chosen
 * colour through onOk, cancel (button or back) through onCancel.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Keeps the chosen colour in one field that each bar move rebuilds from the three 0–255 bar
 * values, keeping the starting colour's alpha, while the swatch shows it; the real AmbilWarna
 * picks with a hue bar and saturation-value square, not red, green and blue bars.
 */
public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	private final AlertDialog dialog;
	private final View swatch;
	private final SeekBar[] bars = new SeekBar[3];
	private int color;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
		this.color = color;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		swatch = new View(context);
		swatch.setBackgroundColor(color);
		layout.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96));
		int[] channels = { Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(channels[i]);
			bars[i].setOnSeekBarChangeListener(this);
			layout.addView(bars[i]);
		}
		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, AmbilWarnaDialog.this.color);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.create();
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		color = Color.argb(Color.alpha(color), bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
		swatch.setBackgroundColor(color);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
