/*
 * Starts DisplayClockService when any broadcast reaches this receiver, but only if the stored
 * clock-service setting is on and the device's API level is below Android O (26).
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

public class BootPhoneReceiver extends BroadcastReceiver
{


    @Override
    public void onReceive (Context context , Intent intent )
    {
        SharedPreferenceCustom sp = new SharedPreferenceCustom(context);
        Log.i("iamingf"," onrecive = "+sp.getClock_mainservice());
        // On O and later the call is skipped, so nothing is started from here.
        if(sp.getClock_mainservice()&& Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            context.startService(new Intent(context , DisplayClockService.class));

        }

    }
}
