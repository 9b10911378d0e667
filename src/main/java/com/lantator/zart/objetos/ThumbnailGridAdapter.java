/*
 * Presents CategoryFragment's bitmaps vector as grid cells, using the same vector rather than a
 * copy. getCount reads the size while holding the vector's lock, and getView shows the bitmap at
 * the cell's position.
 */
package com.lantator.zart.objetos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lantator.zart.R;
import com.lantator.zart.ZartUtils;

import java.util.Vector;

public class ThumbnailGridAdapter extends BaseAdapter {

	private Activity activity;
	Vector bitmaps = null;
	String[] packNames = null;
	ImageView placeholder;
	private int category = -1;
	/**
	 * One LayoutParams object is shared by every new cell, and its size is reset to the menu item
	 * width each time a cell is created.
	 */
	AbsListView.LayoutParams imageParams;

	public ThumbnailGridAdapter(Activity activity, int category, String[] listaDePacks, Vector bitmaps) {
		this.activity = activity;
		this.category = category;
		this.packNames = listaDePacks;
		this.bitmaps = bitmaps;
		placeholder = new ImageView(this.activity);
		placeholder.setImageBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.boton_cancelar));
		imageParams = new AbsListView.LayoutParams( ZartUtils.getMenuItemWidth(), ZartUtils.getMenuItemWidth());

	}

	@Override
	public int getCount() {
		
		synchronized (bitmaps) {
			return bitmaps.size();

		}

	}

	@Override
	public Object getItem(int position) {
		// Item and id are not provided; GridItemClickListener works from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {  // if it's not recycled, initialize some attributes
			ImageView imageView = new ImageView(activity);
			convertView = imageView;
			imageParams.width=ZartUtils.getMenuItemWidth();
			imageParams.height=ZartUtils.getMenuItemWidth();
			imageView.setLayoutParams(imageParams);
			// CENTER does no scaling, and the bitmaps were already fitted to the menu item width
			// in loadImages.
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setPadding(8, 8, 8, 8);
		}
		// A recycled cell gets this position's bitmap too.
		((ImageView) convertView).setImageBitmap( (Bitmap) bitmaps.elementAt(position));
		return convertView;
	}

}
