/*
 * Selection screen with an animated background and a banner, offering the simulator or the game.
 * On a fresh install, the first tap on either choice only sets the "primeraV" preference to false
 * and opens the rating dialog. Later taps navigate there and finish this screen with no
 * transition.
 */
package com.calmeno.free.simulator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

public class Seleccion_Activity extends AdActivity{

	ImageView backgroundView;
	AnimationDrawable animation;
	LinearLayout banner;
	SharedPreferences prefs;

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.seleccion_layout);
		
		backgroundView = (ImageView) findViewById(R.id.iv_base1);
		// R.anim.animbase is set as the image, and the AnimationDrawable cast below relies on
		// that.
		backgroundView.setImageResource(R.anim.animbase);
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		
		animation = (AnimationDrawable) backgroundView.getDrawable();
		addBanner(banner);
		// The start is posted to the view's queue so it runs after onCreate, once the view is
		// attached. Starting it inside onCreate can leave the animation on its first frame.
		backgroundView.post(new Runnable() {
		    public void run() {
		      animation.start();
		    }
		  });
		
	}
	
	public void doSimulator(View v)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(Seleccion_Activity.this);
		// "primeraV" defaults to true, so this branch runs once. That tap opens the dialog instead
		// of the simulator, and the user must tap again.
		if (prefs.getBoolean("primeraV", true))
		{
			prefs.edit().putBoolean("primeraV", false).commit();
			openRatingDialog();
		}
		else
		{
			Intent intent = new Intent(Seleccion_Activity.this, Elegir_Activity.class);
			startActivity(intent);
			overridePendingTransition(0,0);
			finish();
		}

	}
	
	public void doGame(View v)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(Seleccion_Activity.this);
		if (prefs.getBoolean("primeraV", true))
		{
			prefs.edit().putBoolean("primeraV", false).commit();
			openRatingDialog();
		}
		else
		{
			Intent intent = new Intent(Seleccion_Activity.this, Juego_Activity.class);
			startActivity(intent);
			overridePendingTransition(0,0);
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
      // Back returns to Inicio_Activity and finishes this screen, instead of popping the back
      // stack.
      Intent intent = new Intent(Seleccion_Activity.this, Inicio_Activity.class);
      startActivity(intent);
      overridePendingTransition(0,0);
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
	
	public void openRatingDialog() {
	   Intent intent = new Intent(Seleccion_Activity.this, StarsDialogo.class);
	   startActivity(intent);
	   
	}
	
	
	
}
