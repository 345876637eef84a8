package com.calmeno.free.simulator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the hologram whose drawable id comes in the "holo" extra, and saves it as a picture under
 * HologramsSimulator on external storage, where Gallery_Activity lists it.
 */
public class Hologram_Activity extends AdActivity{

	ImageView hologramView;
	LinearLayout banner;
	int hologramId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView; Android throws if content was
		// already added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.hologram_layout);
		
		// A missing "holo" extra defaults to 0, which shows nothing.
		hologramId = getIntent().getIntExtra("holo", 0);
		hologramView = (ImageView) findViewById(R.id.iv_holo);
		hologramView.setImageResource(hologramId);
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		addBanner(banner);
	}
	
	/**
	 * Writes what the hologram view shows as a new PNG file, then passes through Negro, which
	 * brings this screen back.
	 */
	public void doSave(View v)
	{
		File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HologramsSimulator/");
		folder.mkdirs();
		// The view must already be laid out, because createBitmap throws when the width or height
		// is 0. The bitmap copies what is drawn on screen, not the bare drawable.
		Bitmap bitmap = Bitmap.createBitmap(hologramView.getWidth(), hologramView.getHeight(), Bitmap.Config.ARGB_8888);
		hologramView.draw(new Canvas(bitmap));
		try {
			// createTempFile puts a unique part between "holo" and ".png", so each save adds a new
			// file and never overwrites one. HologramTest expects two files after two saves.
			FileOutputStream out = new FileOutputStream(File.createTempFile("holo", ".png", folder));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {}
		openWithHolo(Negro.class);
	}
	
	public void doGallery(View v)
	{
		openWithHolo(Gallery_Activity.class);
	}
	
	@Override
	public void onBackPressed() {
		// Back always starts the choice screen anew rather than returning to whatever opened this
		// one.
		Intent intent = new Intent(Hologram_Activity.this, Elegir_Activity.class);
		startActivity(intent);
		overridePendingTransition(0,0);
		finish();
	}
	
	/**
	 * Passes hologramId on, because Negro and Gallery_Activity both come back here with the same
	 * "holo" extra. Finishing keeps only one copy of this screen on the stack.
	 */
	private void openWithHolo(Class<?> screen)
	{
		Intent intent = new Intent(Hologram_Activity.this, screen);
		intent.putExtra("holo", hologramId);
		startActivity(intent);
		overridePendingTransition(0,0);
		finish();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Paired with activityStop in onStop, so every start is matched by a stop.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}
