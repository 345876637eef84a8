/*
 * Startup notice screen: on first launch it shows a cookie consent dialog, then loads a remote
 * notice configuration and either shows a one-time notice or forwards to Inicio_Activity.
 * loadAdConfig runs only after consent is given. It fetches a Parse object in the background,
 * copies its ad settings into the public static fields, and decides on the notice from "Activo",
 * "Pais" and the "primeraVez" preference. Every path that does not show the notice ends in
 * openMainScreen, including no network, a failed fetch and badly configured data. From the notice,
 * OK opens the configured link, while the close button, back and the link's return all lead to
 * openMainScreen.
 */
package com.calmeno.free.simulator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.parse.GetCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

public class Aviso extends Activity implements View.OnClickListener {

	/**
	 * Shown while the configuration loads, and dismissed in each branch of loadAdConfig before the
	 * app moves on.
	 */
	ProgressDialog progressDialog;
	private TextView titleView;
	private TextView contentView;
	private Button okButton;
	private ImageView closeButton;
	/**
	 * Filled by showAdScreen from noticeType and the locale before being put into the views.
	 */
	private String title = "";
	private String message = "";
	private String buttonLabel = "";
	private int tries = 0;
	private SharedPreferences prefs;
	String url = null;
	/**
	 * Taken from the "Activo" field; the notice can only be shown when it is true.
	 */
	boolean active = false;
	/**
	 * These are the defaults kept when the server object lacks the matching field, because
	 * loadAdConfig overwrites each one only with a non-null value.
	 */
	public static int displayMode = 1;
	public static String interstitialValue = "a";
	public static String bannerValue = "a";
	public static String secondInterstitialValue = "t";
	/**
	 * Values read from the server object, plus the device locale string (for example "es_ES") used
	 * for country matching and for choosing the message language.
	 */
	String interstitial, banner, interstitialSec, country, noticeType, locale;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This preference file is separate from the default one used by loadAdConfig, so the
		// consent flag is tracked apart from the notice flags.
		final SharedPreferences localPrefs = getSharedPreferences(
				"localPreferences", MODE_PRIVATE);

