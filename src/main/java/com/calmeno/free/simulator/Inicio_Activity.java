/*
 * Sets up a full-screen main screen with an ad banner added through AdActivity, and reports its
 * start and stop to EasyTracker; its only button moves on to Seleccion_Activity and closes this
 * screen.
 */
package com.calmeno.free.simulator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Main screen, reached from Aviso and the reminder notification; its button leads to Seleccion_Activity.
 */
public class Inicio_Activity extends AdActivity{

	LinearLayout banner;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.inicio_layout);
		
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		// The banner fills the hueco_banner slot, and AdsTest reads it back as that layout's first
		// child.
		addBanner(banner);
	}
	
	public void doStart(View v)
	{
		Intent intent = new Intent(Inicio_Activity.this, Seleccion_Activity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
		// finish() keeps this screen from staying under the next one, and
		// overridePendingTransition(0,0) switches without animation.
		finish();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
