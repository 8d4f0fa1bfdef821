package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns PHONE_STATE and NEW_OUTGOING_CALL broadcasts into call events. Each broadcast gets a new
 * receiver object, so one call's state is kept in static fields between broadcasts.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

    /**
     * Starts at idle, so an off-hook with no ringing before it counts as outgoing. These fields
     * are per process and start over when the process does.
     */
    static String lastState = TelephonyManager.EXTRA_STATE_IDLE;
    static Date callStartTime;
    static boolean isIncoming;
    static String savedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outgoing number comes before the call goes off-hook; it is kept for that event.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            savedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            return;
        }
        // Expected to be one of EXTRA_STATE_IDLE, EXTRA_STATE_RINGING or EXTRA_STATE_OFFHOOK.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // The same state can be broadcast more than once; only changes count.
        if (state.equals(lastState)) {
            return;
        }
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            isIncoming = true;
            callStartTime = new Date();
            savedNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            onIncomingCallStarted(context, savedNumber, callStartTime);
        } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            // Off-hook right after ringing answers the incoming call; from idle it is an outgoing
            // call.
            callStartTime = new Date();
            // lastState still holds the state before this broadcast; it is only updated at the
            // end.
            if (lastState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                onCallAnswered(context, savedNumber, callStartTime);
            } else {
                // isIncoming is cleared only here, when an outgoing call starts.
                isIncoming = false;
                onOutgoingCallStarted(context, savedNumber, callStartTime);
            }
        } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            // Idle straight after ringing means the call was never answered.
            if (lastState.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                onMissedCall(context, savedNumber, callStartTime);
            } else if (isIncoming) {
                onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
            } else {
                onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
            }
        }
        // Updated after the callbacks so the branches above compare against the earlier state.
        // Ringing, off-hook, idle gives started, answered, incoming ended; ringing, idle gives
        // started, missed.
        lastState = state;
    }

    protected abstract void onIncomingCallStarted(Context context, String number, Date start);

    protected abstract void onCallAnswered(Context context, String number, Date start);

    protected abstract void onOutgoingCallStarted(Context context, String number, Date start);

    protected abstract void onMissedCall(Context context, String number, Date start);

    protected abstract void onIncomingCallEnded(Context context, String number, Date start, Date end);

    protected abstract void onOutgoingCallEnded(Context context, String number, Date start, Date end);
}
