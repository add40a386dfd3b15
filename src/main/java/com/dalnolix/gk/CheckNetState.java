package com.dalnolix.gk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is connected, before a screen that downloads is opened.
 */
public class CheckNetState {

	public boolean netState(Context context) {
		// Null when no network is active, which this counts as not connected, as it does a network
		// still connecting.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
