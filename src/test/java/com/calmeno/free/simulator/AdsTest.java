/*
 * Checks under Robolectric that the banner and the interstitials come from whichever network
 * Aviso's three static choice fields pick, that a failed first interstitial load hands over to the
 * second network, and that a destroyed screen can still be garbage-collected. Each test starts
 * from a fresh AdManager singleton and known choices, because both are static and would otherwise
 * carry over from the previous test.
 */
package com.calmeno.free.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Before
	public void setUp() throws Exception {
		// AdManager keeps its singleton in a private static field, which is cleared by reflection
		// so no earlier test's instance survives.
		Field instance = AdManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Aviso.interstitialValue = "a";
		Aviso.bannerValue = "s";
		Aviso.secondInterstitialValue = "t";
	}

	@Test
	public void bannerComesFromTheChosenNetwork() {
		assertTrue(banner(Robolectric.setupActivity(Inicio_Activity.class)) instanceof Banner);
		Aviso.bannerValue = "a";
		assertTrue(banner(Robolectric.setupActivity(Inicio_Activity.class)) instanceof AdView);
	}

	@Test
	public void interstitialComesFromTheChosenNetwork() {
		Inicio_Activity screen = Robolectric.setupActivity(Inicio_Activity.class);
		Aviso.interstitialValue = "s";
		screen.showInterstitial();
		// Counting only the StartAppAd.loadAd lines ignores any other messages logged under the
		// same tag.
		assertEquals(1, ShadowLog.getLogsForTag("StartApp").stream().filter(l -> l.msg.equals("StartAppAd.loadAd")).count());
		Aviso.interstitialValue = "t";
		screen.showInterstitial();
		assertEquals(1, ShadowLog.getLogsForTag("Tappx").size());
	}

	@Test
	public void adMobFallsBackToTheSecondNetworkOnceItsLoadFailed() {
		Inicio_Activity screen = Robolectric.setupActivity(Inicio_Activity.class);
		AdManager ads = AdManager.getInstance(screen);
		ads.showInterstitial();
		assertEquals(0, ShadowLog.getLogsForTag("Tappx").size());
		// Running the main looper lets the pending first-network load finish; the test then
		// expects that failed load to send the next interstitial to the second network.
		ShadowLooper.idleMainLooper();
		screen.showInterstitial();
		assertEquals(1, ShadowLog.getLogsForTag("Tappx").size());
	}

	@Test
	public void adsLetAClosedScreenGo() {
		Aviso.bannerValue = "a";
		ActivityController<Inicio_Activity> screen = Robolectric.buildActivity(Inicio_Activity.class).setup();
		WeakReference<Inicio_Activity> closed = new WeakReference<Inicio_Activity>(screen.get());
		screen.pause().stop().destroy();
		screen = null;
		// System.gc() is only a request, so it is retried up to ten times until the weak reference
		// clears.
		for (int i = 0; i < 10 && closed.get() != null; i++)
			System.gc();
		assertNull(closed.get());
	}

	private static Object banner(Inicio_Activity screen) {
		return ((LinearLayout) screen.findViewById(R.id.hueco_banner)).getChildAt(0);
	}
}
