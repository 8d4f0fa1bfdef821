/*
 * Adds a banner ad view to the activity's ad container and loads an ad sized to the current screen
 * width. showAdaptiveBanner stores the activity, creates the view with its ad unit id, attaches it
 * and calls loadBanner. loadBanner asks getAdSize for a size and sets it before loadAd, because an
 * AdView needs its size before it can load.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdaptiveBannerAD {
    Activity activity;

    private FrameLayout adContainerView;
    // The core adaptive banner.
    private AdView adView;

    /**
     * The activity's layout must contain ad_view_container; if it does not, findViewById returns
     * null and addView throws.
     */
    public void showAdaptiveBanner(Activity activit) {
        activity = activit;
        adContainerView = activity.findViewById(R.id.ad_view_container);
        adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_home_footer));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Divides pixels by density because the adaptive size call expects a width in
        // density-independent units. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
