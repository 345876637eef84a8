/* Stand-in for the StartApp SDK's AdEventListener: no ad network is reachable here. */
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
