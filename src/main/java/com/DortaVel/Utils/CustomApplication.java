package com.DortaVel.Utils;

import android.app.Application;

public class CustomApplication extends Application
{
	// Initialize and preload classes for the application

	@Override
	public void onCreate()
	{
		// Loads AsyncTask on the main thread before super.onCreate; any failure is only logged.
		try
		{
			System.out.println("CustomApplication onCreate() called");
			// Preload AsyncTask on the main thread
			Class.forName("android.os.AsyncTask");
		}
		catch (Throwable e)
		{
			System.out.println("CustomApplication: " + e.getLocalizedMessage());
		}
		super.onCreate();

	}

}
