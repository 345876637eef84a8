package com.calmeno.free.simulator;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton. Each getInstance call swaps in the latest context, so the banner and
 * interstitial fallback attach to whichever activity asked last. It holds that context weakly, so a
 * closed activity can be freed.
 */
public class AdManager {
	
	private static AdManager instance;
	
	private WeakReference<Context> context;
	
	private InterstitialAd interstitialAd;
	private boolean interstitialLoaded;
	private boolean interstitialFailed;

	public static AdManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdManager(context);
		} else {
			// The interstitial itself was created with the application context. Only later banners
			// and fallbacks use the newer one.
			instance.context = new WeakReference<Context>(context);	
		}
		return instance;
	}
	
	private AdManager(Context context) {
		this.context = new WeakReference<Context>(context);
		loadInterstitial();
		
	}
	
	public void addBannerAd(LinearLayout hueco) {
		AdView bannerAd = new AdView(context.get());
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		hueco.addView(bannerAd);
		
		
		bannerAd.loadAd(new AdRequest.Builder().build());
	}
	
	
	private void loadInterstitial() {
		interstitialLoaded = false;
		
		interstitialAd = new InterstitialAd(context.get().getApplicationContext());
		interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		
		AdRequest adRequest = new AdRequest.Builder().build();
		
		interstitialAd.loadAd(adRequest);
		
		// Reloads after each close so the next call to showInterstitial can display at once.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitialAd.loadAd(adRequest);
								
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Once set, this flag is never cleared in this class, so the fallback stays
				// eligible whenever an ad is not loaded.
				interstitialFailed = true;
			}

			@Override
			public void onAdLoaded() {
				interstitialLoaded = true;
			}
		});
	}
	
	public boolean isInterstitialLoaded() {
		return interstitialLoaded;
	}
	
	public boolean hasInterstitialFailed() {
		return interstitialFailed;
	}
	
	public void showInterstitial() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		
		} else if (hasInterstitialFailed()) {
			// The cast requires the current context to be an Activity.
			new AdActivity().showInterstitialAd((Activity) context.get());
			
		}
	}

 }
