/* Stand-in for the StartApp SDK's banner: a plain placeholder view, as no ad network is reachable here. */
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

public class Banner extends TextView {
	public Banner(Activity activity) {
		super(activity);
		setText("StartApp banner");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.BLUE);
		Log.i("StartApp", "Banner");
	}
}
