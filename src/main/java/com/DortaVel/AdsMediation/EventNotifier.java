/*
 * Forwards Activity lifecycle and back-button events to the ad SDKs whose adapters exist. Each
 * method posts a Runnable to the activity's UI thread, and that Runnable checks the static
 * Instance field of ChartboostInterstitial and SupersonicIntestitial, calling an SDK hook only
 * when the field is non-null. Chartboost receives start, pause, stop, destroy, resume and back
 * events, while Supersonic receives pause, destroy and resume. Any exception inside a Runnable is
 * printed and swallowed, so a failing SDK cannot crash the host activity.
 */
package com.DortaVel.AdsMediation;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

public class EventNotifier {

	public static void onStart(final Activity activity)
	{
		System.out.println("EventNotifier, onStart");
		// runOnUiThread runs the Runnable at once when called on the UI thread, and otherwise
		// queues it, so the forwarding may happen after onStart returns.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					// Until the Chartboost adapter has set Instance, the SDK gets no lifecycle
					// calls at all.
					if (ChartboostInterstitial.Instance != null)
						Chartboost.onStart(activity);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void onPause(final Activity activity)
	{
		System.out.println("EventNotifier, onPause");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					if (ChartboostInterstitial.Instance != null)
						Chartboost.onPause(activity);
					// Supersonic is driven through its adapter's static helpers rather than the
					// SDK directly.
					if (SupersonicIntestitial.Instance != null)
						SupersonicIntestitial.onPause(activity);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void onStop(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					System.out.println("EventNotifier, onStop");
					if (ChartboostInterstitial.Instance != null)
						Chartboost.onStop(activity);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void onDestroy(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					System.out.println("EventNotifier, onDestroy");
					if (ChartboostInterstitial.Instance != null)
						Chartboost.onDestroy(activity);
					if (SupersonicIntestitial.Instance != null)
						SupersonicIntestitial.onDestroy(activity);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void onResume(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					System.out.println("EventNotifier, onResume");
					if (ChartboostInterstitial.Instance != null)
						Chartboost.onResume(activity);
					if (SupersonicIntestitial.Instance != null)
						SupersonicIntestitial.onResume(activity);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void onBackPressed(final Activity activity)
	{
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					System.out.println("EventNotifier, onBackPressed");
					// Unlike the other Chartboost hooks, this one takes no activity argument.
					if (ChartboostInterstitial.Instance != null)
						Chartboost.onBackPressed();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
}
