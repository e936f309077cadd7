// Stand-in for AdMarvel's AdMarvelVideoActivity: the screen that shows a video interstitial.
package com.admarvel.android.ads;

import android.app.Activity;

public class AdMarvelVideoActivity extends Activity
{
}
