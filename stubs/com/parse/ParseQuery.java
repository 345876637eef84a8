/*
 * Replacement for the Parse SDK's ParseQuery. The server can't be had here, so an object is read
 * from <parse.data.dir>/<className>/<objectId>.json on this machine; the callback hears the result
 * later on the main thread.
 */
package com.parse;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ParseQuery<T extends ParseObject> {
	private final String className;

	private ParseQuery(String className) {
		this.className = className;
	}

	public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
		return new ParseQuery<T>(className);
	}

	@SuppressWarnings("unchecked")
	public void getInBackground(String objectId, final GetCallback<T> callback) {
		File file = new File(new File(System.getProperty("parse.data.dir"), className), objectId + ".json");
		T object = null;
		ParseException error = null;
		if (!file.isFile()) {
			error = new ParseException(ParseException.OBJECT_NOT_FOUND, "object not found for get");
		} else {
			try {
				object = (T) new ParseObject(new JSONObject(
						new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
			} catch (Exception e) {
				error = new ParseException(ParseException.OTHER_CAUSE, e.toString());
			}
		}
		final T result = object;
		final ParseException exception = error;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.done(result, exception);
			}
		});
	}
}
