/* Stand-in for the StartApp SDK's set-up: no ad network is reachable here. */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
		Log.i("StartApp", "StartAppSDK.init");
	}
}
