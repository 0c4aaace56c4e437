/*
 * Checks the dictionary screen against the real database. It covers the full listing, prefix
 * search, row taps that open Favourite and the favourite toggle, plus DataManager's search and
 * ordering rules. Each test starts with the two words inserted in addWords. list and tap advance
 * the main looper so the fragment, adapter and touch handling have run before anything is read.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.QualaZo.DicionaryLeRebertFrancais.R;
import com.QualaZo.DicionaryLeRebertFrancais.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private DataManager dataManager;

	@Before
	public void addWords() {
		dataManager = new DataManager(app);
		// Both words start with "xyl", and the search test expects exactly two matches, so no
		// asset word may start with that prefix.
		dataManager.InsertWord("xylophone", "xylophone", "Instrument de musique.", "\u2202");
		dataManager.InsertWord("xylème", "xylème", "Tissu végétal.", "\u2202");
	}

	private RecyclerView list(MainActivity activity) {
		// 100 ms of looper time lets a search change or the first load reach the adapter before
		// the list is read.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return activity.findViewById(R.id.RecyclerViewData);
	}

	private static void tap(RecyclerView list, int row) {
		// A second of looper time lets the list lay out its rows, so getChildAt finds the
		// requested child.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		View child = list.getChildAt(row);
		// A point one pixel inside the row's top-left corner stays within that child when
		// findChildViewUnder looks it up.
		float x = child.getLeft() + 1, y = child.getTop() + 1;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// An up event 10 ms after the down, at the same point, reads as a single tap, so
		// RecyclerTouchListener reports onClick for that row.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void listShowsAllWordsAndSearchFiltersThem() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int all = dataManager.getAllData().size();
		// With no search text, the list shows every stored row.
		assertEquals(all, list(activity).getAdapter().getItemCount());

		EditText search = activity.findViewById(R.id.editText);
		search.setText("xyl");
		assertEquals(2, list(activity).getAdapter().getItemCount());
		// This text matches no row, so the list empties.
		search.setText("l'xyl");
		assertEquals(0, list(activity).getAdapter().getItemCount());
		search.setText("");
		assertEquals(all, list(activity).getAdapter().getItemCount());
	}

	@Test
	public void tappingRowOpensWordAndFavouriteStoresSwitch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getAllData is ordered by word, so index 0 matches the top row, child 0, while the list
		// is unscrolled.
		Word first = dataManager.getAllData().get(0);
		// Tapping the second row first shows that each tap opens the word at its own position.
		tap(list(activity), 1);
		assertEquals(dataManager.getAllData().get(1).getWord(),
				shadowOf(activity).getNextStartedActivity().getStringExtra("word"));
		tap(list(activity), 0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Favourite.class.getName(), opened.getComponent().getClassName());
		assertEquals(first.getWord(), opened.getStringExtra("word"));
		assertEquals(first.getMeaning(), opened.getStringExtra("meaning"));
		assertEquals(first.getId(), opened.getIntExtra("id", -1));

		// Favourite is built from the exact intent the list started, so its toggle writes to that
		// word's id.
		Favourite favourite = Robolectric.buildActivity(Favourite.class, opened).setup().get();
		ToggleButton button = favourite.findViewById(R.id.btnFav);
		assertEquals(0, first.getIs_fav());
		button.performClick();
		// Each click flips the stored flag, 0 to 1 and back to 0, as read through a fresh query.
		assertEquals(1, dataManager.getAllData().get(0).getIs_fav());
		button.performClick();
		assertEquals(0, dataManager.getAllData().get(0).getIs_fav());
	}

	@Test
	public void searchMatchesPrefixOfSearchFormOnlyAndStoreKeepsOrder() {
		// Here the display and search forms differ: "zz axe" is found by "zz" but not by "axe",
		// and the meaning text is never searched.
		assertTrue(dataManager.InsertWord("axe", "zz axe", "Ligne.", "\u2202"));
		List<Word> found = dataManager.getAllSearchData("zz");
		assertEquals(1, found.size());
		assertEquals("axe", found.get(0).getWord());
		assertEquals("\u2202", found.get(0).getAya());
		assertEquals(0, dataManager.getAllSearchData("axe").size());
		assertEquals(0, dataManager.getAllSearchData("Instrument").size());

		List<Word> all = dataManager.getAllData();
		for (int i = 1; i < all.size(); i++) {
			// Every adjacent pair must be in non-decreasing order, confirming the query's ordering
			// by display word.
			assertTrue(all.get(i - 1).getWord().compareTo(all.get(i).getWord()) <= 0);
		}
	}
}
