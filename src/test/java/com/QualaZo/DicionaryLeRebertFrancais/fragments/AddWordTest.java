/*
 * Opens the add-word screen through MainActivity's drawer and checks what a save does to the
 * database and the form. openAddWord picks drawer row 1 and keeps the two edit fields. save fills
 * them, presses save and returns the title of the newest alert dialog. count looks words up by
 * search prefix through a new DataManager on the same database file.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import com.QualaZo.DicionaryLeRebertFrancais.R;
import com.QualaZo.DicionaryLeRebertFrancais.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddWordTest {
	private EditText word;
	private EditText meaning;

	private Activity openAddWord() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = activity.findViewById(R.id.left_drawer);
		// The item click reaches MainActivity's listener with position 1, the add-word row; a null
		// view is enough because that listener uses only the position.
		drawer.performItemClick(null, 1, 1);
		// The fragment transaction commits asynchronously, so the looper must run before the edit
		// fields exist.
		ShadowLooper.idleMainLooper();
		word = activity.findViewById(R.id.editWord);
		meaning = activity.findViewById(R.id.editMeaning);
		return activity;
	}

	private String save(Activity activity, String newWord, String newMeaning) {
		word.setText(newWord);
		meaning.setText(newMeaning);
		activity.findViewById(R.id.btnSave).performClick();
		// Only the latest dialog is read, so each save has to raise a new dialog for the returned
		// title to belong to it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getTitle().toString();
	}

	private int count(String prefix) {
		return new DataManager(RuntimeEnvironment.getApplication()).getAllSearchData(prefix).size();
	}

	@Test
	public void saveStoresWordAfterInterstitialCloses() {
		Activity activity = openAddWord();
		assertEquals(activity.getString(R.string.menu_add), activity.getActionBar().getTitle());
		// A complete pair gives the "enregistré" dialog, stores one row found by its prefix and
		// empties both fields.
		assertEquals("enregistré", save(activity, "quiétude", "Calme, tranquillité."));
		assertEquals(1, count("quiétude"));
		assertEquals("", word.getText().toString());
		assertEquals("", meaning.getText().toString());
	}

	@Test
	public void offlineSaveEmptyFieldAndClear() {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// A null active network makes ConnectionDetector report no connection, so this run saves
		// while offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity activity = openAddWord();
		assertEquals("enregistré", save(activity, "rivière", "Cours d'eau."));
		assertEquals(1, count("rivière"));

		// An empty meaning gives an "Erreur" dialog and writes no row.
		assertEquals("Erreur", save(activity, "quai", ""));
		assertEquals(0, count("quai"));

		word.setText("quai");
		meaning.setText("Rive aménagée.");
		// Clear empties both fields without storing anything.
		activity.findViewById(R.id.btnClear).performClick();
		assertEquals("", word.getText().toString());
		assertEquals("", meaning.getText().toString());
		assertEquals(0, count("quai"));
	}
}
