/* Stand-in for the ad consent SDK, which is not served here: keeps the status locally, knows no providers. */
package com.google.ads.consent;

public enum ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }
