// Stand-in for Supersonic's SSAFactory: hands out the publisher.
package com.supersonicads.sdk;

import android.app.Activity;

public class SSAFactory
{
	public static SSAPublisher getPublisherInstance(Activity activity)
	{
		return new SSAPublisher();
	}
}
