/*
 * Stand-in for the StartApp SDK's interstitial. No ad network is reachable here, so every load
 * fails: the listener hears onFailedToReceiveAd later on the main thread.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StartAppAd extends Ad {
	public StartAppAd(Activity activity) {
	}

	public void loadAd(final AdEventListener listener) {
		Log.i("StartApp", "StartAppAd.loadAd");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onFailedToReceiveAd(StartAppAd.this);
			}
		});
	}

	/**
	 * Shows nothing, unlike StartApp's showAd.
	 */
	public void showAd() {
		Log.i("StartApp", "StartAppAd.showAd");
	}
}
