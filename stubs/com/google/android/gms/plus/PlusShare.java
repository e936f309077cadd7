// Stand-in for Google+'s PlusShare: builds the intent that shares a post.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class PlusShare
{
	public static class Builder
	{
		private final Intent intent = new Intent(Intent.ACTION_SEND);

		/**
		 * Ignores the activity; the real builder uses it to target Google+.
		 */
		public Builder(Activity activity)
		{
		}

		public Builder setType(String type)
		{
			intent.setType(type);
			return this;
		}

		public Builder setText(CharSequence text)
		{
			intent.putExtra(Intent.EXTRA_TEXT, text);
			return this;
		}

		public Builder setContentUrl(Uri uri)
		{
			intent.putExtra("contentUrl", uri);
			return this;
		}

		public Intent getIntent()
		{
			return intent;
		}
	}
}
