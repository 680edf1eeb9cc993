/* Stand-in for the ad consent SDK, which is not served here: keeps the status locally, knows no providers. */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String error);
}
