/*
 * Receives the alarm broadcast set by NotificationActivity and posts a notification built from its
 * alert, title, link and type extras. Type 1 opens the link with a view intent. Any other type
 * relaunches the app's launch activity with the same extras plus a "notification" marker, which
 * MainActivity and BundleUtils check on start.
 */
package com.DortaVel.Notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// All four extras are required; a broadcast missing any of them posts nothing.
		if (intent.hasExtra("alert") == false || intent.hasExtra("title") == false || intent.hasExtra("type") == false || intent.hasExtra("link") == false)
		{
			return;
		}
		String alert = intent.getStringExtra("alert");
		String title = intent.getStringExtra("title");
		String link = intent.getStringExtra("link");
		int type = intent.getIntExtra("type", 0);
		long when = System.currentTimeMillis();
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent notificationIntent;
		try
		{
			// Falls back to an empty intent if looking up the launch intent throws.
			notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			System.out.println("Unity - PUSH OK");
		}
		catch (Exception e)
		{
			notificationIntent = new Intent();
			e.printStackTrace();
			System.out.println("Unity - PUSH ERROR");
		}
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// For type 1, the link must parse as a URI that an installed app can view, and the launch
		// intent built above is discarded.
		if (type == 1)
		{
			notificationIntent = new Intent(Intent.ACTION_VIEW);
			notificationIntent.putExtra("notification", "true");
			notificationIntent.putExtra("type", type);
			notificationIntent.putExtra("title", title);
			notificationIntent.putExtra("alert", alert);
			notificationIntent.putExtra("link", link);
			notificationIntent.setData(Uri.parse(link));
		}
		else
		{
			notificationIntent.putExtra("notification", "true");
			notificationIntent.putExtra("type", type);
			notificationIntent.putExtra("title", title);
			notificationIntent.putExtra("alert", alert);
			notificationIntent.putExtra("link", link);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}

		// Every notification uses request code 0, and FLAG_UPDATE_CURRENT replaces the extras of
		// an existing matching pending intent with these.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentTitle(title).setContentText(alert).setContentIntent(pIntent)
				.setSmallIcon(context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName())).setWhen(when)
				.setLargeIcon(getBitmapFromResources(context)).setLights(0xFF0000FF, 1, 2).setAutoCancel(true);
		Notification notification = builder.build();
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// Notification id 0 is fixed, so each new notification replaces the one still shown.
		notificationManager.notify(0, notification);

	}

	/**
	 * Decodes the drawable named app_icon, the same resource used for the small icon.
	 */
	public Bitmap getBitmapFromResources(Context context)
	{
		return BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName()));
	}

}
