/*
 * Describes a two-tab pager. Tab titles come from string resources chosen by position, and
 * HOME_POS and FAV_POS fix the tab order.
 */
package com.QualaZo.DicionaryLeRebertFrancais.adpater;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.QualaZo.DicionaryLeRebertFrancais.R;

public class MainPagerAdapter extends FragmentPagerAdapter {

	private Context context;

	// Tab position
	public static final int HOME_POS = 0;
	public static final int FAV_POS = 1;

	// Tab count
	public static final int NUM_ITEMS = 2;

	public MainPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Any position other than 0 or 1 falls through to the default case and returns a null
		// title.
		String title = null;
		switch (position) {
			case HOME_POS:
				title = context.getString(R.string.menu_Home);
				break;
			case FAV_POS:
				title = context.getString(R.string.menu_fav);
				break;
			
			default:
				break;
		}
		return title;
	}

	@Override
	public int getCount() {
		// Must stay in step with the position constants: a third tab needs a new constant, a title
		// case and a larger NUM_ITEMS.
		return NUM_ITEMS;
	}

}
