/* Replacement for the Parse SDK's ParseException: a failed read, with Parse's error code. */
package com.parse;

public class ParseException extends Exception {
	public static final int OBJECT_NOT_FOUND = 101;
	public static final int OTHER_CAUSE = -1;

	private final int code;

	public ParseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
