/*
 * Walks the simple navigation screens: the main screen's Start button, the choice screen that
 * first sends Game to a rating prompt and later to the game, the rating prompt's store and close
 * buttons, and the hologram picker's arrows, which stop at both ends of eight pages.
 */
package com.calmeno.free.simulator;

import static com.calmeno.free.simulator.AvisoTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void mainScreenLeadsToTheChoice() {
		Inicio_Activity inicio = Robolectric.setupActivity(Inicio_Activity.class);
		Views.click(inicio, "Start");
		assertStarted(inicio, Seleccion_Activity.class);
		// The main screen closes itself, so it is not left under the choice screen.
		assertTrue(inicio.isFinishing());
	}

	@Test
	public void choiceAsksForARatingFirstThenOpensEachPart() {
		Seleccion_Activity seleccion = Robolectric.setupActivity(Seleccion_Activity.class);
		Views.click(seleccion, "Game");
		// The first Game press is expected to open StarsDialogo instead of the game, while the
		// later press opens Juego_Activity.
		assertStarted(seleccion, StarsDialogo.class);
		Views.click(seleccion, "Simulator");
		assertStarted(seleccion, Elegir_Activity.class);
		Views.click(seleccion, "Game");
		assertStarted(seleccion, Juego_Activity.class);
		seleccion.onBackPressed();
		assertStarted(seleccion, Inicio_Activity.class);
	}

	@Test
	public void ratingPromptOpensTheStoreOrCloses() {
		StarsDialogo stars = Robolectric.setupActivity(StarsDialogo.class);
		Views.click(stars, stars.getString(R.string.rate));
		Intent store = shadowOf(stars).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.calmeno.free.simulator", store.getDataString());
		assertTrue(stars.isFinishing());

		// With checkActivities(true) the store-app link that no activity resolves is refused, so
		// the prompt is expected to fall back to the web store page, for which a browser is
		// registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calmeno.free.simulator"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		shadowOf(stars.getPackageManager()).addResolveInfoForIntent(web, browser);
		stars = Robolectric.setupActivity(StarsDialogo.class);
		Views.click(stars, stars.getString(R.string.rate));
		assertEquals(web.getDataString(), shadowOf(stars).getNextStartedActivity().getDataString());

		stars = Robolectric.setupActivity(StarsDialogo.class);
		Views.click(stars, stars.getString(R.string.no));
		assertTrue(stars.isFinishing());
	}

	@Test
	public void arrowsMoveWithinTheEightHolograms() {
		Elegir_Activity elegir = Robolectric.setupActivity(Elegir_Activity.class);
		ViewPager pager = (ViewPager) elegir.findViewById(R.id.pager);
		// < on the first page and > past the last keep the pager in range, so nine presses from
		// page 0 stop at page 7.
		Views.click(elegir, "<");
		assertEquals(0, pager.getCurrentItem());
		for (int i = 0; i < 9; i++)
			Views.click(elegir, ">");
		assertEquals(7, pager.getCurrentItem());
		Views.click(elegir, "<");
		Views.click(elegir, "OK");
		// Stepping back from the last page selects the seventh hologram, which is expected to be
		// coche.
		assertEquals(R.drawable.coche, shadowOf(elegir).getNextStartedActivity().getIntExtra("holo", 0));
		elegir.onBackPressed();
		assertStarted(elegir, Inicio_Activity.class);
	}
}
