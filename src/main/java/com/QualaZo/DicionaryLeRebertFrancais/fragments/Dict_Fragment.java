/*
 * Lists dictionary entries from DataManager in a RecyclerView, filters them as the user types, and
 * opens the Favourite activity with the tapped entry's fields passed as extras. The adapter and
 * the click handler share item_data_all. Every text change replaces that list together with a new
 * adapter, so the position reported by RecyclerTouchListener indexes the same list the user sees.
 * The header takes the theme color saved under the Color key in myprefs.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.QualaZo.DicionaryLeRebertFrancais.R;
import com.QualaZo.DicionaryLeRebertFrancais.ui.MainActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class Dict_Fragment extends Fragment {
	private View Fragmentone_view;
	private Bitmap bitmap;
	/**
	 * Always the list currently on screen; ContinueIntent reads the entry from it by the tapped
	 * position.
	 */
	List<Word> item_data_all;
	DataManager dataManager_all;
	ListBaseAdapter mAdapter;
	RecyclerView listViewData_all;
	EditText editText;
	String search = "";
	Context context = null;
	SharedPreferences prefs;

	AdView mAdView;
	View mRootView;
	InterstitialAd mInterstitialAd;

	public Dict_Fragment() {
	}

	public static Dict_Fragment newInstance() {
		return new Dict_Fragment();
	}

	@Override
	@SuppressLint("SimpleDateFormat") public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mRootView = inflater.inflate(R.layout.dict_fragment, container, false);

		prefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);

		String myTheme = prefs.getString("Color", "#FC3347");


		dataManager_all = new DataManager(getActivity());

		listViewData_all = mRootView.findViewById(R.id.RecyclerViewData);
		item_data_all = new ArrayList<Word>();
		item_data_all = dataManager_all.getAllData();
		// This first adapter is held only in a local variable; mAdapter is assigned from the text
		// watcher onward.
		RecyclerView.Adapter<ListBaseAdapter.MyViewHolder> madapter = new ListBaseAdapter(getActivity(), item_data_all);

		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		listViewData_all.setLayoutManager(mLayoutManager);
		listViewData_all.setItemAnimator(new DefaultItemAnimator());
		listViewData_all.setAdapter(madapter);

		RelativeLayout relTitle = mRootView.findViewById(R.id.relTitle);
		// Color.parseColor throws on a malformed stored value, as on the splash screen.
		relTitle.setBackgroundColor(Color.parseColor(myTheme));

		editText = mRootView.findViewById(R.id.editText);
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Hides the soft keyboard whenever the search field loses focus.
				if (!hasFocus){
					hideKeyboard(v);
				}
			}
		});
		editText.addTextChangedListener(new TextWatcher() {

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			// Runs after each edit: non-empty text queries getAllSearchData, empty text reloads
			// getAllData, and in both cases a new adapter and layout manager replace the old ones.
			@Override public void afterTextChanged(Editable s) {
				if (s.toString().length() > 0) {
					// Apostrophes become spaces before querying, matching how AddWord_Fragment
					// stores words, so typing l'eau searches for l eau.
					item_data_all = dataManager_all.getAllSearchData(s.toString().replace("'", " "));
					mAdapter = new ListBaseAdapter(getActivity(), item_data_all);

					RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
					listViewData_all.setLayoutManager(mLayoutManager);
					listViewData_all.setItemAnimator(new DefaultItemAnimator());
					listViewData_all.setAdapter(mAdapter);
				} else {
					// Deleting the last character restores the full, unfiltered list.
					item_data_all = dataManager_all.getAllData();
					mAdapter = new ListBaseAdapter(getActivity(), item_data_all);

					RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
					listViewData_all.setLayoutManager(mLayoutManager);
					listViewData_all.setItemAnimator(new DefaultItemAnimator());
					listViewData_all.setAdapter(mAdapter);
				}
			}
		});


		listViewData_all.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
				listViewData_all, new RecyclerTouchListener.ClickListener() {
			@Override
			public void onClick(View view, final int position) {
				// The position is taken at tap time. It is valid for item_data_all because that
				// list and the adapter are always swapped together.
				MAINPOSITION_all = position;
				ContinueIntent();
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));

		ConnectivityManager mgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = null;
		mAdView = mRootView.findViewById(R.id.adView);
		if (mgr != null) {
			netInfo = mgr.getActiveNetworkInfo();
		}
		if (netInfo != null && netInfo.isConnected()) {
		}

		return mRootView;
	}

	public void hideKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			// hideSoftInputFromWindow needs the token of the window that holds the view; flag 0
			// does not limit the hide to keyboards that were shown implicitly.
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	/**
	 * Index of the tapped entry, set just before ContinueIntent runs.
	 */
	int MAINPOSITION_all = 0;
	private void ContinueIntent(){
		// Copies every field of the selected Word into extras under fixed keys (word, words,
		// meaning, isFav, aya, sura, id); the receiving activity must read the same keys.
		Intent iv = new Intent(getActivity(), Favourite.class);
		iv.putExtra("word", item_data_all.get(MAINPOSITION_all).getWord());
		iv.putExtra("words", item_data_all.get(MAINPOSITION_all).getWords());
		iv.putExtra("meaning", item_data_all.get(MAINPOSITION_all).getMeaning());
		iv.putExtra("isFav", item_data_all.get(MAINPOSITION_all).getIs_fav());
		iv.putExtra("aya", item_data_all.get(MAINPOSITION_all).getAya());
		iv.putExtra("sura", item_data_all.get(MAINPOSITION_all).getSura());
		iv.putExtra("id", item_data_all.get(MAINPOSITION_all).getId());
		startActivity(iv);
	}
	/**
	 * Called at the start of the visible lifetime.
	 */
	@Override
	public void onResume() {
		// After the super call, the host is cast to MainActivity, so this fragment must live in
		// that activity. The title is reset to the app name because AddWord_Fragment sets its own
		// title when it resumes.
		super.onResume();
		((MainActivity) getActivity()).setActionBarTitle(getString(R.string.app_name));


	}

	@Override
	public void onPause() {
		super.onPause();

	}
}
