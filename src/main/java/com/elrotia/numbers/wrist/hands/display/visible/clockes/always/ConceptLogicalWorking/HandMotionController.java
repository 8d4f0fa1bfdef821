/*
 * Gesture listener that closes the clock screen through finish_layout when the user makes one of
 * three gestures, a single tap, a double tap or a fling, and the setting for that gesture is
 * enabled. Each check reaches the current screen through a static accessor, so a gesture that
 * arrives when no screen instance exists is ignored. The remaining callbacks never act on the
 * screen.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ShowClockesActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

public class HandMotionController implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    Context context;
    SharedPreferenceCustom sharedPreference_obj;


    /**
     * The context is used only to create the settings reader that the gesture checks consult.
     */
    public HandMotionController(Context context) {
        sharedPreference_obj = new SharedPreferenceCustom(context);

    }


    /**
     * GestureDetector calls this only after ruling out a double tap, so a double tap never also
     * triggers the single-tap close.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (ShowClockesActivity.getShowClockesActivity_obj() != null) {
            if (sharedPreference_obj.getSingle_tap()) {
                ShowClockesActivity.getShowClockesActivity_obj().finish_layout();
            }
        } else {
            Log.i("iaming", "  onSingleTapConfirmed nullllllll");
        }
        // Returning true marks the event as consumed whether or not the screen closed.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        Log.i("iaming", "  onDoubleTap");
        if (ShowClockesActivity.getShowClockesActivity_obj() != null) {
            if (sharedPreference_obj.getDoubble_tap()) {
                ShowClockesActivity.getShowClockesActivity_obj().finish_layout();
            }
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        Log.i("iaming", "  onDoubleTapEvent");
        return true;
    }

    /**
     * onDown has to return true; otherwise GestureDetector ignores the rest of the gesture and
     * never reports the taps and flings handled above.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Log.i("iaming", "  onDown");
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        Log.i("iaming", "  onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Log.i("iaming", "  onSingleTapUp");
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        Log.i("iaming", "  onScroll");
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * Any fling closes the screen when the setting is on. The two velocity values are not checked,
     * so direction and speed make no difference.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        if (ShowClockesActivity.getShowClockesActivity_obj() != null) {
            if (sharedPreference_obj.getFiling_tap()) {
                ShowClockesActivity.getShowClockesActivity_obj().finish_layout();
            }
        }
        Log.i("iaming", "  onFilling");
        return true;
    }
}
