package com.calmeno.free.simulator;

import android.content.Intent;
import android.os.Bundle;

public class Negro extends AdActivity{

	int holoIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.negro_layout);
		
		Intent intent = getIntent();
		// A missing "holo" extra defaults to 0.
		holoIndex = intent.getIntExtra("holo", 0);
		
		// Passes the index straight on to Hologram_Activity and closes itself with no transition
		// animation.
		Intent i2 = new Intent(Negro.this, Hologram_Activity.class);
		i2.putExtra("holo", holoIndex);
		startActivity(i2);
		overridePendingTransition(0,0);
		finish();
	}

}