		// The consent dialog reappears on every launch until its OK button is pressed once,
		// because the flag is cleared only in that handler.
		if (localPrefs.getBoolean("isFirstRun", true)) {

			AlertDialog.Builder build = new AlertDialog.Builder(this);
			// Not cancelable, so back or an outside tap can't skip it; OK is the only way on to
			// loadAdConfig.
			build.setCancelable(false);
			build.setTitle("Cookies");

			TextView content = new TextView(this);
			content.setText(Html.fromHtml("We use device identifiers to personalise content and ads, to provide social media features and to analyse our traffic. We also share such identifiers and other information from your device with our social media, advertising and analytics partners.<br/> <a href=\""
					+ "http://www.google.com/intl/es/policies/privacy/partners"
					+ "\">See details</a>"));
			// Without LinkMovementMethod the anchor would render but would not respond to taps.
			content.setMovementMethod(LinkMovementMethod.getInstance());
			content.setPadding(5, 0, 5, 0);
			build.setView(content);

			build.setNeutralButton("OK", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// commit() writes synchronously, so the flag is stored before loading starts.
					localPrefs.edit().putBoolean("isFirstRun", false).commit();

					loadAdConfig();
				}
			});

			build.show();
		} else {
			loadAdConfig();
		}
	}

	/**
	 * Shows a blocking progress dialog and fetches the notice configuration. When the network is
	 * up, the outcome arrives later in the callback, so this method returns while the dialog is
	 * still showing.
	 */
	private void loadAdConfig() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Runs before the network check, so the one-time broadcast is sent even when offline.
		startBootReceiverOnce();
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(false);
		progressDialog.show();
		try {
			// Without an active connection the query is skipped and the app goes straight to the
			// main screen.
			if (isNetworkAvailable(this) == true) {
				Parse.initialize(Aviso.this,
						"YOUR_PARSE_APPLICATION_ID",
						"YOUR_PARSE_CLIENT_KEY");

				// getInBackground fetches off the UI thread and calls done() later; everything
				// below depends on that callback.
				ParseQuery<ParseObject> query = ParseQuery.getQuery("Aviso");
				// Retrieve the object by id
				query.getInBackground("0JBvSr2JM4",
						new GetCallback<ParseObject>() {
							@Override
							public void done(ParseObject object,
									ParseException e) {
								// e is null only on a successful fetch; any failure goes straight
								// to the main screen.
								if (e == null) {
									progressDialog.dismiss();
									try {
										locale = getResources()
												.getConfiguration().locale
												.toString();

										interstitial = (String) object
												.get("Interstitial");

										banner = (String) object.get("Banner");
										interstitialSec = (String) object
												.get("Interstitialsec");

										if (interstitial != null)
											interstitialValue = interstitial;
										if (banner != null)
											bannerValue = banner;
										if (interstitialSec != null)
											secondInterstitialValue = interstitialSec;

										url = (String) object.get("Url");
										// A missing "Activo" gives a null Boolean that throws
										// here, and the catch below then opens the main screen; a
										// field of an unexpected type ends the same way.
										active = ((Boolean) object
												.get("Activo")).booleanValue();
										country = (String) object.get("Pais");
										noticeType = (String) object
												.get("Tipoaviso");
									} catch (Exception excep) {
										// si los datos no estan bien
										// configurados
										openMainScreen();
										return;
									}
									// primeraVez is cleared only when the notice is actually
									// shown, so a device whose locale didn't match is checked
									// again on later launches.
									if (prefs.getBoolean("primeraVez", true)
											&& active) {
										// An empty or missing country list never shows the notice.
										if (country != null
												&& country.length() != 0) {
											String countries[] = country
													.split(",");
											int cont = 0;
											boolean matched = false;
											// The loop stops at the first matching entry.
											while (cont < countries.length
													&& !matched) {
												if (locale
														.contains(countries[cont])
														|| "todos"
																.equals(countries[cont])) {
													matched = true;
												}
												cont++;
											}
											if (matched) {
												// Stored before the screen is shown, so the notice
												// appears once per install even if the user leaves
												// without pressing anything.
												prefs.edit()
														.putBoolean(
																"primeraVez",
																false).commit();
												showAdScreen();

											} else {
												openMainScreen();
											}
										} else {
											openMainScreen();
										}

									} else {
										openMainScreen();
									}
								} else {
									// Something is wrong
									progressDialog.dismiss();
									openMainScreen();
								}
							}
						});
			} else {
				progressDialog.dismiss();
				openMainScreen();
			}

		} catch (Exception exception) {
			progressDialog.dismiss();
			openMainScreen();
		}
	}

	/**
	 * Replaces the loading state with the notice layout and picks texts by noticeType. "1" gives
	 * the "Oops" new-version message; any other value, including null, gives the "Stop"
	 * recommendation.
	 */
	@SuppressLint("NewApi")
	public void showAdScreen() {
		// setFinishOnTouchOutside exists only from Honeycomb on, hence the version check; it keeps
		// a touch outside the window from finishing the activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
		setContentView(R.layout.aviso);
		if ("1".equals(noticeType)) {
			title = "Oops";
			message = "There is a new version available more optimized for Android > 2.3 and have more features \nDonwload the new version\nIts FREE";
			// Each language check is a separate if on a substring of the locale, so the last
			// matching check wins and an unmatched locale keeps the English text.
			if (locale.contains("es"))
				message = "Hay una nueva version disponible mas optimizada para Android > 2.3 y tiene mas opciones.\nDescarga la nueva version\nEs Gratis !";
			if (locale.contains("fr"))
				message = "Une nouvelle version améliorée avec plus d'options est disponible pour Android > 2.3.\nTélécharge la nouvelle version.\nC'est gratuit !";
			if (locale.contains("ru"))
				message = "Существует новая версия более оптимальная для Андроида >2.3 имеет больше инструментов.\nСкачай новую версию бесплатно.!";
			if (locale.contains("it"))
				message = "\u00c9 disponibile una nuova versione ottimizzata per Android > 2.3 possiede pi\u00fa strumenti\nScarica la nuova versione.\n\u00e8 gratis!";
			if (locale.contains("uk"))
				message = "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u043d\u043e\u0432\u0430, \u0431i\u043b\u044c\u0448 \u043e\u043f\u0442\u0438\u043ci\u0437\u043e\u0432\u0430\u043d\u0430 \u0432\u0435\u0440\u0441i\u044f \u0434\u043b\u044f \u0410\u043d\u0434\u0440\u043ei\u0434 >  2.3 \u044f\u043a\u0430 \u043c\u0430\u044d \u0431i\u043b\u044c\u0448\u0435 \u0438\u043d\u0441\u0442\u0440\u0443\u043c\u0435\u043d\u0442i\u0432.\n\u0417\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0443\u0439 \u043d\u043e\u0432\u0443 \u0432\u0435\u0440\u0441i\u044e.";
			if (locale.contains("tr"))
				message = "Daha fazla Android> 2.3 daha fazla araç var için optimize edilmiş mevcut yeni bir sürümü var.\nYeni sürümünü indirin.\nBu Bedava var.";
			if (locale.contains("pl"))
				message = "Jest nowa , zoptymalizowana  wersja dla systemu Android> 2.3 ma więcej narzędzi.\nPobierz nową wersję.\nZa darmo";
			if (locale.contains("bg"))
				message = "Налице е нова  оптимизирана версия за Android> 2.3 има повече инструменти.\nИзтеглете новата версия.\nБезплатно.";
			if (locale.contains("pt"))
				message = "Há uma nova versão disponível mais otimizado para Android> 2.3 e tem mais opções\nBaixe a nova versão\nÉ grátis!";
			if (locale.contains("de"))
				message = "Es gibt eine neue Version optimiert für Android> 2.3 verfügbar, die weitere Optionen hast.\nDownloaden Sie die neue Version\nEs ist kostenlos!";

			buttonLabel = "OK";
		} else {
			title = "Stop";
			message = "You need to download this other application if you like free applications.\nWe recommend it";
			if (locale.contains("es"))
				message = "Tú necesitas descargar esta otra aplicacion si te gustan las aplicaciones gratuitas .\nTe la recomendamos";
			if (locale.contains("fr"))
				message = "Vous devez télécharger cette autre application si vous aimez les applications gratuites.\nNous recommandons";
			if (locale.contains("ru"))
				message = "Вы должны скачать этот другое приложение, если Вам нравится бесплатных приложений.\nМы рекомендуем его";
			if (locale.contains("it"))
				message = "È necessario scaricare altre applicazioni, se volete applicazioni gratuite.\nLo consigliamo";
			if (locale.contains("uk"))
				message = "\u0412\u0438 \u043f\u043e\u0432\u0438\u043d\u043d\u0456 \u0437\u0430\u0432\u0430\u043d\u0442\u0430\u0436\u0438\u0442\u0438 \u0446\u0435\u0439 \u0456\u043d\u0448\u0438\u0439 \u0434\u043e\u0434\u0430\u0442\u043e\u043a, \u044f\u043a\u0449\u043e \u0412\u0430\u043c \u043f\u043e\u0434\u043e\u0431\u0430\u0454\u0442\u044c\u0441\u044f \u0431\u0435\u0437\u043a\u043e\u0448\u0442\u043e\u0432\u043d\u0438\u0445 \u0434\u043e\u0434\u0430\u0442\u043a\u0456\u0432.\n\u041c\u0438 \u0440\u0435\u043a\u043e\u043c\u0435\u043d\u0434\u0443\u0454\u043c\u043e \u0439\u043e\u0433\u043e";
			if (locale.contains("tr"))
				message = "Sen ücretsiz uygulamalar isterseniz bu diğer uygulamayı indirmeniz gerekir.\nBiz bunu tavsiye";
			if (locale.contains("pl"))
				message = "Należy pobrać tę inną aplikację, jeśli lubisz darmowe aplikacje.\nPolecamy";
			if (locale.contains("bg"))
				message = "Вие трябва да изтеглите тази друга заявка, ако искате безплатни приложения.\nНие го препоръчвам";
			if (locale.contains("pt"))
				message = "Você precisa baixar este outro aplicativo se você gosta de aplicações gratuitas.\nRecomendamos";
			if (locale.contains("de"))
				message = "Sie müssen diese andere Anwendung herunterladen, wenn Sie kostenlose Anwendungen wie.\nWir empfehlen";
			buttonLabel = "OK";
		}

		titleView = (TextView) findViewById(R.id.titulo);
		contentView = (TextView) findViewById(R.id.contenido);
		okButton = (Button) findViewById(R.id.ok);
		closeButton = (ImageView) findViewById(R.id.button_close);
		titleView.setText(title);
		contentView.setText(message);
		okButton.setText(buttonLabel);

		okButton.setOnClickListener(Aviso.this);
		closeButton.setOnClickListener(Aviso.this);
		// The close button starts hidden and unclickable, and the delayed Runnable reveals it
		// after 2000 ms, so for two seconds OK is the only button on screen.
		closeButton.setVisibility(View.GONE);
		closeButton.setClickable(false);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				closeButton.setVisibility(View.VISIBLE);
				closeButton.setClickable(true);
			}
		}, 2000);

	}

	/**
	 * Every exit from this screen goes through here; finish() removes this activity so that back
	 * from Inicio_Activity does not return to it.
	 */
	public void openMainScreen() {
		startActivity(new Intent(getApplicationContext(), Inicio_Activity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the two buttons registered in showAdScreen reach here.
		switch (v.getId()) {
		case R.id.ok:
			openAdLink();
			break;
		case R.id.button_close:
			openMainScreen();
			break;
		}
	}

	/**
	 * Returning from the viewer (request code 1) reaches openMainScreen in onActivityResult. When the
	 * link can't be opened, openMainScreen is called at once.
	 */
	public void openAdLink() {
		Intent i = new Intent(Intent.ACTION_VIEW);

		try {
			i.setData(Uri.parse(url));
			startActivityForResult(i, 1);
		} catch (Exception e) {
			// No link, or no app to view it: go on as if the viewer had returned.
			openMainScreen();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			openMainScreen();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() already finishes the activity; openMainScreen then starts
		// Inicio_Activity, so back leads on to the main screen rather than out of the app.
		super.onBackPressed();
		openMainScreen();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the analytics tracker records the time this screen
		// is visible.
		EasyTracker.getInstance(Aviso.this).activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(Aviso.this).activityStop(this);
	}

	/**
	 * Checks if the network is online on the client device
	 * 
	 * @return true if network is online and false otherwise
	 */
	private boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager connectivity = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, which counts as
		// offline here.
		NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isAvailable()
				&& activeNetwork.isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * Sends a broadcast to "ReceiverBootCompleted" the first time only.
	 */
	public void startBootReceiverOnce() {
		// primeraVezBroad is a different key from primeraVez, so the broadcast and the notice are
		// each one-time on their own.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean firstRun = prefs.getBoolean("primeraVezBroad", true);
		if (firstRun) {
			// start the broadcast receiver
			prefs.edit().putBoolean("primeraVezBroad", false).commit();
			// An explicit intent aimed at ReceiverBootCompleted, so only that receiver gets it.
			Intent i = new Intent(this, ReceiverBootCompleted.class);
			// The flag was committed before sending, so the broadcast is not repeated even if this
			// launch fails afterwards.
			sendBroadcast(i);
		}
	}
}
