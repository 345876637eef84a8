/* Stand-in for the StartApp SDK's Ad: no ad network is reachable here. */
package com.startapp.android.publish;

public class Ad {
}
