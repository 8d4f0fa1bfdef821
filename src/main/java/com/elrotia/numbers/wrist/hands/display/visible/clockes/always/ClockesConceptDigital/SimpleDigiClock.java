package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text clock that shows the current hours and minutes, rewritten each second while the view is
 * attached to a window.
 */
public class SimpleDigiClock extends TextView {

    /**
     * Writes the time and posts itself again at the start of the next second.
     */
    Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // Follows the system 12/24-hour setting, like NoteClockSeven: "h" has no leading zero.
            String format = DateFormat.is24HourFormat(getContext()) ? "HH:mm" : "h:mm";
            setText(new SimpleDateFormat(format, Locale.getDefault()).format(new Date()));
            // Delay to the next whole second: at 12:00:00.250 it is 1000 - 250 = 750 ms, so the
            // text changes on second boundaries instead of drifting.
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    public SimpleDigiClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs at once so the text is filled on attach; from then on it reposts itself.
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticking so a detached clock is not kept alive by the message queue.
        removeCallbacks(mTicker);
        super.onDetachedFromWindow();
    }
}
