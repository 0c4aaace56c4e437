/*
 * Lets the user type a word and its meaning and store them through DataManager.InsertWord, with a
 * banner ad and an optional interstitial shown before saving. Both buttons set MAINPOSITION and
 * lead into ContinueIntent, which saves when the value is 1 and clears the fields otherwise. When
 * an interstitial is loaded, Save shows it and the ad's close callback calls ContinueIntent
 * instead. onResume builds a new interstitial and clears interstitialCanceled; onPause drops the
 * ad and sets the flag.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.QualaZo.DicionaryLeRebertFrancais.R;
import com.QualaZo.DicionaryLeRebertFrancais.ui.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AddWord_Fragment extends Fragment {

	public static AddWord_Fragment newInstance() {
		return new AddWord_Fragment();
	}

	View rootView;
	private ConnectionDetector cd;
	private Bitmap bitmap;
	private View Fragmentone_view;
	EditText editWord;
	EditText editMeaning;
	RelativeLayout ad;
	AdView mAdView;
	InterstitialAd mInterstitialAd;
	/**
	 * Set in onPause and cleared in onResume; while it is true, the Save handler does nothing at
	 * all.
	 */
	boolean interstitialCanceled;

	/**
	 * 1 means save and 2 means clear. ContinueIntent reads it, including when it runs later from
	 * the interstitial close callback, so the value set by the last button press decides what
	 * happens after the ad.
	 */
	int MAINPOSITION = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		SharedPreferences myPrefs = getActivity().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
		String myTheme = myPrefs.getString("Color", "#FC3347");

		rootView = inflater.inflate(R.layout.addword_fragment, container, false);

		MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
		mAdView = rootView.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		Button btnClear = rootView.findViewById(R.id.btnClear);
		Button btnSave = rootView.findViewById(R.id.btnSave);

		TextView txtWord = rootView.findViewById(R.id.txtWord);
		TextView txtMeaning = rootView.findViewById(R.id.txtMeaning);
		if (myTheme!=null) {
			txtWord.setTextColor(Color.parseColor(myTheme));
			txtMeaning.setTextColor(Color.parseColor(myTheme));
		}

		editWord = rootView.findViewById(R.id.editWord);
		editMeaning = rootView.findViewById(R.id.editMeaning);

		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clear skips the interstitial and empties the fields at once.
				MAINPOSITION = 2;
				ContinueIntent();
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public  void onClick(View v) {
				MAINPOSITION = 1;
				if (!interstitialCanceled) {
					// Without a loaded ad (ads disabled, offline, or still loading), the save runs
					// immediately; otherwise it is deferred until onAdClosed.
					if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						ContinueIntent();
					}
				}
			}
		});

		return rootView;
	}
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		// Setting Dialog Title
		alertDialog.setTitle(title);

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// The listener body is empty, so pressing OK only dismisses the dialog.
		alertDialog.setButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.show();
	}

	private void ContinueIntent(){
		if (MAINPOSITION==1) {

			DataManager dataManager = new DataManager(getActivity());

			// An empty word or meaning blocks the insert and shows an error dialog instead.
			if (editWord.getText().length() == 0 || editMeaning.getText().length() == 0) {
				showAlertDialog(getActivity(), "Erreur", "S'il vous plaît ecrire quelque chose", true);
			} else {
				// Apostrophes become spaces before storing, so l'eau is saved as l eau. The typed
				// word is passed as both of the first two arguments, and the fourth argument is a
				// fixed character.
				Boolean isSuccess = dataManager.InsertWord(
						editWord.getText().toString().replace("'", " "),
						editWord.getText().toString().replace("'", " "),
						editMeaning.getText().toString().replace("'", " "),
						"\u2202"
				);

				// The fields are cleared only on success, so after a failed insert the text stays
				// for another attempt.
				if (isSuccess) {
					showAlertDialog(getActivity(), "enregistré", "Le mot et sa signification ont été enregistrés avec succès.", true);
					editWord.setText("");
					editMeaning.setText("");
				} else {
					showAlertDialog(getActivity(), "Erreur", "S'il vous plaît reécrire à nouveau", true);
				}
			}
		} else {
			// Any MAINPOSITION other than 1, such as 2 from Clear, just empties both fields.
			editWord.setText("");
			editMeaning.setText("");
		}
	}


	@Override
	public void onResume() {
		// The host is cast to MainActivity below, so this fragment must be attached to that
		// activity or a ClassCastException follows.
		super.onResume();

		((MainActivity) getActivity()).setActionBarTitle(getString(R.string.menu_add));

		interstitialCanceled = false;

		// Interstitials are prepared only when the ADS_VISIBILITY resource is exactly YES.
		// Otherwise mInterstitialAd stays null and Save goes straight to ContinueIntent.
		if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
			CallNewInterstitial();
		}
	}

	private void CallNewInterstitial(){
		cd = new ConnectionDetector(getActivity());
		// Offline, no ad object is created, which again sends Save straight to ContinueIntent.
		if (cd.isConnectingToInternet()) {
			// Create an ad.
			mInterstitialAd = new InterstitialAd(getActivity());
			// The ad unit ID is the intertistial_ad_unit_id resource followed directly by the
			// app_version resource.
			mInterstitialAd.setAdUnitId(
					getString(R.string.intertistial_ad_unit_id)
							+ getString(R.string.app_version));

			requestNewInterstitial();

			// The listener is attached after loadAd is called; it only matters once the ad is
			// shown, and that happens only after loading has finished.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					ContinueIntent();
				}
			});
		}
	}


	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	@Override
	public void onPause() {
		// Dropping the ad here means a new one must be requested on the next onResume.
		mInterstitialAd = null;
		interstitialCanceled = true;
		super.onPause();
	}
}
