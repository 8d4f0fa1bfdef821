/*
 * Checks the privacy-policy screen. On first launch it loads the bundled policy page into a
 * WebView and stays open. Pressing Start stores acceptance in the privacylink preferences and goes
 * to the splash screen. A later launch finds the stored flag and forwards to the splash screen at
 * once.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.SplashScreen;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyPrivacyActivityTest {

    @Test
    public void acceptingStoresItAndNextLaunchSkipsToSplash() throws Exception {
        Activity first = Robolectric.buildActivity(PolicyPrivacyActivity.class).setup().get();
        WebView web = first.findViewById(R.id.wv_privacy);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset shows that the loaded page is really packaged; open throws an
        // IOException if the file is missing.
        first.getAssets().open("privacy_policy.html").close();
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        first.findViewById(R.id.btn_start).performClick();
        assertSplash(first);
        // The flag is read with a default of false, so this passes only if the click wrote true.
        assertTrue(first.getSharedPreferences("privacylink", Context.MODE_PRIVATE)
                .getBoolean("isprivacyview", false));

        // A second instance sees the stored flag and must skip the policy screen straight away.
        assertSplash(Robolectric.buildActivity(PolicyPrivacyActivity.class).setup().get());
    }

    private static void assertSplash(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
