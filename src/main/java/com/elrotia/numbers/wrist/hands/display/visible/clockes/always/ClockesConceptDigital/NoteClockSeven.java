/*
 * A RelativeLayout that inflates the note-7 digital clock layout into itself and sets its hour,
 * minute, date and battery texts. set_newdigital_clock applies the font, the battery text and the
 * minute colour. new_digital_refresh writes the current hour and minute, and new_digital_date
 * writes a string the caller supplies. Nothing here schedules updates, so callers must call these
 * methods again to keep the time current.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoteClockSeven extends RelativeLayout {
    private Context context;
    Time mCalendar;

    public NoteClockSeven(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with a null root, so the layout root's own layout_* attributes are not applied
        // and addView gives it default parameters.
        addView(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.content_clock_note7, null));
        this.mCalendar = new Time();
    }

    public void set_newdigital_clock(Typeface font, int batteryLevel, int color) {
        ((TextView) findViewById(R.id.digital_hour)).setTypeface(font);
        ((TextView) findViewById(R.id.txt_digital_date)).setTypeface(font);
        ((TextView) findViewById(R.id.txt_digital_min)).setTypeface(font);
        ((TextView) findViewById(R.id.txt_batterys7)).setText(batteryLevel + "%");
        ((TextView) findViewById(R.id.txt_batterys7)).setTypeface(font);
        ((TextView) findViewById(R.id.txt_digital_min)).setTextColor(color);
    }

    /**
     * At 14:05, 24-hour mode shows "14" and "05", and 12-hour mode shows "2" and "05", with no
     * AM/PM marker and no padding on the hour.
     */
    public void new_digital_refresh() {
        SimpleDateFormat format;
        String hours;
        if (DateFormat.is24HourFormat(this.context)) {
            format = new SimpleDateFormat("HH", Locale.getDefault());
        } else {
            format = new SimpleDateFormat("h", Locale.getDefault());
        }
        hours = format.format(new Date());
        // The minutes format is the same in 12-hour and 24-hour mode.
        SimpleDateFormat format2 = new SimpleDateFormat("mm", Locale.getDefault());
        ((TextView) findViewById(R.id.digital_hour)).setText(hours);
        ((TextView) findViewById(R.id.txt_digital_min)).setText(format2.format(new Date()));
    }

    public void new_digital_date(String date) {
        ((TextView) findViewById(R.id.txt_digital_date)).setText(date);
    }
}
