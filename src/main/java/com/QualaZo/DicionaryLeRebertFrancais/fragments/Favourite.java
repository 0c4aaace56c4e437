/*
 * Shows the word and meaning passed in the starting intent. Each click on the toggle writes the
 * favourite flag back to the database for the row named by the intent's "id". The toggle's first
 * state comes from the "isFav" extra, where only 1 counts as checked.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.QualaZo.DicionaryLeRebertFrancais.R;

/**
 * One word and its meaning, with a button that marks it as a favourite or not.
 */
public class Favourite extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourite);

		final Intent intent = getIntent();
		((TextView) findViewById(R.id.txtFavWord)).setText(intent.getStringExtra("word"));
		((TextView) findViewById(R.id.txtFavMeaning)).setText(intent.getStringExtra("meaning"));

		final ToggleButton btnFav = findViewById(R.id.btnFav);
		btnFav.setChecked(intent.getIntExtra("isFav", 0) == 1);
		btnFav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The new checked state is stored as 1 or 0, and a missing "id" extra falls back
				// to 0.
				new DataManager(Favourite.this).UpdateFav(intent.getIntExtra("id", 0), btnFav.isChecked() ? 1 : 0);
			}
		});
	}
}
