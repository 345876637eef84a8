/*
 * Stand-in for the AdMob SDK's interstitial. No ad network is reachable here, so every load fails:
 * the listener hears onAdFailedToLoad later on the main thread, and isLoaded stays false.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "InterstitialAd.loadAd");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// 2: the SDK's code for a network error
				listener.onAdFailedToLoad(2);
			}
		});
	}

	public boolean isLoaded() {
		// Always false here, whereas AdMob reports true after a load.
		return false;
	}

	public void show() {
		Log.i("AdMob", "InterstitialAd.show");
	}
}
