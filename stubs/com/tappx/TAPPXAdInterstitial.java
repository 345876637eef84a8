/* Stand-in for the Tappx SDK's interstitial: no ad network is reachable here, so it shows nothing. */
package com.tappx;

import android.app.Activity;
import android.util.Log;

public class TAPPXAdInterstitial {
	public static void ConfigureAndShow(Activity activity, String key) {
		Log.i("Tappx", "TAPPXAdInterstitial.ConfigureAndShow");
	}
}
