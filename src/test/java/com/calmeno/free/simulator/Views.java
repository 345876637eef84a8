package com.calmeno.free.simulator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Test helper: presses a layout's button by the word it shows, as a person would. */
final class Views {

	static void click(Activity activity, String text) {
		// Finds the first view whose text equals the whole string, searching depth-first. A text
		// that is not found makes performClick throw NullPointerException.
		find(activity.getWindow().getDecorView(), text).performClick();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
