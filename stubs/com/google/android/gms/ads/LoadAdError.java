// Stand-in for Google Mobile Ads' LoadAdError: why a load failed (always: no ad available).
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
