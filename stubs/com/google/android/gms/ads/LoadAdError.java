// Stand-in for Google Mobile Ads' LoadAdError: why a load failed (always: no ad available).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
