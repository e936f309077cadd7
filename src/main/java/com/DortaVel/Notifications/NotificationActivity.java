/*
 * Schedules and cancels local notifications through one-shot alarms that broadcast to
 * NotificationReceiver. The caller's integer id becomes the PendingIntent request code. Scheduling
 * again with the same id therefore replaces the earlier alarm, and ClearAll cancels alarms by id.
 */
package com.DortaVel.Notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

// This activity holds the Unity view and schedules local notifications
public class NotificationActivity extends UnityPlayerActivity
{
	/**
	 * Expects JSON with alert, title, link and type; a missing or mistyped key aborts without
	 * scheduling. delay is in milliseconds from now, so 60000 fires about a minute later.
	 */
	public static void ScheduleNotification(Context context, String notificationJSON, long delay, int id)
	{

		Calendar calendar = Calendar.getInstance();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent myIntent = new Intent(context, NotificationReceiver.class);

		String alert;
		String title;
		String link;
		int type;

		try
		{
			JSONObject jo = new JSONObject(notificationJSON);
			alert = jo.getString("alert");
			title = jo.getString("title");
			link = jo.getString("link");
			type = jo.getInt("type");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("alert", alert);
		bundle.putString("link", link);
		bundle.putInt("type", type);
		myIntent.putExtras(bundle);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Cancelling first removes any alarm already set for this id before the new one is set.
		alarmManager.cancel(pendingIntent);

		alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis() + delay, pendingIntent);
	}

	public static void ClearAll(Context context, int[] notificationIDs)
	{
		if (notificationIDs == null || notificationIDs.length == 0)
		{
			return;
		}
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (int i = 0; i < notificationIDs.length; i++)
		{

			Intent myIntent = new Intent(context, NotificationReceiver.class);

			// This intent carries no extras, but PendingIntent matching ignores extras, so the id
			// alone selects the alarm to cancel.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationIDs[i], myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(pendingIntent);
		}

	}

}
