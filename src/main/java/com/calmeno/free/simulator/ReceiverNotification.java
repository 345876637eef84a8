/*
 * Posts a notification when the broadcast arrives, built from string resources and the app icon,
 * with the default notification sound and a vibration pattern. Tapping it opens Inicio_Activity
 * and dismisses it.
 */
package com.calmeno.free.simulator;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class ReceiverNotification extends BroadcastReceiver{

@Override
public void onReceive(Context context, Intent intent) {

	
	final Resources res = context.getResources();
    final String ticker;
    final String title;
    final String text;

    // The app's launcher icon serves both as the small icon and, scaled, as the large icon.
    final int icon = context.getApplicationInfo().icon;
    
    int largeIconWidth, largeIconHeight;

    // The large icon is 64 scaled pixels, so a scaledDensity of 2.0 gives 128 × 128 px.
    final float scaleDensity = res.getDisplayMetrics().scaledDensity;
    largeIconWidth = Math.round(64.0f * scaleDensity);
    largeIconHeight = Math.round(64.0f * scaleDensity);

    ticker = res.getString(R.string.service_notification_ticker);
    title = res.getString(R.string.service_notification_title);
    text = res.getString(R.string.service_notification_text);

    // The decoded icon is resized with filtering to the size computed above.
    final Bitmap largeIcon = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(res, icon),
                largeIconWidth, largeIconHeight, true);
    
    
    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
   
  	  // In the vibration pattern, the first 500 is a wait, followed by 500 ms on and 500 ms off.
  	  NotificationCompat.Builder notifBuilder = 
  	new NotificationCompat.Builder(context)
  	.setSmallIcon(icon)
  	.setLargeIcon(largeIcon)
  	.setTicker(ticker)
  	.setContentTitle(title)
  	.setContentText(text)
  	.setWhen(System.currentTimeMillis())
  	.setVibrate(new long[] { 500, 500, 500 })
  	.setAutoCancel(true)
  	.setSound(notification);
  	
  	 PendingIntent contentIntent =
    PendingIntent.getActivity(context, 0, new Intent(context, Inicio_Activity.class), 0);

  	// The notification is posted with the fixed id 1 below, so each broadcast replaces any earlier
  	// one rather than adding another.
  	notifBuilder.setContentIntent(contentIntent);

  	
  	
	//obtiene el servicio del notification manager
	NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	//crea un ID para la notificación que lanzemos.
	int notificationID = 1;
	//lanza la notificaicón
	manager.notify(notificationID, notifBuilder.getNotification());
}

}
