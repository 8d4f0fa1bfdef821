/*
 * Walks the app's screens in the order a user meets them, starting from the package manager's
 * launch intent. Each screen is built with the intent that named it, its looper is idled, and its
 * class and the visible texts and WebView URLs of its view tree are printed. The walk then follows
 * the activity that screen started. It ends when a screen starts nothing or starts a component
 * outside this package.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone's launcher does: the launch intent from the package manager, then
 * each screen that the app itself asks for next. Prints every screen's class and the texts it
 * shows. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getNextStartedActivity gives null when a screen started nothing, which ends the loop. A
        // component in another package ends it too.
        while (intent != null && intent.getComponent() != null
                && context.getPackageName().equals(intent.getComponent().getPackageName())) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed on, so every screen receives the extras the screen before it
            // put there.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + screen.getName());
            print(activity.getWindow().getDecorView());
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("== waiting for the user");
    }

    private static void print(View view) {
        // The early return skips a hidden view together with all of its children, so only what the
        // user can see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. A view that is not a TextView, WebView or group prints
        // nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("WebView: " + ((WebView) view).getUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
