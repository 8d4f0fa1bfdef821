/*
 * Requests a splash interstitial as soon as the screen is created while a five-second timer runs,
 * then moves on to FirstMenuActivity. The load callback and the timer share mInterstitialAd, so
 * the ad is shown only if its load finished before the timer fired. back_press is set in onDestroy
 * and cleared in onResume, and the timer does nothing while it is set.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Waits five seconds, shows the interstitial if it has loaded by then, and opens the first menu
 * either when the ad is dismissed or fails to show, or at once if there is no ad.
 */
public class SplashScreen extends Activity {

    /**
     * Set true in onDestroy and false in onResume; the delayed runnable checks it so that a
     * destroyed splash does not open the menu.
     */
    boolean back_press = false;
    /**
     * Null until onAdLoaded fires, and set back to null once the ad closes or fails to show, so a
     * used ad is never shown again.
     */
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_splash);

        // The request goes out before the timer starts, giving the ad the full five seconds to
        // load.
        requestNewInterstitial();
        ProgressBar pbsp = findViewById(R.id.pb_sp);
        // MULTIPLY tints the spinner's drawable with linecolor.
        pbsp.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.linecolor), PorterDuff.Mode.MULTIPLY);
        Log.i("iamin", "OnCreate");

        // The runnable is posted to the main thread and still runs after the activity is
        // destroyed; back_press is what stops it from acting in that case.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!back_press) {
                    if (mInterstitialAd != null) {

                        // The callback is set before show(); the next screen opens when the ad is
                        // dismissed or fails to show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");

                                // Both callbacks clear the ad and open the menu the same way, so
                                // the flow continues whether or not the ad was shown.
                                mInterstitialAd = null;
                                Intent intent = new Intent(SplashScreen.this, FirstMenuActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", adError.getMessage());

                                mInterstitialAd = null;
                                Intent intent = new Intent(SplashScreen.this, FirstMenuActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                        mInterstitialAd.show(SplashScreen.this);
                    } else {
                        Intent intent = new Intent(SplashScreen.this, FirstMenuActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, 5000);

    }

    /**
     * Loading is asynchronous: the result arrives later in one of the two callbacks, and each of
     * them only sets mInterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(SplashScreen.this, getString(R.string.admob_splash_interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // A failed load leaves the field null, so the timer goes straight to the
                        // menu.
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("iamin", "OnPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("iamin", "OnResume");
        // Clears the flag on every resume, including the first one after onCreate.
        back_press = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        back_press = true;
    }
}
