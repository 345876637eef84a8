/*
 * Replacement for the Parse SDK, whose server can't be had here: objects are read from JSON files
 * under the directory named by the system property parse.data.dir (see ParseQuery).
 */
package com.parse;

import android.content.Context;

public class Parse {
	static String applicationId;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationId = applicationId;
	}
}
