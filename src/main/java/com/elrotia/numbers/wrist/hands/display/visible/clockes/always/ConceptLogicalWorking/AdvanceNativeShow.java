/*
 * Starts the Mobile Ads SDK and loads one native ad, which appears in a template view of the given
 * activity once it arrives.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdvanceNativeShow {

    public void showNativeAdmob(final Activity activity) {

        MobileAds.initialize(activity);

        // The ad unit id comes from string resources. The listener runs only when an ad has
        // loaded, so the template is styled and filled later, off this call.
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.admob_adNative))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Alpha 0x00 makes the main background fully transparent, so the template
                        // shows whatever lies behind it.
                        ColorDrawable colorDrawable = new ColorDrawable(0x00ffffff);
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                        // The view is looked up when the ad arrives, so the activity must still
                        // show a layout containing my_template at that moment.
                        TemplateView template = activity.findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
