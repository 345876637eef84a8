/*
 * Plays a whole memory game in Juego_Activity, starting from a stored record of 10. Unmatched
 * picks turn back, pairs score and hide, and the eighth pair brings up the game-over panel with a
 * new record. The helpers find cards by value in cardValues, so the picks do not depend on the
 * shuffle.
 */
package com.calmeno.free.simulator;

import static com.calmeno.free.simulator.AvisoTest.assertStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

	private Juego_Activity game;

	@Test
	public void dealScoresAndEnd() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("record", 10).commit();
		game = Robolectric.setupActivity(Juego_Activity.class);
		// Sorting a copy shows that the deal holds each value 1 to 8 exactly twice, whatever the
		// shuffle.
		int[] sorted = game.cardValues.clone();
		Arrays.sort(sorted);
		assertEquals("[1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8]", Arrays.toString(sorted));

		// Robolectric does not tell the views that the window became visible, so the clock would not tick.
		game.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
		int a = card(1, 0), b = card(2, 0);
		// a and b hold different values, so after the half-second wait both show the card back
		// again and nothing is scored.
		pick(a, b);
		assertEquals("0", score());
		assertEquals(R.drawable.mini_rev, shadowOf(cardView(a).getDrawable()).getCreatedFromResId());

		// card(1, a) starts at index a, just past card number a, so it returns the other card
		// holding 1.
		pick(a, card(1, a));
		assertEquals("50", score());
		assertEquals(View.INVISIBLE, cardView(a).getVisibility());

		pick(b, card(3, 0));
		assertEquals("48", score());
		pick(b, b);
		assertEquals("46", score());

		// Looper time so far is 4 picks of 0.5 s; these 10 s and the 7 picks below of 0.5 s each
		// bring it to 15.5 s.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		for (int value = 2; value <= 8; value++)
			pick(card(value, 0), card(value, card(value, 0)));
		// The extra second after the last pair checks that the score stops falling once the game
		// is over.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The eighth pair ends the game 15.5 s in: 46 + 7 * 50 points, less 2 a second.
		int expected = 396 - 2 * 15;
		assertEquals(expected + "", score());
		assertEquals(View.VISIBLE, game.findViewById(R.id.gameover).getVisibility());
		assertEquals(expected + "", ((TextView) game.findViewById(R.id.tv_go_bestscore)).getText().toString());
		assertEquals(expected, PreferenceManager.getDefaultSharedPreferences(game).getInt("record", 0));

		Views.click(game, "Again");
		assertStarted(game, Juego_Activity.class);
		Views.click(game, "Home");
		assertStarted(game, Inicio_Activity.class);
		game.onBackPressed();
		assertStarted(game, Seleccion_Activity.class);
	}

	/** The number (1 to 16) of the first card after card number "after" that holds the value. */
	private int card(int value, int after) {
		// A card number is its index plus one, so starting at index after skips card number after
		// and every card before it.
		for (int i = after; i < 16; i++)
			if (game.cardValues[i] == value)
				return i + 1;
		// Fails the test when no card after that point holds the value.
		throw new AssertionError();
	}

	private void pick(int first, int second) {
		cardView(first).performClick();
		cardView(second).performClick();
		// The half-second idle lets a mismatched pair turn back before the next pick.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	private android.widget.ImageView cardView(int number) {
		return game.cards[number - 1];
	}

	private String score() {
		return ((TextView) game.findViewById(R.id.tv_score)).getText().toString();
	}
}
