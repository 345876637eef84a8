package com.calmeno.free.simulator;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBootCompleted extends BroadcastReceiver {

/**
 * Reschedules the reminders after a reboot. The distinct request codes 1 and 2 keep the two
 * PendingIntents from replacing each other.
 */
public void onReceive(Context context, Intent intent) {
	
		  
		    //crea un nuevo Intent al Receiver de las notificaciones 
			Intent intentApp = new Intent(context, ReceiverNotification.class);                                                                  
									
			//crea el PendingIntent necesario para programar una alarma con un tiempo.
			//El FLAG_UPDATE_CURRENT es para que si hay un pi anterior se actualice con los nuevos datos.
			PendingIntent pi = PendingIntent.getBroadcast(context, 1, intentApp, PendingIntent.FLAG_UPDATE_CURRENT);
			//PendingIntent para la alarma repetida
			PendingIntent pi2 = PendingIntent.getBroadcast(context, 2, intentApp, PendingIntent.FLAG_UPDATE_CURRENT); 
		      
			//consigue el AlarmManager a traves del servicio
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+AlarmManager.INTERVAL_DAY, pi);
			//programa la alarma con el intervalo y tiempo inicial (RTC =  real time clock)
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+AlarmManager.INTERVAL_HALF_DAY*10, AlarmManager.INTERVAL_HALF_DAY*10, pi2); 
		    
}
}
