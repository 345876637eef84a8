/* Stand-in for the AdMob SDK's AdRequest: no ad network is reachable here. */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
