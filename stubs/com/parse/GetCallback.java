/* Replacement for the Parse SDK's GetCallback: hears the result of ParseQuery.getInBackground. */
package com.parse;

public abstract class GetCallback<T extends ParseObject> {
	public abstract void done(T object, ParseException e);
}
