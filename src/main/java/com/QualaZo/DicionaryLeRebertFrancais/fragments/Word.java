/*
 * Holds one row of the words table as filled by the data manager's query, with final fields read
 * through getters. The display word and the search form are kept apart, and is_fav is 1 for a
 * favourite and 0 otherwise.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

/**
 * One row of the words table.
 */
public class Word {
	private final int id;
	private final String word;
	private final String words;
	private final String meaning;
	private final int is_fav;
	private final String aya;
	private final String sura;

	public Word(int id, String word, String words, String meaning, int is_fav, String aya, String sura) {
		this.id = id;
		this.word = word;
		this.words = words;
		this.meaning = meaning;
		this.is_fav = is_fav;
		this.aya = aya;
		this.sura = sura;
	}

	public int getId() {
		return id;
	}

	public String getWord() {
		return word;
	}

	public String getWords() {
		return words;
	}

	public String getMeaning() {
		return meaning;
	}

	public int getIs_fav() {
		return is_fav;
	}

	public String getAya() {
		return aya;
	}

	public String getSura() {
		return sura;
	}
}
