/* Stand-in for the ad consent SDK, which is not served here: keeps the status locally, knows no providers. */
package com.google.ads.consent;

public class AdProvider {
    private final String name;
    private final String privacyPolicyUrl;

    public AdProvider(String name, String privacyPolicyUrl) {
        this.name = name;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String getName() { return name; }

    public String getPrivacyPolicyUrlString() { return privacyPolicyUrl; }
}
