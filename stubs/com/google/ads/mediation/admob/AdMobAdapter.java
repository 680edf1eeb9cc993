/* Stand-in for the mobile ads SDK, which is not served here: nothing is fetched or drawn. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
