/*
 * Checks that Aviso's first settings load schedules two alarms, with request codes 1 and 2 and
 * both aimed at ReceiverNotification, and that a later start does not schedule them again. It also
 * checks that the receiver posts notification 1, whose texts come from string resources and whose
 * tap opens Inicio_Activity.
 */
package com.calmeno.free.simulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void firstConfigLoadSetsTheTwoRemindersOnce() {
		// Marking the cookies as accepted skips the first-run dialog, so Aviso goes straight to
		// loading its settings.
		context.getSharedPreferences("localPreferences", 0).edit().putBoolean("isFirstRun", false).commit();
		Robolectric.setupActivity(Aviso.class);
		ShadowLooper.idleMainLooper();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		assertEquals(2, scheduled.size());
		Set<Integer> requestCodes = new HashSet<Integer>();
		for (ScheduledAlarm alarm : scheduled) {
			Intent target = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(ReceiverNotification.class.getName(), target.getComponent().getClassName());
			requestCodes.add(shadowOf(alarm.operation).getRequestCode());
			// Cancelling both alarms empties the list, so the count below shows only what the
			// second start schedules.
			alarms.cancel(alarm.operation);
		}
		// A set is used because the order in which the alarms are listed does not matter.
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), requestCodes);

		Robolectric.setupActivity(Aviso.class);
		ShadowLooper.idleMainLooper();
		// Zero means the second start schedules nothing, as the reminders are expected to be set
		// only once.
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
	}

	@Test
	public void reminderPostsNotificationOpeningTheMainScreen() {
		// onReceive is called directly, so no alarm has to fire.
		new ReceiverNotification().onReceive(context, new Intent(context, ReceiverNotification.class));
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 1 is where the receiver is expected to post.
		Notification notification = shadowOf(manager).getNotification(1);
		assertEquals(context.getString(R.string.service_notification_ticker), notification.tickerText.toString());
		assertEquals(context.getString(R.string.service_notification_title), shadowOf(notification).getContentTitle());
		assertEquals(context.getString(R.string.service_notification_text), shadowOf(notification).getContentText());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(Inicio_Activity.class.getName(), open.getComponent().getClassName());
	}
}
