/*
 * Checks, under Robolectric, when the splash screen moves on to FirstMenuActivity. With no ad, it
 * starts the menu and finishes at 5000 ms and not at 4999 ms. An ad that fails to show still leads
 * to the menu. A paused and stopped splash still opens the menu, but a destroyed one starts
 * nothing.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void withNoAdMenuOpensAfterFiveSecondsNotBefore() {
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // setup() itself lets a few milliseconds pass; time is counted from before onCreate
        long shown = SystemClock.uptimeMillis();
        // Moves the clock to exactly 4999 ms after start. For example, if setup took 20 ms, this
        // idles 4979 ms.
        ShadowLooper.idleMainLooper(start + 4999 - shown, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Moves the clock to shown + 5000. In the example above it idles 21 ms to reach 5020, so a
        // timer started at any point during setup has fired by now.
        ShadowLooper.idleMainLooper(shown - start + 1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstMenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adThatFailsToShowStillOpensMenu() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Swaps in an interstitial that, when shown, at once reports a failure to whatever
        // full-screen callback the splash has set. If no callback is set, show() does nothing.
        splash.mInterstitialAd = new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void show(Activity activity) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError("Ad expired"));
                }
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        };
        // Five seconds covers the wait timed in the first test, whether or not the splash tries to
        // show the ad.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(FirstMenuActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pausedStillOpensMenuButDestroyedOpensNothing() {
        ActivityController<SplashScreen> paused = Robolectric.buildActivity(SplashScreen.class).setup();
        paused.pause().stop();
        ActivityController<SplashScreen> gone = Robolectric.buildActivity(SplashScreen.class).setup();
        gone.pause().stop().destroy();
        // A single idle runs the pending work of both splashes. Only the one that was not
        // destroyed may start the menu.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(FirstMenuActivity.class.getName(),
                shadowOf(paused.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(gone.get()).getNextStartedActivity());
    }
}
