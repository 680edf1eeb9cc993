/* Stand-in for the ad consent SDK, which is not served here: keeps the status locally, knows no providers. */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class ConsentInformation {
    private final SharedPreferences prefs;
    private final List<AdProvider> adProviders = new ArrayList<>();

    private ConsentInformation(Context context) {
        prefs = context.getSharedPreferences("ad_consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /**
     * Answers at once from the stored status and ignores publisherIds, unlike the SDK, which asks
     * its server.
     */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.valueOf(prefs.getString("status", ConsentStatus.UNKNOWN.name())));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).commit();
    }

    /** Without the server no location is known, so this answers true. */
    public boolean isRequestLocationInEeaOrUnknown() { return true; }

    public List<AdProvider> getAdProviders() { return adProviders; }
}
