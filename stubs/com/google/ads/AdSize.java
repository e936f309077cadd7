// Stand-in for AdMob's AdSize: the banner size that mediation asks a custom event for.
package com.google.ads;

public class AdSize
{
}
