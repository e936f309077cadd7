// Stand-in for InMobi's IMErrorCode: why an ad request failed.
package com.inmobi.monetization;

public enum IMErrorCode
{
	INVALID_REQUEST
}
