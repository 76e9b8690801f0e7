// Stand-in for Google Mobile Ads (an ad service, not rebuilt): no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {
    /** The answer to every load here: no ad is to be had. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
