/*
 * Runs a 16-card memory game. onCreate shuffles eight value pairs into cardValues, wires every
 * card view to onClick and starts a chronometer. Each tap reveals a face and feeds evaluateTurn,
 * which stores the first pick and judges the second: a match hides both cards after 250 ms, a miss
 * flips them back after 500 ms, and inputEnabled blocks taps while either delay runs. After the
 * eighth pair, endGame subtracts a time penalty, keeps the best score in default shared
 * preferences under "record" and shows the game-over panel.
 */
package com.calmeno.free.simulator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class Juego_Activity extends AdActivity implements View.OnClickListener{
	
	ImageView card1, card2, card3, card4, card5, card6, card7, card8, card9, card10, card11, card12, card13, card14, card15, card16;
	/**
	 * cardValues holds a value from 1 to 8 for each 0-based position. firstIndex and secondIndex
	 * are 1-based card numbers, so lookups subtract 1.
	 */
	int cardValues[], clickCount, firstIndex, secondIndex, firstValue, secondValue;
	/**
	 * This array is built while the card fields are still null, so its slots hold null until
	 * onCreate assigns them.
	 */
	ImageView cards[] = {card1, card2, card3, card4, card5, card6, card7, card8, card9, card10, card11, card12, card13, card14, card15, card16};
	int selectedCard = 0;
	/**
	 * Starts at 0 and changes only by +50 per pair, -2 per miss and the final time penalty.
	 */
	private int score;
	boolean inputEnabled;
	int pairsFound = 0;
	TextView scoreText, goScoreText, bestScoreText;
	Chronometer timer;
	LinearLayout gameLayout, gameOverLayout, banner;
	SharedPreferences prefs;
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		      WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.juego_layout);
		
		scoreText = (TextView) findViewById(R.id.tv_score);
		goScoreText = (TextView) findViewById(R.id.tv_go_score);
		bestScoreText = (TextView) findViewById(R.id.tv_go_bestscore);
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		// AdActivity picks the banner network from Aviso.bannerValue.
		addBanner(banner);
		
		Typeface pixelTs = Typeface.createFromAsset(getAssets(), "pixel.ttf");
		scoreText.setTypeface(pixelTs);
		goScoreText.setTypeface(pixelTs);
		bestScoreText.setTypeface(pixelTs);
		
		
		card1 = (ImageView) findViewById(R.id.carta1);
		card2 = (ImageView) findViewById(R.id.carta2);
		card3 = (ImageView) findViewById(R.id.carta3);
		card4 = (ImageView) findViewById(R.id.carta4);
		card5 = (ImageView) findViewById(R.id.carta5);
		card6 = (ImageView) findViewById(R.id.carta6);
		card7 = (ImageView) findViewById(R.id.carta7);
		card8 = (ImageView) findViewById(R.id.carta8);
		card9 = (ImageView) findViewById(R.id.carta9);
		card10 = (ImageView) findViewById(R.id.carta10);
		card11 = (ImageView) findViewById(R.id.carta11);
		card12 = (ImageView) findViewById(R.id.carta12);
		card13 = (ImageView) findViewById(R.id.carta13);
		card14 = (ImageView) findViewById(R.id.carta14);
		card15 = (ImageView) findViewById(R.id.carta15);
		card16 = (ImageView) findViewById(R.id.carta16);
		

		// Each slot is reassigned after findViewById, because hidePair and flipBack reach the
		// views only through this array.
		cards[0] = card1;
		cards[1] = card2;
		cards[2] = card3;
		cards[3] = card4;
		cards[4] = card5;
		cards[5] = card6;
		cards[6] = card7;
		cards[7] = card8;
		cards[8] = card9;
		cards[9] = card10;
		cards[10] = card11;
		cards[11] = card12;
		cards[12] = card13;
		cards[13] = card14;
		cards[14] = card15;
		cards[15] = card16;
		
		gameLayout = (LinearLayout) findViewById(R.id.game);
		gameOverLayout = (LinearLayout) findViewById(R.id.gameover);
		
		gameLayout.setVisibility(View.VISIBLE);
		gameOverLayout.setVisibility(View.GONE);
		
		
		
		
		
		card1.setOnClickListener(this);
		card2.setOnClickListener(this);
		card3.setOnClickListener(this);
		card4.setOnClickListener(this);
		card5.setOnClickListener(this);
		card6.setOnClickListener(this);
		card7.setOnClickListener(this);
		card8.setOnClickListener(this);
		card9.setOnClickListener(this);
		card10.setOnClickListener(this);
		card11.setOnClickListener(this);
		card12.setOnClickListener(this);
		card13.setOnClickListener(this);
		card14.setOnClickListener(this);
		card15.setOnClickListener(this);
		card16.setOnClickListener(this);
		
		// Must exist before shuffleCards, which fills it and uses its length of 16.
		cardValues = new int[16];
		
		
		shuffleCards();
		
		
		
		
		
		
		timer = (Chronometer) findViewById(R.id.chronometer1);
		timer.stop();
		timer.setTypeface(pixelTs);
		// The base is set to now so the chronometer reads 00:00 at the start. endGame later parses
		// its text.
		timer.setBase(SystemClock.elapsedRealtime());
		timer.start();
		
		inputEnabled = true;
	}
	
	@Override
	public void onBackPressed() {
      // Back goes to the selection screen and finishes this game, which drops its state.
      Intent intent = new Intent(Juego_Activity.this, Seleccion_Activity.class);
      startActivity(intent);
      finish();
	}
	
	@Override
	public void onClick(View v) {
		// Taps are ignored while a matched or missed pair is still waiting for its delayed
		// handler.
		if (inputEnabled)
		{

			switch(v.getId())
			{
			// showCardFace takes the 0-based index, while selectedCard stores the 1-based card
			// number.
			case R.id.carta1: showCardFace(card1,0); selectedCard = 1; break;
			case R.id.carta2: showCardFace(card2,1); selectedCard = 2; break;
			case R.id.carta3: showCardFace(card3,2); selectedCard = 3; break;
			case R.id.carta4: showCardFace(card4,3); selectedCard = 4; break;
			case R.id.carta5: showCardFace(card5,4); selectedCard = 5; break;
			case R.id.carta6: showCardFace(card6,5); selectedCard = 6; break;
			case R.id.carta7: showCardFace(card7,6); selectedCard = 7; break;
			case R.id.carta8: showCardFace(card8,7); selectedCard = 8; break;
			case R.id.carta9: showCardFace(card9,8); selectedCard = 9; break;
			case R.id.carta10: showCardFace(card10,9); selectedCard = 10; break;
			case R.id.carta11: showCardFace(card11,10); selectedCard = 11; break;
			case R.id.carta12: showCardFace(card12,11); selectedCard = 12; break;
			case R.id.carta13: showCardFace(card13,12); selectedCard = 13; break;
			case R.id.carta14: showCardFace(card14,13); selectedCard = 14; break;
			case R.id.carta15: showCardFace(card15,14); selectedCard = 15; break;
			case R.id.carta16: showCardFace(card16,15); selectedCard = 16; break;
			}
		
			// clickCount counts the picks in the current turn. evaluateTurn resets it to 0 after
			// the second pick.
			clickCount++;
			evaluateTurn(selectedCard);
		}
		
		
	}
	
	
	/**
	 * cardNumber is a 1-based card number. The first pick is only stored. The second pick is
	 * compared with the first, scored, and clickCount is reset to 0.
	 */
	private void evaluateTurn(int cardNumber)
	{
		// Aquí se sabe que hay una opcion, ahora hay que comparar
		
		if (clickCount == 1) // primera selección de la forma
		{
			// Only the first pick is remembered here. The card stays face up until the turn is
			// judged.
			firstIndex = cardNumber;
			firstValue = cardValues[cardNumber-1];
			
		}
		else if (clickCount == 2)
		{
			secondValue = cardValues[cardNumber-1];
			secondIndex = cardNumber;
			
			// Tapping the same card twice gives equal values but equal indexes, so differentCards
			// is false and the turn counts as a miss.
			boolean sameValue = firstValue == secondValue;
			boolean differentCards = !(firstIndex == secondIndex);
			boolean done = sameValue & differentCards;
			
			if (done)
			{
				// pairsFound reaches 8 when the board is cleared, which hidePair checks.
				pairsFound++;
				score += 50;
				scoreText.setText(score + "");
				// Input stays off until hidePair runs and turns it back on.
				inputEnabled = false;
				new Handler().postDelayed(new Runnable() {    
				     @Override
					public void run() {     
				    	hidePair(firstIndex, secondIndex);
				     }
				},250);
				
			}
			else
			{
				inputEnabled = false;
				// The score only drops while it is positive. Since it moves from 0 in steps of +50
				// and -2, it stays even and never goes below 0 during play: for example, 2 becomes
				// 0, and 0 then stays 0.
				if (score > 0)
				{
				score-=2;
				}
				scoreText.setText(score + "");
				// The longer 500 ms delay leaves both faces visible before they turn back.
				new Handler().postDelayed(new Runnable() {    
				     @Override
					public void run() {     
				    	flipBack(firstIndex, secondIndex);
				     }
				},500);

			}

			// Reset here so the next tap starts a new turn.
			clickCount = 0;
			
		}
		
	}

	/**
	 * i1 and i2 are 1-based card numbers. The matched cards are hidden, made unclickable, and
	 * input is re-enabled.
	 */
	private void hidePair(int i1, int i2)
	{
		cards[i1-1].setVisibility(View.INVISIBLE);
		cards[i2-1].setVisibility(View.INVISIBLE);
		
		cards[i1-1].setClickable(false);
		cards[i2-1].setClickable(false);
		
		inputEnabled = true;
		
		// The board is empty only after the eighth pair, and endGame runs 250 ms later.
		if (pairsFound == 8)
		{
			new Handler().postDelayed(new Runnable() {    
			     @Override
				public void run() {     
			    	endGame();
			     }
			},250);

		}
	}
	
	/**
	 * Puts the card-back image on both cards and re-enables input. The values in cardValues are
	 * untouched.
	 */
	private void flipBack(int i1, int i2)
	{
		
		cards[i1-1].setImageResource(R.drawable.mini_rev);
		cards[i2-1].setImageResource(R.drawable.mini_rev);
		inputEnabled = true;
	}
	
	/**
	 * Restarts by launching a fresh instance and finishing this one, so onCreate reshuffles and
	 * resets all state. It takes a View, the form a layout onClick handler needs.
	 */
	public void doAgain(View v)
	{
		Intent intent = new Intent(Juego_Activity.this, Juego_Activity.class);
        startActivity(intent);
        finish();
	}
	
	public void doHome(View v)
	{
		Intent intent = new Intent(Juego_Activity.this, Inicio_Activity.class);
        startActivity(intent);
        finish();
	}
	
	private  void endGame()
	{
		
		// AdActivity picks the network from Aviso.interstitialValue.
		showInterstitial();
		gameLayout.setVisibility(View.VISIBLE);
		// The game-over panel is shown while the game layout stays visible.
		gameOverLayout.setVisibility(View.VISIBLE);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(Juego_Activity.this);
		// Defaults to 0 when no record has been stored.
		int previousRecord = prefs.getInt("record", 0);
		
		// The text is split as minutes:seconds. For example, "01:30" gives 1 and 30, so totalTime
		// = 30 + 60 * 1 = 90.
		String time = String.valueOf(timer.getText());
		String[] parts = time.split(":");
		int minutes = Integer.parseInt(parts[0]);
		int seconds = Integer.parseInt(parts[1]);
		
		int totalTime = seconds+60*minutes;
		
		// The penalty is 2 points per second: 380 at 01:30 becomes 380 - 180 = 200, and 300 at
		// 03:00 becomes -60.
		score -= totalTime*2;
		scoreText.setText(score + "");
		
		// A stored 0 is treated as no record, so the first finished game is saved even if its
		// score is negative.
		if (score > previousRecord || previousRecord == 0)
		{
			prefs.edit().putInt("record", score).commit();
		}
		
		goScoreText.setText(score + "");
		// Shows the stored record, which is either the new score or the earlier best.
		bestScoreText.setText(prefs.getInt("record", 0) + "");
		timer.stop();
	}
	
	/**
	 * i is 0-based. Values 1 to 8 map to mini_1 through mini_8, and any other value leaves the
	 * image unchanged.
	 */
	private void showCardFace(ImageView imV, int i)
	{
		switch(cardValues[i])
		{
		case 1: imV.setImageResource(R.drawable.mini_1); break;
		case 2: imV.setImageResource(R.drawable.mini_2); break;
		case 3: imV.setImageResource(R.drawable.mini_3); break;
		case 4: imV.setImageResource(R.drawable.mini_4); break;
		case 5: imV.setImageResource(R.drawable.mini_5); break;
		case 6: imV.setImageResource(R.drawable.mini_6); break;
		case 7: imV.setImageResource(R.drawable.mini_7); break;
		case 8: imV.setImageResource(R.drawable.mini_8); break;
	
		}
	}
	
	private void shuffleCards()
	{
		int position = 0;
		int remaining = 2;

		
		// 0 marks an empty slot for the loops below.
		for (int i = 0; i < cardValues.length; i++) {
			cardValues[i] = 0;
			}
		
		while(remaining!=0)
		{
			// Draws random positions from 0 to 15 and retries until it hits an empty slot. For
			// example, once value 1 fills 2 slots, value 2 keeps drawing until it lands on one of
			// the 14 left.
			position = (int) (Math.random() * cardValues.length);
			if (cardValues[position] == 0)
			{
				cardValues[position] = 1;
				remaining--;
			}
		}
		
		remaining = 2;
		
		while(remaining!=0)
		{
			position = (int) (Math.random() * cardValues.length);
			if (cardValues[position] == 0)
			{
				cardValues[position] = 2;
				remaining--;
			}
		}
		
		remaining = 2;
		
		while(remaining!=0)
		{
			position = (int) (Math.random() * cardValues.length);
			if (cardValues[position] == 0)
			{
				cardValues[position] = 3;
				remaining--;
			}
		}
		
		remaining = 2;
		
		while(remaining!=0)
		{
			position = (int) (Math.random() * cardValues.length);
			if (cardValues[position] == 0)
			{
				cardValues[position] = 4;
				remaining--;
			}
		}
		
		remaining = 2;
		
		while(remaining!=0)
		{
			position = (int) (Math.random() * cardValues.length);
			if (cardValues[position] == 0)
			{
				cardValues[position] = 5;
				remaining--;
			}
		}
		
		remaining = 2;
		
		while(remaining!=0)
		{
			position = (int) (Math.random() * cardValues.length);
			if (cardValues[position] == 0)
			{
				cardValues[position] = 6;
				remaining--;
			}
		}
		
		remaining = 2;
		
		while(remaining!=0)
		{
			position = (int) (Math.random() * cardValues.length);
			if (cardValues[position] == 0)
			{
				cardValues[position] = 7;
				remaining--;
			}
		}
		

		
		// After values 1 to 7 take 14 slots, exactly 2 remain 0. They get 8, so every value from 1
		// to 8 appears exactly twice.
		for (int i = 0; i < cardValues.length; i++ )
		{
			if (cardValues[i] == 0)
			{
				cardValues[i] = 8;
			}
		}
		
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Analytics tracking starts and stops with the activity's visible lifetime.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}

}
