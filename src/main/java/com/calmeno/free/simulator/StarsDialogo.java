/*
 * Activity used as a rating prompt: it fills its texts from string resources, then either opens
 * the app's store listing or closes when the user picks no. From API 11 on, touches outside the
 * window do not close it.
 */
package com.calmeno.free.simulator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class StarsDialogo extends Activity implements View.OnClickListener{

	private TextView titleView;
	private TextView contentView;

	private Button rateButton;
	private Button noButton;

	private String questionText = "";
	private String rateText = "";
	private String noText = "";
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// setFinishOnTouchOutside exists only from Honeycomb on, hence the version check and the
		// lint suppression.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
			}
		
		setContentView(R.layout.starsdialogo);
		
		questionText = getResources().getString(R.string.pregunta);
		rateText = getResources().getString(R.string.rate);
		noText = getResources().getString(R.string.no);
		
		titleView = (TextView) findViewById(R.id.titulo);
		contentView = (TextView) findViewById(R.id.contenido);
		
		contentView.setTypeface(Typeface.createFromAsset(getAssets(), "roboto.ttf"));
		
		rateButton = (Button) findViewById(R.id.btn_rate);
		noButton = (Button) findViewById(R.id.btn_no);
		
		contentView.setText(questionText);
		rateButton.setText(rateText);
		noButton.setText(noText);
		
		
		rateButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		
	}
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
		// Returns false without calling super, so Activity's default key handling does not run for
		// any key.
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btn_rate: rateApp(); break;
		case R.id.btn_no: finish(); break;
		}
	}
	
	
	public void rateApp()
	{
		try {
			// Tries the market: scheme first, which a store app handles. An
			// ActivityNotFoundException means no app claims that scheme.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calmeno.free.simulator")));	
		} catch (ActivityNotFoundException e) {
			// No store app: open the listing on the web instead.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.calmeno.free.simulator")));
		}
		// Runs after either branch, so the prompt closes once a store page has been launched.
		finish();
	}

	

}
