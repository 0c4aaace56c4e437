/*
 * Checks MainActivity's drawer. The dictionary shows at start, row 1 swaps in the add-word
 * fragment and moves the highlight, the home button opens the drawer, and rows 2 to 6 start their
 * intents or finish the activity. choose clicks a row, runs the looper and returns the next
 * started intent, which is null for rows that start nothing.
 */
package com.QualaZo.DicionaryLeRebertFrancais.ui;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.QualaZo.DicionaryLeRebertFrancais.R;
import com.QualaZo.DicionaryLeRebertFrancais.fragments.AddWord_Fragment;
import com.QualaZo.DicionaryLeRebertFrancais.fragments.Dict_Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ListView drawer;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Running the looper lets the first fragment transaction commit before the tests look at
		// content_frame.
		ShadowLooper.idleMainLooper();
		drawer = activity.findViewById(R.id.left_drawer);
	}

	private Intent choose(int position) {
		drawer.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void opensDictionaryThenAddWordFromDrawer() {
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof Dict_Fragment);
		// At start the bar title is the app name.
		assertEquals(activity.getString(R.string.app_name), activity.getActionBar().getTitle());

		choose(1);
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.content_frame) instanceof AddWord_Fragment);
		assertEquals(activity.getString(R.string.menu_add), activity.getActionBar().getTitle());
		for (int i = 0; i < drawer.getCount(); i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			// Only the selected row shows img_active; the others are INVISIBLE rather than GONE,
			// so every row keeps its size.
			assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.img_active).getVisibility());
		}
	}

	@Test
	public void drawerEntriesStartTheirIntentsAndClose() {
		String store = "details?id=" + activity.getPackageName();
		DrawerLayout layout = activity.findViewById(R.id.drawer_layout);
		// clickMenuItem sends android.R.id.home to onOptionsItemSelected, which opens the drawer.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The drawer opens with a slide animation; computeScroll and the idle steps drive it to
		// its end so isDrawerOpen reports true.
		layout.computeScroll();
		ShadowLooper.idleMainLooper();
		assertTrue(layout.isDrawerOpen(drawer));

		Intent share = choose(2);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The share text and the market link both end with the same "details?id=" part built from
		// the package name.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
		assertEquals("market://" + store, choose(3).getDataString());
		Intent feedback = choose(4);
		assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
		assertEquals("mailto:", feedback.getDataString());
		assertEquals(activity.getString(R.string.app_name), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.privacy_policy_url), choose(5).getDataString());
		// Row 6 matches no case and falls to default, which finishes the activity.
		choose(6);
		assertTrue(activity.isFinishing());
	}
}
