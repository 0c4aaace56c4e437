/*
 * Reports whether the active network is connected by asking the system connectivity service on
 * every call; nothing is cached between calls.
 */
package com.QualaZo.DicionaryLeRebertFrancais.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the system's active network is connected.
 */
public class ConnectionDetector {
	private final Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and a missing active network both give null, and so false.
		NetworkInfo netInfo = mgr == null ? null : mgr.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}
}
