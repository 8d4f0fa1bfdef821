/*
 * Logs a Firebase Analytics event named event_user_click_button whose btn_name parameter carries
 * the given button name.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ManageLogEvents {
        public static void logClickAdsEvent(Context ctx, String btnName) {
            Bundle bundle = new Bundle();
            bundle.putString("btn_name", btnName);
            FirebaseAnalytics.getInstance(ctx).logEvent("event_user_click_button", bundle);

        }

}
