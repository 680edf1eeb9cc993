/* Stand-in for the mobile ads SDK, which is not served here: nothing is fetched or drawn. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;
    private AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    /**
     * Loads at once without fetching, unlike the SDK, which loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
        loaded = true;
    }

    public boolean isLoaded() { return loaded; }

    /** Uses up the loaded ad, which closes at once. */
    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
