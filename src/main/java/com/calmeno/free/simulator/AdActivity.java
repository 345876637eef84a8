/*
 * Base activity that places banner and interstitial ads, picking the network from the string
 * fields in Aviso: "a" goes to the AdManager singleton, "s" to the StartApp SDK and "t" to Tappx.
 * Subclasses call addBanner and showInterstitial, and AdManager builds its own AdActivity to reach
 * showInterstitialAd with a real activity.
 */
package com.calmeno.free.simulator;

import android.app.Activity;
import android.widget.LinearLayout;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.tappx.TAPPXAdInterstitial;

public class AdActivity extends Activity {

public void showStartAppInterstitial(){
	loadStartAppInterstitial(this);
	}
public void showTappxInterstitial(){
	showTappxAd(this);
	}

	public void addStartAppBanner(LinearLayout hueco){  //BANNER STARTAPP
    	// The SDK is initialised before the Banner is built, and the banner is then added to the
    	// given layout.
    	StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID",false);
    	Banner banner = new Banner(this);
		hueco.addView(banner);
}

	/**
	 * A bannerValue other than "a" or "s" adds nothing.
	 */
	public void addBanner(LinearLayout hueco){
	
	if(Aviso.bannerValue.equals("a")){
		AdManager.getInstance(this).addBannerAd(hueco);
	}
	if(Aviso.bannerValue.equals("s")){
		addStartAppBanner(hueco);}
	
}
	public void showInterstitial() {
		if(Aviso.interstitialValue.equals("a")){
			AdManager.getInstance(this).showInterstitial();
		}
		if(Aviso.interstitialValue.equals("s")){
			showStartAppInterstitial();}
		else if(Aviso.interstitialValue.equals("t")){
			showTappxInterstitial();
		}
				
	}
	
/**
 * Reads secondInterstitialValue. Only "s" and "t" act, and both work on act rather than on this
 * instance.
 */
public void showInterstitialAd(Activity act) {
				if(Aviso.secondInterstitialValue.equals("s")){
					loadStartAppInterstitial(act);}
				else if(Aviso.secondInterstitialValue.equals("t")){
					showTappxAd(act);
				}
	}
	public void loadStartAppInterstitial(Activity act) {
		final StartAppAd startAppAd = new StartAppAd(act);
		StartAppSDK.init(act, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID",false);
		// The ad is shown as soon as it loads, and a failed load is ignored. Each call builds a
		// new StartAppAd.
		startAppAd.loadAd(new AdEventListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				startAppAd.showAd();
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
						}
		});
	}

	public void showTappxAd(Activity act) {
		TAPPXAdInterstitial.ConfigureAndShow(act, "YOUR_TAPPX_KEY");
	}
}
