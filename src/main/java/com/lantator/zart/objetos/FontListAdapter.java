package com.lantator.zart.objetos;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lantator.zart.R;

class FontListAdapter extends ArrayAdapter {
	final InsertarTexto aquel_en_quien_invoca_esto;
	private final String[] values2;
	/**
	 * values2 holds font file names by position and must be at least as long as objects.
	 */
	FontListAdapter(InsertarTexto aquel_en_quien_invoca_esto, Context context, int textViewResourceId,
			String[] objects, String[] values2) {
		super(context, textViewResourceId, objects);
		this.aquel_en_quien_invoca_esto = aquel_en_quien_invoca_esto;
		this.values2 = values2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = aquel_en_quien_invoca_esto.getLayoutInflater();
	    // A fresh row is inflated on every call, and convertView is not reused.
	    View v = inflater.inflate(R.layout.elemento_lista_fuentes, parent, false);
	    TextView t = (TextView) v.findViewById(R.id.texto_fuente);
	    t.setText("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	    // Each row shows the same alphabet sample in its own font, loaded from assets under
	    // fonts/.
	    t.setTypeface(Typeface.createFromAsset(aquel_en_quien_invoca_esto.getAssets(), "fonts/"+values2[position]));
	    return v;
	}
	
    
}
