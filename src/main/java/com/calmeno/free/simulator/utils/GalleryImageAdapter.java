package com.calmeno.free.simulator.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * One image cell per file for Gallery_Activity's grid. Each cell carries its Integer position as
 * its tag and is registered for the activity's context menu, which reads that tag.
 */
public class GalleryImageAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<File> files;

	public GalleryImageAdapter(Activity activity, ArrayList<File> files) {
		this.activity = activity;
		this.files = files;
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int position) {
		return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView cell = (ImageView) convertView;
		if (cell == null) {
			cell = new ImageView(activity);
			// A fixed height of 240 pixels. A cell inside an AbsListView such as GridView needs
			// AbsListView.LayoutParams.
			cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
			cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Registered only when the cell is created, since a recycled cell keeps its
			// registration.
			activity.registerForContextMenu(cell);
		}
		// Set on every bind because a recycled cell now shows another position; the context menu
		// reads this tag.
		cell.setTag(position);
		// Picasso loads in the background and drops any earlier load into the same reused cell.
		Picasso.with(activity).load(files.get(position)).into(cell);
		return cell;
	}
}
