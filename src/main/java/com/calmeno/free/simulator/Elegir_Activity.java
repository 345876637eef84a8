/*
 * Hologram picker: a ViewPager shows one page per entry of hologramImages, with touch swiping
 * blocked so that the doLeft and doRight buttons move it one page at a time. doOk passes the
 * drawable id of the current page to Hologram_Activity as the "holo" extra, and back returns to
 * Inicio_Activity. Both finish this activity with no transition animation. The inner adapter
 * inflates each page and loads its drawable with Picasso.
 */
package com.calmeno.free.simulator;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.squareup.picasso.Picasso;

public class Elegir_Activity extends AdActivity{

	private ViewPager pager;
	private HologramPagerAdapter pagerAdapter;
	ImageView baseImage;
	AnimationDrawable baseAnimation;
	LinearLayout bannerSlot;
	/**
	 * Static, and reset to 0 on every onCreate.
	 */
	static int  selectedIndex;
	/**
	 * The array order is the pager order, and getCount returns its length.
	 */
	private int[] hologramImages = {
			R.drawable.planeta,R.drawable.diamante,R.drawable.rosa,
			R.drawable.moto,R.drawable.mariposa,R.drawable.telefono,
			R.drawable.coche, R.drawable.avion
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must come before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.elegir_layout);
		selectedIndex = 0;
		
		 baseImage = (ImageView) findViewById(R.id.iv_base2);
		 baseImage.setImageResource(R.anim.animbase);
		 bannerSlot = (LinearLayout) findViewById(R.id.hueco_banner);
		 
		 baseAnimation = (AnimationDrawable) baseImage.getDrawable();
		 // Starting the AnimationDrawable is posted to the view's queue so that it runs after the
		 // view is attached; a direct start in onCreate may show only the first frame.
		 baseImage.post(new Runnable() {
		    @Override
		    public void run() {
		    	baseAnimation.start();       
		    		 }
		});	
		 
		 // addBanner comes from AdActivity and receives the banner slot of this layout.
		 addBanner(bannerSlot);
		
		pagerAdapter = new HologramPagerAdapter();
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		
		// swiping is disabled; pages change only through the arrow buttons
		pager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
		        // Returning true consumes every touch, so the pager never sees a drag.
		        return true;			        
		    }
		});

	}
	
	public void doLeft(View v){		
		// Stays on page 0 rather than asking for page -1.
		if(pager.getCurrentItem()!=0){
			pager.setCurrentItem(pager.getCurrentItem()-1);
		}
	}
	public void doRight(View v){
		if(pager.getCurrentItem()!=pagerAdapter.getCount()){
			pager.setCurrentItem(pager.getCurrentItem()+1);
		}	
	}
	
	 public void doOk(View v){
		    Intent i = new Intent(Elegir_Activity.this, Hologram_Activity.class);
		    // The pager position indexes hologramImages directly, because the adapter has one page
		    // per entry in the same order; for example, page 2 sends R.drawable.rosa.
		    i.putExtra("holo", hologramImages[pager.getCurrentItem()]);
		    startActivity(i);		    
		    // overridePendingTransition(0, 0) right after startActivity switches screens with no
		    // animation.
		    overridePendingTransition( 0, 0);    
		    finish();  		    
	 }
	 
	 @Override
		public void onBackPressed() {
			Intent i = new Intent(Elegir_Activity.this, Inicio_Activity.class);		    
		    startActivity(i);		    
		    overridePendingTransition( 0, 0);    
		    finish();  
		}
	 
	 @Override
	    protected void onStart() {
		    super.onStart();
		    EasyTracker.getInstance(Elegir_Activity.this).activityStart(this);
		  }

		@Override
		  protected void onStop() {
		    super.onStop();
		    EasyTracker.getInstance(Elegir_Activity.this).activityStop(this);
		    
		  }

	
private class HologramPagerAdapter extends PagerAdapter{

	public HologramPagerAdapter() {
		super();
		
	}

	@Override
	public int getCount() {
		return hologramImages.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		
		// The layout's root must be an ImageView, since it is cast to one for Picasso.
		View view = LayoutInflater.from(Elegir_Activity.this).inflate(
				R.layout.fram_holo, null);
		Picasso.with(Elegir_Activity.this).load(hologramImages[position]).into((ImageView) view);	
		
		// The view itself is returned as the page key, which isViewFromObject checks by identity.
		container.addView(view, 0);
		return view;
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == o;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);			
	}
	
}	
}
