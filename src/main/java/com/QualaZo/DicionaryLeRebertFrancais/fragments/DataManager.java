/*
 * Keeps the word list in a SQLite database. The database is created and filled from the bundled
 * "words.tsv" asset the first time it is opened while the file does not yet exist. It then serves
 * lists of Word rows sorted by display word, inserts new entries and sets the favourite flag. Each
 * public method opens the database through getReadableDatabase or getWritableDatabase, so any of
 * them can be the call that triggers onCreate. Asset lines store the word as both its display form
 * and its search form, with no aya.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's word database: one table of words, where "words" is the form that the search matches.
 */
public class DataManager extends SQLiteOpenHelper {
	private final Context context;

	public DataManager(Context context) {
		super(context, "dictionary.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// is_fav starts at 0 for every row, and aya and sura stay null unless given; insert never
		// writes sura.
		db.execSQL("CREATE TABLE words (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, words TEXT,"
				+ " meaning TEXT, is_fav INTEGER DEFAULT 0, aya TEXT, sura TEXT)");
		// The dictionary's own words, one "word<TAB>meaning" a line.
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("words.tsv"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// The limit of 2 keeps any later tabs inside the meaning; each line needs at least
				// one tab, since parts[1] must exist.
				String[] parts = line.split("\t", 2);
				insert(db, parts[0], parts[0], parts[1], null);
			}
			reader.close();
		} catch (IOException e) {
			// The checked IOException is wrapped unchecked so it can leave onCreate, which cannot
			// declare it.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<Word> getAllData() {
		return query(null, null);
	}

	/** Words whose search form starts with text. */
	public List<Word> getAllSearchData(String text) {
		// The text is bound as an argument and "%" is appended, so "xyl" becomes "xyl%" and
		// matches "xylophone" but not "axe"; a "%" or "_" typed by the user still acts as a
		// wildcard.
		return query("words LIKE ?", new String[]{text + "%"});
	}

	private List<Word> query(String selection, String[] args) {
		List<Word> list = new ArrayList<Word>();
		// Every query, filtered or not, comes back ordered by the display word.
		Cursor c = getReadableDatabase().query("words",
				new String[]{"id", "word", "words", "meaning", "is_fav", "aya", "sura"},
				selection, args, null, null, "word");
		while (c.moveToNext()) {
			// Cursor indexes 0 to 6 follow the projection above and must stay in step with it.
			list.add(new Word(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
					c.getInt(4), c.getString(5), c.getString(6)));
		}
		c.close();
		return list;
	}

	public Boolean InsertWord(String word, String words, String meaning, String aya) {
		return insert(getWritableDatabase(), word, words, meaning, aya);
	}

	private static boolean insert(SQLiteDatabase db, String word, String words, String meaning, String aya) {
		ContentValues values = new ContentValues();
		values.put("word", word);
		values.put("words", words);
		values.put("meaning", meaning);
		values.put("aya", aya);
		// SQLiteDatabase.insert returns -1 when the row is not written, which becomes false here.
		return db.insert("words", null, values) != -1;
	}

	public void UpdateFav(int id, int is_fav) {
		ContentValues values = new ContentValues();
		values.put("is_fav", is_fav);
		// An id with no matching row updates nothing and raises no error.
		getWritableDatabase().update("words", values, "id = ?", new String[]{String.valueOf(id)});
	}
}
