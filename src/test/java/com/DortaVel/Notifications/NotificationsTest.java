/*
 * Tests that NotificationActivity.ScheduleNotification sets an RTC alarm whose firing posts a
 * notification built from the JSON keys alert, title, link and type, and that tapping it opens the
 * game or the link. fire runs the next alarm, idles the main looper and reads back notification id
 * 0. tap returns the intent that the notification's content intent carries. Other tests cover a
 * game started by hand, JSON without a link, and ClearAll cancelling by id.
 */
package com.DortaVel.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.DortaVel.Briscola.R;
import com.DortaVel.GPG.MainActivity;
import com.DortaVel.Utils.BundleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest
{
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Taken from the same application context that the tests pass to ScheduleNotification and
	 * ClearAll, so their alarms show up here.
	 */
	ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	static String json(int type, String link)
	{
		// All four keys are present. incompleteJsonSchedulesNothing shows that leaving out link
		// stops the schedule.
		return "{\"alert\":\"Your turn\",\"title\":\"Briscola\",\"link\":\"" + link + "\",\"type\":" + type + "}";
	}

	/** Fires the next alarm and gives the notification that it posted. */
	Notification fire()
	{
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		// Looked up under id 0, even for the first test's schedule made with id 7.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	static Intent tap(Notification notification)
	{
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void scheduledNotificationOpensTheGame() throws Exception
	{
		long before = System.currentTimeMillis();
		NotificationActivity.ScheduleNotification(app, json(0, "http://game/news"), 60000, 7);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		// The trigger is the current time plus the 60000 ms delay, so it must fall between the
		// start time plus 60000 and the present time plus 60000.
		assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);

		Notification notification = fire();
		assertEquals("Briscola", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your turn", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.app_icon, notification.icon);

		Intent open = tap(notification);
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		Activity opened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		assertTrue(MainActivity.WasOpenedFromNotification(opened));
		assertTrue(BundleUtils.WasOpenedFromNotification(opened));
		// The notification's JSON comes back through NotificationData with its keys reordered and
		// its slashes escaped.
		assertEquals("{\"type\":0,\"link\":\"http:\\/\\/game\\/news\",\"title\":\"Briscola\",\"alert\":\"Your turn\"}", MainActivity.NotificationData(opened));
	}

	@Test
	public void typeOneOpensTheLink()
	{
		NotificationActivity.ScheduleNotification(app, json(1, "http://game/news"), 1000, 1);
		Intent open = tap(fire());
		// Type 1 makes the tap an ACTION_VIEW on the link itself, not a start of MainActivity.
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://game/news", open.getDataString());
	}

	@Test
	public void aGameStartedByHandWasNotOpenedFromANotification()
	{
		Activity opened = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(BundleUtils.WasOpenedFromNotification(opened));
		// Started without a notification's extras, the activity reports no notification and null
		// data.
		assertNull(MainActivity.NotificationData(opened));
	}

	@Test
	public void incompleteJsonSchedulesNothing()
	{
		NotificationActivity.ScheduleNotification(app, "{\"alert\":\"a\",\"title\":\"t\",\"type\":0}", 1000, 1);
		// JSON without a link key schedules no alarm at all.
		assertNull(alarms.getNextScheduledAlarm());
	}

	@Test
	public void clearAllCancelsTheGivenIds()
	{
		NotificationActivity.ScheduleNotification(app, json(0, ""), 1000, 1);
		NotificationActivity.ScheduleNotification(app, json(0, ""), 2000, 2);
		NotificationActivity.ClearAll(app, new int[] { 1 });
		// The id passed when scheduling is the PendingIntent's request code. ClearAll with id 1
		// therefore removes only the first alarm, and the one left keeps code 2 and still targets
		// NotificationReceiver.
		assertEquals(1, alarms.getScheduledAlarms().size());
		PendingIntent left = alarms.peekNextScheduledAlarm().operation;
		assertEquals(2, shadowOf(left).getRequestCode());
		assertEquals(NotificationReceiver.class.getName(), shadowOf(left).getSavedIntent().getComponent().getClassName());
	}
}
