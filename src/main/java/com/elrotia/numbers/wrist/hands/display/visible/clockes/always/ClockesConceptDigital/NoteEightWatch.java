package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Vertical clock view that inflates content_clock_s8 into itself: hour above minutes, then the
 * date line. Its text fields stay empty until new_digital_refresh and new_digital_date are called.
 */
public class NoteEightWatch extends RelativeLayout {
    /**
     * Kept for the 12/24-hour check in new_digital_refresh.
     */
    private Context context;

    public NoteEightWatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied; it
        // is added with default RelativeLayout params.
        addView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.content_clock_s8, null));
    }

    /**
     * The size, in pixels, goes only to the date text; the colour goes to the hour and minutes.
     */
    public void set_newdigital_clock(Typeface font, int size, int color) {
        ((TextView) findViewById(R.id.txt_s8_hour)).setTypeface(font);
        ((TextView) findViewById(R.id.txt_s8_minute)).setTypeface(font);
        ((TextView) findViewById(R.id.txt_s8_date)).setTypeface(font);
        ((TextView) findViewById(R.id.txt_s8_date)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        ((TextView) findViewById(R.id.txt_s8_hour)).setTextColor(color);
        ((TextView) findViewById(R.id.txt_s8_minute)).setTextColor(color);
    }

    /**
     * Fills hour and minutes once from the current time; this view has no ticker, so the caller
     * must call it again to keep it current.
     */
    public void new_digital_refresh() {
        // Same hour format as NoteClockSeven: "HH" in 24-hour mode, "h" (1 to 12) otherwise.
        String format = DateFormat.is24HourFormat(this.context) ? "HH" : "h";
        ((TextView) findViewById(R.id.txt_s8_hour)).setText(new SimpleDateFormat(format, Locale.getDefault()).format(new Date()));
        ((TextView) findViewById(R.id.txt_s8_minute)).setText(new SimpleDateFormat("mm", Locale.getDefault()).format(new Date()));
    }

    /**
     * The string is shown as given; no formatting is done here.
     */
    public void new_digital_date(String date) {
        ((TextView) findViewById(R.id.txt_s8_date)).setText(date);
    }
}
