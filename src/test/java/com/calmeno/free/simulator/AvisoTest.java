/*
 * Drives Aviso through its first-run cookies dialog and through the remote notice it builds from a
 * JSON object, checking which screen follows in each case. The remote helper writes that object
 * under the folder named by the parse.data.dir property, and start marks the cookies as accepted
 * and runs the looper so the settings arrive before any assertion.
 */
package com.calmeno.free.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AvisoTest {

	@Rule
	public TemporaryFolder parseData = new TemporaryFolder();

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Each test gets its own empty folder, so no test can read a remote object written by
		// another.
		System.setProperty("parse.data.dir", parseData.getRoot().getPath());
		Aviso.interstitialValue = "a";
		Aviso.bannerValue = "a";
		Aviso.secondInterstitialValue = "t";
	}

	@Test
	public void firstRunAsksForCookiesOnce() {
		Aviso aviso = Robolectric.setupActivity(Aviso.class);
		AlertDialog cookies = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cookies", shadowOf(cookies).getTitle().toString());
		assertNull(shadowOf(aviso).getNextStartedActivity());

		cookies.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(context.getSharedPreferences("localPreferences", 0).getBoolean("isFirstRun", true));
		assertStarted(aviso, Inicio_Activity.class);

		// With isFirstRun now false, a second start skips the cookies dialog, and the latest
		// dialog is expected to be a progress dialog.
		ShadowAlertDialog.reset();
		assertStarted(start(), Inicio_Activity.class);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void remoteNoticeIsShownOnceAndLeadsOn() throws Exception {
		remote("{\"Activo\": true, \"Pais\": \"xx,todos\", \"Tipoaviso\": \"1\", \"Url\": \"http://example.com/app\","
				+ " \"Interstitial\": \"s\", \"Banner\": \"s\", \"Interstitialsec\": \"s\"}");
		Aviso aviso = start();
		assertEquals("s", Aviso.interstitialValue);
		assertEquals("s", Aviso.bannerValue);
		assertEquals("s", Aviso.secondInterstitialValue);
		assertEquals("Oops", text(aviso, R.id.titulo));
		assertTrue(text(aviso, R.id.contenido).startsWith("There is a new version"));

		View close = aviso.findViewById(R.id.button_close);
		assertEquals(View.GONE, close.getVisibility());
		// The close button stays hidden until two seconds of looper time have passed.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, close.getVisibility());

		aviso.findViewById(R.id.ok).performClick();
		Intent link = shadowOf(aviso).getNextStartedActivityForResult().intent;
		assertEquals("http://example.com/app", link.getDataString());
		// Coming back from the link's activity, whatever its result, is expected to lead on to
		// Inicio_Activity.
		shadowOf(aviso).receiveResult(link, 0, null);
		assertStarted(aviso, Inicio_Activity.class);

		// A later start goes straight on, so the notice is shown only once.
		assertStarted(start(), Inicio_Activity.class);
	}

	@Test
	public void okWithoutALinkLeadsOn() throws Exception {
		remote("{\"Activo\": true, \"Pais\": \"todos\"}");
		Aviso aviso = start();
		// checkActivities(true) makes starting an intent that no activity resolves fail, as on a
		// device, yet OK without a link must still lead on.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		aviso.findViewById(R.id.ok).performClick();
		assertStarted(aviso, Inicio_Activity.class);
	}

	@Test
	public void recommendationTextFollowsTheLocaleAndCloseLeadsOn() throws Exception {
		// A Spanish locale with Pais "es" shows the notice; Tipoaviso 2 gives the recommendation
		// text in Spanish, and the missing ad fields leave the choices as set up.
		RuntimeEnvironment.setQualifiers("es-rES");
		remote("{\"Activo\": true, \"Pais\": \"es\", \"Tipoaviso\": \"2\"}");
		Aviso aviso = start();
		assertEquals("a", Aviso.interstitialValue);
		assertEquals("Stop", text(aviso, R.id.titulo));
		assertTrue(text(aviso, R.id.contenido).startsWith("Tú necesitas descargar"));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		aviso.findViewById(R.id.button_close).performClick();
		assertStarted(aviso, Inicio_Activity.class);
	}

	@Test
	public void anythingElseGoesStraightToTheMainScreen() throws Exception {
		String[] objects = { "{\"Activo\": false, \"Pais\": \"todos\"}", "{\"Pais\": \"todos\"}",
				"{\"Activo\": true, \"Pais\": \"fr,de\"}", "{\"Activo\": true}", "{\"Activo\": true, \"Pais\": \"todos\"," };
		for (String object : objects) {
			remote(object);
			assertStarted(start(), Inicio_Activity.class);
		}
		// With no file, and then with no active network, start must also lead straight to
		// Inicio_Activity.
		new File(parseData.getRoot(), "Aviso/0JBvSr2JM4.json").delete();
		assertStarted(start(), Inicio_Activity.class);
		remote("{\"Activo\": true, \"Pais\": \"todos\"}");
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertStarted(start(), Inicio_Activity.class);
	}

	private void remote(String json) throws Exception {
		File file = new File(parseData.getRoot(), "Aviso/0JBvSr2JM4.json");
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(json);
		writer.close();
	}

	/** Starts Aviso after the cookies were accepted, and lets the remote settings arrive. */
	private Aviso start() {
		// commit() writes the flag at once, so Aviso already sees it in onCreate.
		context.getSharedPreferences("localPreferences", 0).edit().putBoolean("isFirstRun", false).commit();
		Aviso aviso = Robolectric.setupActivity(Aviso.class);
		ShadowLooper.idleMainLooper();
		return aviso;
	}

	private static String text(Aviso aviso, int id) {
		return ((TextView) aviso.findViewById(id)).getText().toString();
	}

	static void assertStarted(android.app.Activity activity, Class<?> screen) {
		// getNextStartedActivity consumes the intent, so repeated calls check successive starts in
		// order, and a call with nothing started throws NullPointerException.
		assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
