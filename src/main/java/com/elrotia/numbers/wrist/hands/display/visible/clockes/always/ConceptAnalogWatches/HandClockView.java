package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

import java.util.Calendar;

/**
 * Analog clock view: draws the dial and the hour, minute and second hands turned to the current
 * time, redrawn each second while attached. setClock_drawables must be called before it draws.
 */
public class HandClockView extends View {

    /**
     * Set once a colour has been picked for the analog dials; WristClockActivity tints mDial only
     * while it is true.
     */
    public static boolean isAnalogClockColor = false;
    /**
     * Drawable ids of the latest setClock_drawables call, read when saving the round wallpaper.
     * They start as the custom set, the same names SharedPreferenceCustom falls back to.
     */
    public static int colDial = R.drawable.custom_clock, colHour = R.drawable.custom_hour, colMinute = R.drawable.custom_minute;
    public Drawable mDial;
    Drawable mHourHand, mMinuteHand, mSecondHand;

    Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            invalidate();
            // Same second alignment as SimpleDigiClock: 250 ms past a second waits 750 ms.
            postDelayed(this, 1000 - System.currentTimeMillis() % 1000);
        }
    };

    public HandClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Arguments are drawable ids in the order face, hour hand, minute hand, second hand.
     */
    public void setClock_drawables(int dial, int hour, int minute, int second) {
        // Only dial, hour and minute ids are kept in the statics; the second hand id is not, and
        // the round wallpaper draws no second hand.
        colDial = dial;
        colHour = hour;
        colMinute = minute;
        mDial = getResources().getDrawable(dial);
        mHourHand = getResources().getDrawable(hour);
        mMinuteHand = getResources().getDrawable(minute);
        mSecondHand = getResources().getDrawable(second);
        // Redraws now so new drawables show without waiting for the next tick.
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mTicker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTicker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Calendar.HOUR is 0 to 11. At 3:30:30, minute = 30.5 and hour = 3 + 30.5/60 ≈ 3.508, so
        // the hour hand turns about 105.25 degrees (30 per hour, 6 per minute); the second hand
        // moves in whole steps of 6 degrees.
        Calendar calendar = Calendar.getInstance();
        int second = calendar.get(Calendar.SECOND);
        float minute = calendar.get(Calendar.MINUTE) + second / 60f;
        float hour = calendar.get(Calendar.HOUR) + minute / 60f;
        // Every drawable keeps its own proportions, centred on the view centre, scaled so the
        // dial fits the smaller side. Hands are drawn pointing at 12 and turned from there.
        float scale = Math.min(getWidth(), getHeight()) / (float) mDial.getIntrinsicWidth();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(scale, scale);
        drawHand(canvas, mDial, 0);
        drawHand(canvas, mHourHand, hour * 30);
        drawHand(canvas, mMinuteHand, minute * 6);
        drawHand(canvas, mSecondHand, second * 6);
    }

    /**
     * Draws the drawable at its own size centred on the canvas origin, turned by degrees; the
     * round wallpaper draws with it too.
     */
    public static void drawHand(Canvas canvas, Drawable drawable, float degrees) {
        // Integer halves: an odd size such as 101 gives bounds -50 to 50, so the drawable is drawn
        // 100 wide.
        int w = drawable.getIntrinsicWidth() / 2;
        int h = drawable.getIntrinsicHeight() / 2;
        // Save and restore keep one hand's rotation from adding to the next one's.
        canvas.save();
        canvas.rotate(degrees);
        drawable.setBounds(-w, -h, w, h);
        drawable.draw(canvas);
        canvas.restore();
    }
}
