/*
 * Gives the ViewPager one CategoryFragment per label. The position becomes both the category index
 * and the current_page argument, and the labels serve as page titles and the page count.
 */
package com.lantator.zart.objetos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ImagePagerAdapter extends FragmentPagerAdapter {
	int count = -1;	// indica cuántas pestañas hay en este ViewPager
	Activity activity;
	String[] titles;

	public ImagePagerAdapter(FragmentManager fm, Activity activity, String[] labels) {
		super(fm);
		this.activity=activity;
		titles=labels;
		count = titles.length;
	}

	@Override
	public Fragment getItem(int position) {

		// FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment stored
		// for this position yet.
		Fragment myFragment = new CategoryFragment(activity, position,titles);
		Bundle data = new Bundle();

		// "current_page" se lee en onCreate() de cada fragmento mediante getArguments()
		data.putInt("current_page", position);

		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
		return count;
	}
    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }

}
