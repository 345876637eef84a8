/*
 * Puts two empty files into the HologramsSimulator folder on external storage, opens
 * Gallery_Activity over them, and walks its context menu: view and share act on the long-pressed
 * cell's file, delete removes a file after confirmation, and Back returns to Hologram_Activity
 * carrying the same "holo" extra.
 */
package com.calmeno.free.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@Test
	public void showsViewsSharesAndRemovesSavedPictures() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "HologramsSimulator");
		folder.mkdirs();
		// Empty files are enough, since only the file names and their count are checked.
		for (String name : new String[] { "a.png", "b.png" })
			new FileOutputStream(new File(folder, name)).close();

		Intent start = new Intent().putExtra("holo", R.drawable.moto);
		Gallery_Activity gallery = Robolectric.buildActivity(Gallery_Activity.class, start).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.grvFiles);
		// The grid shows one cell per file.
		assertEquals(2, grid.getChildCount());

		// Long-pressing a cell opens the context menu, and the item chosen next is expected to act
		// on that cell's file, which is found through the cell's position tag.
		grid.getChildAt(1).performLongClick();
		File second = (File) grid.getAdapter().getItem(1);
		gallery.onContextItemSelected(new RoboMenuItem(R.id.opc1));
		Intent view = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(second), view.getData());
		gallery.onContextItemSelected(new RoboMenuItem(R.id.opc2));
		// The share intent arrives wrapped in a chooser, under EXTRA_INTENT.
		Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(second), share.getParcelableExtra(Intent.EXTRA_STREAM));

		grid.getChildAt(0).performLongClick();
		File first = (File) grid.getAdapter().getItem(0);
		gallery.onContextItemSelected(new RoboMenuItem(R.id.opc4));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The delete completes once the looper runs, after which the grid shows one cell.
		ShadowLooper.idleMainLooper();
		assertFalse(first.exists());
		assertEquals(1, grid.getChildCount());

		gallery.onBackPressed();
		Intent back = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Hologram_Activity.class.getName(), back.getComponent().getClassName());
		assertEquals(R.drawable.moto, back.getIntExtra("holo", 0));
	}
}
