// Stand-in for Google Mobile Ads' AdRequest: a request that only records whether the ads asked
// for may be personalised (the consent stand-in sets it). No ad server reads it.
package com.google.android.gms.ads;

public class AdRequest {

    /** The code of the error every load of the stand-in fails with. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final boolean nonPersonalized;

    private AdRequest(Builder builder) {
        nonPersonalized = builder.nonPersonalized;
    }

    /** True when the request asks for non-personalised ads only. */
    public boolean isNonPersonalized() {
        return nonPersonalized;
    }

    public static class Builder {
        private boolean nonPersonalized;

        public Builder setNonPersonalized(boolean nonPersonalized) {
            this.nonPersonalized = nonPersonalized;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
