/*
 * Checks, under Robolectric, what the clock screen shows and when it closes, for the preferences
 * stored beforehand. Covered cases are which face fragment and clock view appear, the battery and
 * date texts, the low-battery close, the proximity wake lock across pause and resume, and which
 * gestures or keys finish the screen. setUp puts shared state back to known values: the static
 * fields the screen touches, a sticky battery broadcast at 80 %, and clock number 2. Each test
 * writes preferences before calling open(), because the asserts expect the screen to be built from
 * them. Every screen opened through open() is torn down after the test.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches.HandClockView;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks.SideWatchFragment;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept.TasverWatchesFragment;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The clock screen as the always-on service opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShowClockesActivityTest {

    private Application app;
    private SharedPreferenceCustom prefs;
    /**
     * Holds every controller made by open(), so tearDown can take each screen through pause, stop
     * and destroy, however many a test opens.
     */
    private final List<ActivityController<ShowClockesActivity>> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCustom(app);
        // Static fields can keep values from an earlier test in the same run. Clearing them gives
        // every test the same start, and it lets the colDial assert in showsTheChosenFace prove
        // that the open() just before it set the value.
        ShowClockesActivity.showClockesActivity_obj = null;
        StaticValues.isLockeScreen = false;
        HandClockView.colDial = 0;
        // Every "80%" assert below depends on this level.
        battery(80);
        // Clock 2 is the face whose digital clock showsTheChosenFace expects once the side and
        // picture faces are off.
        prefs.setClock_selected_number(2);
    }

    @After
    public void tearDown() {
        for (ActivityController<ShowClockesActivity> c : started) {
            c.pause().stop().destroy();
        }
    }

    private void battery(int level) {
        // The scale is 100, so the level is already the percentage: 80 gives "80%". The broadcast
        // is sticky, so a screen opened later still receives it when it registers.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Runs the receivers queued by the broadcast before the test goes on, so a screen that is
        // already open reacts at once, as faceRules needs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShowClockesActivity open() {
        // setup() takes the activity through create, start, resume and visible. The idle that
        // follows runs anything the screen posted while doing so.
        ActivityController<ShowClockesActivity> c = Robolectric.buildActivity(ShowClockesActivity.class).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static Fragment face(Activity a) {
        // The face fragment is looked up by the tag "overlay", so the tests accept whichever
        // fragment class sits under that tag.
        return a.getFragmentManager().findFragmentByTag("overlay");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Accepts the text for the current minute or for the minute before. A date formatted just
     * before midnight therefore still passes if the assert runs just after: with the screen at
     * 23:59:59.9 on the 5th and the check at 00:00:00.1, "now" gives the 6th and "before" gives
     * the 5th, which matches.
     */
    private static void assertToday(String format, String actual) {
        String now = new SimpleDateFormat(format).format(new Date());
        String before = new SimpleDateFormat(format).format(new Date(System.currentTimeMillis() - 60000));
        assertTrue(actual, actual.equals(now) || actual.equals(before));
    }

    /**
     * Preferences carry over from one open() to the next, so each step switches off the flag from
     * the step before it and changes only what the next face needs.
     */
    @Test
    public void showsTheChosenFace() {
        prefs.setSideClock(true);
        // Position 1 is expected to show the right-hand panel and hide the left one.
        prefs.setSideClock_Pos(1);
        ShowClockesActivity edge = open();
        assertTrue(face(edge) instanceof SideWatchFragment);
        assertTrue(shown(edge, R.id.ll_right));
        assertFalse(shown(edge, R.id.ll_left));
        assertEquals("80%", text(edge, R.id.txt_battery));
        assertToday("dd,MMM,yyyy", text(edge, R.id.tv_dater));

        prefs.setSideClock(false);
        prefs.setPictureClock(true);
        ShowClockesActivity picture = open();
        assertTrue(face(picture) instanceof TasverWatchesFragment);
        assertEquals("80%", text(picture, R.id.txt_battery));
        assertToday("dd,MMM,yyyy", text(picture, R.id.tv_date));

        prefs.setPictureClock(false);
        prefs.setClock_memo_tetx("Buy milk");
        ShowClockesActivity digital = open();
        assertTrue(face(digital) instanceof FragmentShowWatches);
        assertTrue(shown(digital, R.id.DigitalClock01));
        assertFalse(shown(digital, R.id.clock));
        assertEquals("Buy milk", text(digital, R.id.txt_memo));
        assertToday("EE,dd MMMM", text(digital, R.id.tv_date));
        assertTrue(shown(digital, R.id.rel_batteryo));
        assertEquals("80%", text(digital, R.id.txt_battery));

        // Clock 5 switches from the digital view to the analog one. It also sets the static dial
        // drawable, which setUp reset to 0.
        prefs.setClock_selected_number(5);
        ShowClockesActivity analog = open();
        assertTrue(shown(analog, R.id.clock));
        assertFalse(shown(analog, R.id.DigitalClock01));
        assertEquals(R.drawable.flat_face_red, HandClockView.colDial);
    }

    @Test
    public void faceRules() {
        // Clock 0 with the memo turned off: the stored memo text must not appear, and the date and
        // battery rows are hidden.
        prefs.setClock_selected_number(0);
        prefs.setMemoenable(false);
        prefs.setClock_memo_tetx("Buy milk");
        ShowClockesActivity s7 = open();
        assertTrue(shown(s7, R.id.new_digital_clock));
        assertFalse("clock 0 hides the date", shown(s7, R.id.tv_date));
        assertFalse("clock 0 hides the battery", shown(s7, R.id.rel_batteryo));
        assertEquals("memo off", "", text(s7, R.id.txt_memo));

        prefs.setClock_selected_number(3);
        prefs.setBabttery_status(false);
        ShowClockesActivity three = open();
        assertTrue(shown(three, R.id.digitalClock_show2));
        assertFalse(shown(three, R.id.DigitalClock01));
        assertFalse("battery off", shown(three, R.id.rel_batteryo));

        // Battery mode with the screen status on arms the low-battery close. The two broadcasts
        // place the threshold exactly: 30 % keeps the screen, 29 % finishes it and clears the
        // stored screen status.
        prefs.setBabttery_mode(true);
        prefs.setScreen_status(true);
        battery(30);
        assertFalse("30% keeps it", three.isFinishing());
        battery(29);
        assertTrue("below 30% in battery mode closes it", three.isFinishing());
        assertFalse(prefs.getScreen_status());
    }

    private static void proximity(SensorManager sensors, float distance) {
        // Sends one reading with a single value, the distance, to every listener on the proximity
        // sensor. A value of 0 counts as covered and 5 as uncovered in the test below.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_PROXIMITY)).setValues(new float[] {distance})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    @Test
    public void proximityLockIsHeldOnlyWhileCoveredAndShown() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The shadow SensorManager only returns a default proximity sensor once one is added, both
        // for the activity and for proximity().
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        // This controller is not added to started, so the test destroys it itself at the end.
        ActivityController<ShowClockesActivity> c = Robolectric.buildActivity(ShowClockesActivity.class).setup();
        proximity(sensors, 0);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // A second covered reading comes before the uncovered one. Both the latest lock and the
        // first one must then be released, so a repeated reading leaves no extra lock held.
        proximity(sensors, 0);
        proximity(sensors, 5);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse("a second covered reading leaves no lock behind", lock.isHeld());

        // Paused, the screen lets go of the sensor and its lock; resumed, it listens again.
        proximity(sensors, 0);
        c.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A covered reading while paused must not take the lock again.
        proximity(sensors, 0);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        c.resume();
        proximity(sensors, 0);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        c.pause().stop().destroy();
        // Destroying the screen after a covered reading must release the lock as well.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private static void touch(View v, long down, long at, int action, float y) {
        // The event sits at x = 5 with y as given and meta state 0. It is recycled once
        // dispatched, since obtain() takes it from a pool.
        MotionEvent e = MotionEvent.obtain(down, at, action, 5, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Gesture 0 single tap, 1 double tap, 2 fling, on the face's own view. */
    private boolean closes(int gesture) {
        // Each call opens a new screen, so the current preferences apply, and tearDown later
        // destroys it.
        ShowClockesActivity a = open();
        View v = face(a).getView();
        long t = SystemClock.uptimeMillis();
        touch(v, t, t, MotionEvent.ACTION_DOWN, 5);
        if (gesture == 2) {
            // The fling goes from y 5 to 400 in 30 ms, fast enough to be read as a fling rather
            // than a tap.
            touch(v, t, t + 10, MotionEvent.ACTION_MOVE, 200);
            touch(v, t, t + 20, MotionEvent.ACTION_MOVE, 400);
        }
        touch(v, t, t + 30, MotionEvent.ACTION_UP, gesture == 2 ? 400 : 5);
        if (gesture == 1) {
            // The second tap starts 150 ms after the first down, inside the double-tap timeout, so
            // the two taps are read as a double tap.
            touch(v, t + 150, t + 150, MotionEvent.ACTION_DOWN, 5);
            touch(v, t + 150, t + 180, MotionEvent.ACTION_UP, 5);
        }
        // Advances 500 ms of looper time. A single tap is only confirmed once the double-tap
        // timeout has passed, so without this a single tap could not finish the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a.isFinishing();
    }

    @Test
    public void tapsFlingAndVolumeDownClose() {
        // Turns on one gesture at a time and tries all three, nine cases in all. For example, with
        // double tap on (on = 1), only g = 1 closes, and only that case clears the stored screen
        // status.
        for (int on = 0; on < 3; on++) {
            prefs.setSingle_tap(on == 0);
            prefs.setDoubble_tap(on == 1);
            prefs.setFiling_tap(on == 2);
            for (int g = 0; g < 3; g++) {
                prefs.setScreen_status(true);
                assertEquals("gesture " + g + " with " + on + " on", g == on, closes(g));
                assertEquals(g != on, prefs.getScreen_status());
            }
        }
        ShowClockesActivity a = open();
        // Volume up must leave the screen open; only volume down finishes it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(a.isFinishing());
    }
}
