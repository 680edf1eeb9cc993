/* Stand-in for the mobile ads SDK, which is not served here: nothing is fetched or drawn. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private Bundle extras;

    public static class Builder {
        private final AdRequest request = new AdRequest();

        /**
         * The adapter argument is ignored here.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            request.extras = extras;
            return this;
        }

        public AdRequest build() { return request; }
    }
}
