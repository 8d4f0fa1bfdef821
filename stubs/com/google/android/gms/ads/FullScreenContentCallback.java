// Stand-in for Google Mobile Ads' FullScreenContentCallback: hears when a full-screen ad closes or
// fails to show (never, as no ad is shown).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
