// Stand-in for AdMarvel's AdMarvelActivity: the screen that shows an interstitial.
package com.admarvel.android.ads;

import android.app.Activity;

public class AdMarvelActivity extends Activity
{
}
