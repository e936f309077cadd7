// Stand-in for Google Play services' PendingResult: the answer of a call, delivered later.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R>
{
	private final R result;

	public PendingResult(R result)
	{
		this.result = result;
	}

	/** The callback hears the result on the main thread, once the calls before it are done. */
	public void setResultCallback(final ResultCallback<R> callback)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				callback.onResult(result);
			}
		});
	}
}
