/* Stand-in for the mobile ads SDK, which is not served here: nothing is fetched or drawn. */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
