package com.calmeno.free.simulator;

import android.content.Intent;
import android.os.Bundle;

public class Negro extends AdActivity{

	int hologramId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.negro_layout);
		
		// A missing "holo" extra defaults to 0.
		hologramId = getIntent().getIntExtra("holo", 0);
		
		// Passes the drawable id straight on to Hologram_Activity and closes itself with no
		// transition animation.
		Intent intent = new Intent(Negro.this, Hologram_Activity.class);
		intent.putExtra("holo", hologramId);
		startActivity(intent);
		overridePendingTransition(0,0);
		finish();
	}

}
