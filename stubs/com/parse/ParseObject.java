/* Replacement for the Parse SDK's ParseObject: the fields of one stored JSON object. */
package com.parse;

import org.json.JSONObject;

public class ParseObject {
	private final JSONObject fields;

	ParseObject(JSONObject fields) {
		this.fields = fields;
	}

	/** The field's JSON value (Boolean, String, ...), or null when it is absent or null. */
	public Object get(String key) {
		Object value = fields.opt(key);
		return value == JSONObject.NULL ? null : value;
	}
}
