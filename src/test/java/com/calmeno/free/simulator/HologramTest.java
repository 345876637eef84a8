/*
 * Follows one hologram from the choice screen through Hologram_Activity: the chosen drawable is
 * shown, Save passes through Negro and back with the same "holo" extra, two saves leave two PNG
 * files, and Gallery and Back lead to the expected screens.
 */
package com.calmeno.free.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HologramTest {

	@Test
	public void chosenHologramIsShownSavedAndReopened() {
		Elegir_Activity elegir = Robolectric.setupActivity(Elegir_Activity.class);
		// Two presses of > move from the first hologram to the third, which is expected to be
		// rosa.
		Views.click(elegir, ">");
		Views.click(elegir, ">");
		Views.click(elegir, "OK");
		Intent shown = shadowOf(elegir).getNextStartedActivity();
		assertEquals(R.drawable.rosa, shown.getIntExtra("holo", 0));

		Hologram_Activity hologram = Robolectric.buildActivity(Hologram_Activity.class, shown).setup().get();
		ImageView view = (ImageView) hologram.findViewById(R.id.iv_holo);
		assertEquals(R.drawable.rosa, shadowOf(view.getDrawable()).getCreatedFromResId());

		Views.click(hologram, "Save");
		Intent negro = shadowOf(hologram).getNextStartedActivity();
		assertEquals(Negro.class.getName(), negro.getComponent().getClassName());
		// Negro is expected to start Hologram_Activity again as soon as it is set up.
		Negro black = Robolectric.buildActivity(Negro.class, negro).setup().get();
		Intent back = shadowOf(black).getNextStartedActivity();
		assertEquals(Hologram_Activity.class.getName(), back.getComponent().getClassName());
		assertEquals(R.drawable.rosa, back.getIntExtra("holo", 0));

		hologram = Robolectric.buildActivity(Hologram_Activity.class, back).setup().get();
		Views.click(hologram, "Save");
		// Each save goes to a new file named by createTempFile, so two saves give two files rather
		// than one overwritten file.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "HologramsSimulator").listFiles();
		assertEquals(2, saved.length);
		// Only the first listed file is checked, because listFiles returns the files in no fixed
		// order.
		assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);

		Views.click(hologram, "Gallery");
		Intent gallery = shadowOf(hologram).getNextStartedActivity();
		assertEquals(Gallery_Activity.class.getName(), gallery.getComponent().getClassName());
		assertEquals(R.drawable.rosa, gallery.getIntExtra("holo", 0));
		hologram.onBackPressed();
		assertEquals(Elegir_Activity.class.getName(),
				shadowOf(hologram).getNextStartedActivity().getComponent().getClassName());
	}
}
