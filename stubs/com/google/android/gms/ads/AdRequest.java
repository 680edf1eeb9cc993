/* Stand-in for the mobile ads SDK, which is not served here: nothing is fetched or drawn. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() { return new AdRequest(); }
    }
}
