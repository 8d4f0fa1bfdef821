/*
 * Shows a clock over the lock screen, wakes the display, picks one of three clock fragments from
 * stored preferences, and uses the proximity sensor to blank the screen while it is covered.
 * onCreate wakes the screen, sets the window flags, installs the fragment and fetches the
 * proximity sensor. onResume and onPause then register and unregister this activity as the sensor
 * listener. Each reading reaches onSensorChanged, which calls turnOffScreen or turnOnScreen; both
 * act on the single stayAwakeWakeLock field. A static field holds the running instance so other
 * code can reach it, for example to call finish_layout.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks.SideWatchFragment;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept.TasverWatchesFragment;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

public class ShowClockesActivity extends Activity implements SensorEventListener {


    private static final String TAG = ShowClockesActivity.class.getSimpleName();
    /**
     * Holds whichever wake lock is current: first the bright lock made in onCreate, then a
     * proximity screen-off lock once turnOffScreen replaces it; turnOnScreen releases whichever
     * one is there.
     */
    PowerManager.WakeLock stayAwakeWakeLock;
    private PowerManager _powerManager;
    private SensorManager sensorManager;
    private Sensor proximity;
    /**
     * Set in onCreate to the most recently created instance and read through
     * getShowClockesActivity_obj.
     */
    public static ShowClockesActivity showClockesActivity_obj;
    SharedPreferenceCustom sharedPreference_obj ;

    /**
     * Has a single constant; its tag names the overlay fragment so onCreate can find one that is
     * already attached.
     */
    private enum FragmentType {
        OVERLAY("overlay");

        private String tag;

        FragmentType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("iamindp", "[onCreate] lock activity");
        super.onCreate(savedInstanceState);
        PowerManager powerManager = (PowerManager) getApplicationContext()
                .getSystemService(POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquiring turn the screen on, and because the lock is not
        // reference counted, the one release below frees it no matter how many acquires came
        // before.
        stayAwakeWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "iamind");
        stayAwakeWakeLock.setReferenceCounted(false);
        // Briefly acquire to wake the screen up
        stayAwakeWakeLock.acquire();
        stayAwakeWakeLock.release();
        sharedPreference_obj = new SharedPreferenceCustom(this);
        showClockesActivity_obj= this;
        Window window = getWindow();
        // These flags let the window appear above the keyguard, dismiss a keyguard that is not
        // secure, turn the screen on and keep it on while the window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        final FragmentManager fm = getFragmentManager();
        // When the activity is recreated, the fragment manager restores the fragment under this
        // tag, so that fragment is reused instead of being chosen again from the preferences.
        Fragment fragment = fm.findFragmentByTag(FragmentType.OVERLAY.getTag());
        StaticValues.isLockeScreen=true;
        if (fragment == null) {
            // The side clock wins when both preferences are set; when neither is set,
            // FragmentShowWatches is used.
            if (sharedPreference_obj.getSideClock()) {
                fragment = SideWatchFragment.newInstance();
            } else if (sharedPreference_obj.getPictureClock()) {
                fragment = TasverWatchesFragment.newInstance();
            } else
                fragment = FragmentShowWatches.newInstance();
        }
        FragmentTransaction tx = fm.beginTransaction();
        // Replacing under the same tag keeps exactly one overlay fragment in the content view.
        tx.replace(android.R.id.content, fragment, FragmentType.OVERLAY.getTag());
        tx.commit();
        hideSystemUi();



        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

    }


    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For a proximity sensor, values[0] is a distance in centimetres, and 2 is the near/far
        // cut-off: a reading of 0 calls turnOffScreen, and a reading of 5 calls turnOnScreen.
        float distance = sensorEvent.values[0];
        Log.i("iaminf", " onSensorChanged = " + distance);
        if (distance < 2) {
            Log.i("iaminf", "if onSensorChanged = " + distance);

            turnOffScreen();
        } else {
            turnOnScreen();
            Log.i("iaminf", "else onSensorChanged = " + distance);
        }
    }

    public void turnOnScreen() {



        // Releasing a reference-counted lock that is not held throws a RuntimeException, which the
        // empty catch absorbs, so repeated far readings do not crash the activity.
        try {

            if (stayAwakeWakeLock != null) {
                stayAwakeWakeLock.release();
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    public void turnOffScreen() {

        try {
            // The held check below depends on stayAwakeWakeLock already being non-null, which
            // onCreate guarantees.
            _powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // A proximity lock already held is kept, so a second covered reading does not replace
            // it with one that the next far reading would release in its place.
            if (_powerManager != null && !stayAwakeWakeLock.isHeld()) {
                // The wake lock from onCreate is replaced by the proximity lock.
                stayAwakeWakeLock = _powerManager.newWakeLock(
                        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
                if (stayAwakeWakeLock != null) {
                    stayAwakeWakeLock.acquire();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered in onPause, so no readings arrive while paused.
        sensorManager.registerListener(this, proximity,
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A covered screen's proximity lock is let go too; onResume's first reading takes it again.
        sensorManager.unregisterListener(this);
        turnOnScreen();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    public void hideSystemUi() {
        // Immersive sticky mode lets a swipe show the bars for a moment before they hide again,
        // and the layout flags let the content draw beneath them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {



        // Because this returns true without calling super, it consumes every key the activity
        // receives, so keys such as back and volume up get no default handling; only volume down
        // closes the screen.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Log.i("iamind", " Volume Down");
            finish();
        }

return true ;
    }
    /**
     * Unlike the volume-down path, which only finishes, this also stores a screen status of false.
     */
    public void finish_layout()
    {
        sharedPreference_obj.setScreen_status(false);
        finish();
    }

    /**
     * Returns the instance from the latest onCreate, or null if none has been created in this
     * process.
     */
    public static ShowClockesActivity getShowClockesActivity_obj() {

        return showClockesActivity_obj;
    }
}
