// Stand-in for AdMob's MediationAdRequest: the targeting of one mediated request.
package com.google.ads.mediation;

public class MediationAdRequest
{
}
