/*
 * Exercises the phone-call broadcast receiver in two ways. The first test sends broadcasts through
 * the application so that the receiver declared in the manifest runs, and checks that the calling
 * flag in preferences follows ringing, answered, outgoing and idle states. The second test feeds a
 * sequence of state and outgoing-call intents to a fresh recording subclass each time. It checks
 * which call event each broadcast produces from the receiver's static state, including when a
 * state repeats. Because that state lives in static fields, setUp puts it back to idle before each
 * test.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Call broadcasts as the phone sends them to the receiver declared in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class CallsReceiverTest {

    private Application app;
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCustom(app);
        // The receiver keeps the last state, direction, number and start time in static fields
        // that outlive each instance, so they are reset here to keep one test's calls from leaking
        // into the next.
        PhonecallReceiver.lastState = TelephonyManager.EXTRA_STATE_IDLE;
        PhonecallReceiver.isIncoming = false;
        PhonecallReceiver.savedNumber = null;
        PhonecallReceiver.callStartTime = null;
    }

    /**
     * A phone-state intent; the number may be null, as it is for OFFHOOK and IDLE in these tests.
     */
    private static Intent state(String state, String number) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
    }

    /**
     * An outgoing-call intent carrying the dialled number, sent before the OFFHOOK state.
     */
    private static Intent outgoing(String number) {
        return new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
    }

    private void send(Intent intent) {
        // Restricted to the app's package so the broadcast reaches the manifest-declared receiver;
        // idling runs it before the next assertion.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callingFlagFollowsCalls() {
        // Ringing alone sets the flag before any answer, and idle without an answer clears it
        // again.
        send(state(TelephonyManager.EXTRA_STATE_RINGING, "555"));
        assertTrue("ringing", prefs.getIscalling());
        send(state(TelephonyManager.EXTRA_STATE_IDLE, null));
        assertFalse("missed", prefs.getIscalling());

        send(state(TelephonyManager.EXTRA_STATE_RINGING, "555"));
        send(state(TelephonyManager.EXTRA_STATE_OFFHOOK, null));
        assertTrue("answered", prefs.getIscalling());
        send(state(TelephonyManager.EXTRA_STATE_IDLE, null));
        assertFalse("incoming ended", prefs.getIscalling());

        // An outgoing call followed by OFFHOOK sets the flag, and idle clears it.
        send(outgoing("777"));
        send(state(TelephonyManager.EXTRA_STATE_OFFHOOK, null));
        assertTrue("outgoing", prefs.getIscalling());
        send(state(TelephonyManager.EXTRA_STATE_IDLE, null));
        assertFalse("outgoing ended", prefs.getIscalling());
    }

    /** Each broadcast gets a new receiver object, as the system does. */
    @Test
    public void stateMachineNamesEachCallEvent() {
        List<String> events = new ArrayList<>();
        String[][] broadcasts = {
                {"RINGING", "555"}, {"RINGING", "555"}, {"OFFHOOK", null}, {"OFFHOOK", null}, {"IDLE", null},
                {"IDLE", null}, {"OUT", "777"}, {"OFFHOOK", null}, {"IDLE", null},
                {"RINGING", "888"}, {"IDLE", null}};
        for (String[] b : broadcasts) {
            // Calls onReceive directly on a new Recorder each time, so only the static fields
            // carry state from one broadcast to the next.
            new Recorder(events).onReceive(app, b[0].equals("OUT") ? outgoing(b[1]) : state(b[0], b[1]));
        }
        // The repeated RINGING and OFFHOOK and the second IDLE add no event. RINGING, OFFHOOK,
        // IDLE gives incoming, answered and incomingEnded; OUT, OFFHOOK, IDLE gives outgoing and
        // outgoingEnded; RINGING then IDLE without OFFHOOK gives missed. So eleven broadcasts give
        // seven events.
        assertEquals(List.of("incoming 555", "answered 555", "incomingEnded 555", "outgoing 777",
                "outgoingEnded 777", "incoming 888", "missed 888"), events);
    }

    /**
     * Overrides each callback to append a tag and the number, so the list records the order of
     * events and the number each one carried.
     */
    private static class Recorder extends PhonecallReceiver {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        protected void onIncomingCallStarted(Context c, String number, Date start) {
            events.add("incoming " + number);
        }

        protected void onCallAnswered(Context c, String number, Date start) {
            events.add("answered " + number);
        }

        protected void onOutgoingCallStarted(Context c, String number, Date start) {
            events.add("outgoing " + number);
        }

        protected void onMissedCall(Context c, String number, Date start) {
            events.add("missed " + number);
        }

        protected void onIncomingCallEnded(Context c, String number, Date start, Date end) {
            events.add("incomingEnded " + number);
        }

        protected void onOutgoingCallEnded(Context c, String number, Date start, Date end) {
            events.add("outgoingEnded " + number);
        }
    }
}
