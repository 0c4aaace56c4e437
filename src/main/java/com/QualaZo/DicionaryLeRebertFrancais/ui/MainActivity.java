/*
 * Records today's date in preferences on every create, builds the drawer from the menu_titles
 * array and routes each drawer choice through selectItem. Positions 0 and 1 swap the fragment in
 * content_frame and move the menu highlight. Positions 2 to 5 start share, store, mail and web
 * intents, and any other position finishes the activity. Fragments can change the bar title
 * through setActionBarTitle.
 */
package com.QualaZo.DicionaryLeRebertFrancais.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.format.Time;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.QualaZo.DicionaryLeRebertFrancais.R;
import com.QualaZo.DicionaryLeRebertFrancais.adpater.AdapterMenu;
import com.QualaZo.DicionaryLeRebertFrancais.controllers.SharedPreferencesManager;
import com.QualaZo.DicionaryLeRebertFrancais.fragments.AddWord_Fragment;
import com.QualaZo.DicionaryLeRebertFrancais.fragments.Dict_Fragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Main screen: hosts the dictionary and add-word fragments, and a drawer menu whose rows match
 * AdapterMenu's seven icons.
 */
public class MainActivity extends Activity {
	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	AdapterMenu adapterMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The app was opened today, so the reminder skips today.
		Time now = new Time();
		// format3339(true) gives the date-only form, so any later comparison against this value
		// works by calendar day, not by time.
		now.setToNow();
		SharedPreferencesManager.getInstance(this)
				.SetStringPreferences(SharedPreferencesManager.current_date_key, now.format3339(true));

		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerList = findViewById(R.id.left_drawer);
		// The titles array is copied into a new ArrayList, so the adapter gets a list of its own.
		adapterMenu = new AdapterMenu(this,
				new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.menu_titles))));
		mDrawerList.setAdapter(adapterMenu);
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});

		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Only a fresh start shows the dictionary; after a recreate, the fragment manager restores
		// the fragment that was showing.
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	/**
	 * Positions follow the order of menu_titles, so reordering that array changes which action
	 * each row runs.
	 */
	private void selectItem(int position) {
		switch (position) {
			case 0:
				showFragment(position, Dict_Fragment.newInstance());
				break;
			case 1:
				showFragment(position, AddWord_Fragment.newInstance());
				break;
			case 2:
				// The shared text ends with a store link built from the running package name.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text)
						+ " https://play.google.com/store/apps/details?id=" + getPackageName());
				startActivity(share);
				break;
			case 3:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				break;
			case 4:
				// The bare "mailto:" data keeps the choice to mail apps; no recipient is set, only
				// the subject.
				Intent feedback = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				feedback.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				startActivity(feedback);
				break;
			case 5:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
				break;
			default:
				// Any position past 5 lands here, which is how the last of the seven menu rows
				// closes the screen.
				finish();
				break;
		}
	}

	private void showFragment(int position, Fragment fragment) {
		// replace removes whatever fragment the frame holds; commit is asynchronous, so the new
		// fragment appears on a later pass of the main looper.
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		// The highlight moves and the drawer closes only for fragment rows; after an intent row
		// the drawer stays as it was.
		adapterMenu.setSelection(position);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	public void setActionBarTitle(String title) {
		getActionBar().setTitle(title);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's home button opens the drawer.
		if (item.getItemId() == android.R.id.home) {
			// Returning true stops the default handling of the home item.
			mDrawerLayout.openDrawer(mDrawerList);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
