/*
 * Lists fonts with each row rendered in its own typeface, loaded from assets/fonts by the row's
 * position in fontFileNames.
 */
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
	final InsertarTexto insertarTexto;
	private final String[] fontFileNames;
	/**
	 * fontFileNames holds font file names by position and must be at least as long as objects.
	 */
	FontListAdapter(InsertarTexto insertarTexto, Context context, int textViewResourceId,
			String[] objects, String[] fontFileNames) {
		super(context, textViewResourceId, objects);
		this.insertarTexto = insertarTexto;
		this.fontFileNames = fontFileNames;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = insertarTexto.getLayoutInflater();
	    // A new row is inflated on every call, ignoring convertView, and each call creates a fresh
	    // Typeface from the asset file.
	    View v = inflater.inflate(R.layout.elemento_lista_fuentes, parent, false);
	    TextView t = (TextView) v.findViewById(R.id.texto_fuente);
	    // Every row shows the same fixed alphabet so rows differ only in typeface; the strings
	    // passed as objects set the count but are not drawn here.
	    t.setText("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	    t.setTypeface(Typeface.createFromAsset(insertarTexto.getAssets(), "fonts/"+fontFileNames[position]));
	    return v;
	}
	
    
}
