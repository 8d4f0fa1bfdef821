// Stand-in for Google Mobile Ads' AdSize: the banner size asked for; the stand-in AdView never fills it.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private AdSize() {
    }

    /**
     * Ignores the width, unlike the real method, which sizes the banner from it.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
