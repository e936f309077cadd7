// Stand-in for AdMarvel's AdMarvelAd: one received ad.
package com.admarvel.android.ads;

public class AdMarvelAd
{
}
