/*
 * Drives the mediation custom events the way AdMob mediation does and records each listener call
 * in Heard as a word such as "received" or "dismiss", in call order. Each test compares the whole
 * recorded sequence. Every test gets a fresh activity and an empty Chartboost lifecycle log.
 * Several tests set Build.VERSION.SDK_INT to 19 through reflection, and restoreSdk puts back the
 * saved level afterwards. The tests cover the legacy networks' SDK-level gate, empty server
 * parameters, InMobi's slot-size choice, and how EventNotifier relays activity lifecycle calls to
 * Chartboost and Supersonic.
 */
package com.DortaVel.AdsMediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.inmobi.monetization.IMBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest
{
	/** What AdMob mediation hears from a custom event. */
	static class Heard implements CustomEventBannerListener, CustomEventInterstitialListener
	{
		/**
		 * Both onReceivedAd overloads add the same word, so a banner and an interstitial load look
		 * alike here; only view tells them apart.
		 */
		final List<String> events = new ArrayList<String>();
		/**
		 * Only the banner overload sets this, so it holds the last banner view delivered.
		 */
		View view;

		public void onReceivedAd(View v) { view = v; events.add("received"); }
		public void onReceivedAd() { events.add("received"); }
		public void onFailedToReceiveAd() { events.add("failed"); }
		public void onClick() { events.add("click"); }
		public void onPresentScreen() { events.add("present"); }
		public void onDismissScreen() { events.add("dismiss"); }
		public void onLeaveApplication() { events.add("leave"); }
	}

	/**
	 * Read when the test instance is built, before any test changes it, so that restoreSdk can put
	 * the original value back.
	 */
	final int sdk = Build.VERSION.SDK_INT;
	Activity activity;
	Heard heard = new Heard();

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The lifecycle log is static and would otherwise carry entries from earlier tests into
		// chartboostAndTheLifecycleRelay.
		Chartboost.lifecycle.clear();
	}

	@After
	public void restoreSdk()
	{
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
	}

	void request(Object event, String serverParameter)
	{
		// Chooses the call by interface. Banners also get an AdSize, and both kinds get the same
		// label, request and null extras.
		if (event instanceof CustomEventBanner)
			((CustomEventBanner) event).requestBannerAd(heard, activity, "label", serverParameter, new AdSize(), new MediationAdRequest(), null);
		else
			((CustomEventInterstitial) event).requestInterstitialAd(heard, activity, "label", serverParameter, new MediationAdRequest(), null);
	}

	static Object[] legacyNetworks()
	{
		// Order matters: indexes 0 and 1 are the banners and 2 to 4 the interstitials, which
		// belowApi21TheyLoadAndShow relies on.
		return new Object[] { new InMobiCustomEvent(), new LumataCustomEvent(), new InMobiIntestitial(), new LumataIntestitial(), new SupersonicIntestitial() };
	}

	@Test
	public void noAdFromLegacyNetworksOnApi21AndAbove()
	{
		for (Object event : legacyNetworks())
			request(event, "site-1");
		// One "failed" per network in request order, and nothing else, at the runner's default SDK
		// level.
		assertEquals(Arrays.asList("failed", "failed", "failed", "failed", "failed"), heard.events);
	}

	@Test
	public void belowApi21TheyLoadAndShow()
	{
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		Object[] events = legacyNetworks();
		request(events[0], "site-1");
		assertTrue(heard.view instanceof IMBanner);
		assertEquals(View.VISIBLE, heard.view.getVisibility());
		request(events[1], "site-1");
		for (int i = 2; i < 5; i++)
		{
			request(events[i], "site-1");
			((CustomEventInterstitial) events[i]).showInterstitial();
		}
		// The user closes Lumata's and Supersonic's ads
		((LumataIntestitial) events[3]).onCloseInterstitialAd();
		((SupersonicIntestitial) events[4]).onInterstitialAdClosed();
		// Traced: the two banners give "received" twice. InMobi and Lumata each give "received"
		// and then "present". Supersonic gives only "received". The two closes then add "dismiss"
		// twice.
		assertEquals(Arrays.asList("received", "received", "received", "present", "received", "present", "received", "dismiss", "dismiss"), heard.events);
		// Supersonic tells nobody that it showed; its ad is gone
		assertFalse(((SupersonicIntestitial) events[4]).ssaPub.isInterstitialAdAvailable());
	}

	@Test
	public void emptyServerParameterGetsNoAd()
	{
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		for (Object event : legacyNetworks())
			request(event, "");
		// The sixth "failed" comes from Chartboost, requested with "app-1", which has no comma and
		// therefore no signature part.
		request(new ChartboostInterstitial(), "app-1");
		assertEquals(Arrays.asList("failed", "failed", "failed", "failed", "failed", "failed"), heard.events);
	}

	@Test
	public void optimalSlotSizeFitsTheScreen()
	{
		RuntimeEnvironment.setQualifiers("w540dp-h960dp-xhdpi");
		// Each qualifier set changes the screen size in dp. 540x960 gives slot 12, 800x480 gives
		// 11, and 300x400 gives 15.
		assertEquals(12, (int) InMobiCustomEvent.getOptimalSlotSize(activity));
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-mdpi");
		assertEquals(11, (int) InMobiCustomEvent.getOptimalSlotSize(activity));
		RuntimeEnvironment.setQualifiers("w300dp-h400dp-mdpi");
		assertEquals(15, (int) InMobiCustomEvent.getOptimalSlotSize(activity));
	}

	@Test
	public void chartboostAndTheLifecycleRelay()
	{
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
		SupersonicIntestitial supersonic = new SupersonicIntestitial();
		request(supersonic, "key-1");
		ChartboostInterstitial chartboost = new ChartboostInterstitial();
		request(chartboost, "app-1,signature-1");
		chartboost.showInterstitial();

		EventNotifier.onStart(activity);
		EventNotifier.onPause(activity);
		EventNotifier.onResume(activity);
		EventNotifier.onStop(activity);
		EventNotifier.onBackPressed(activity);
		EventNotifier.onDestroy(activity);
		// Supersonic's request gives the first "received". Chartboost's request, show and
		// dismissal give the other three, all before any lifecycle call.
		assertEquals(Arrays.asList("received", "received", "present", "dismiss"), heard.events);
		assertEquals(Arrays.asList("onStart", "onPause", "onResume", "onStop", "onBackPressed", "onDestroy"), Chartboost.lifecycle);
		// Chartboost is sent all six calls in order. Supersonic's object gets only pause, resume
		// and a release, with nothing for start, stop or back press.
		assertEquals(Arrays.asList("onPause", "onResume", "release"), supersonic.ssaPub.lifecycle);
	}
}
