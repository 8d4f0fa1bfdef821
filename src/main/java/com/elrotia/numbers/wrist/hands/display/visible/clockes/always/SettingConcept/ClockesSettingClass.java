/*
 * Shows exactly one of several clock views inside a caller-supplied layout, chosen by an index
 * from 0 to 7, and styles it from stored preferences. Each call rebuilds the preference and font
 * helpers, hides the views that don't belong to the chosen style, and makes the chosen one
 * visible. Digital styles get their typeface, colour and date text this way, and analog styles get
 * a set of face and hand drawables. The two getters hand back whatever digital views the most
 * recent call looked up.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.NoteClockSeven;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.NoteEightWatch;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.SimpleDigiClock;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches.HandClockView;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

import java.util.Calendar;

public class ClockesSettingClass
{
    /**
     * These views are fetched from the layout during set_clocks_list and kept so the getters can
     * return them. Until a call assigns one, it stays null.
     */
    SimpleDigiClock simpleDigiClock;
    HandClockView  handClockView_obj;
    NoteEightWatch s8Clock;
    DigitalClockStyle digitalClockStyleSettings_obj;
    SharedPreferenceCustom sharedPreference_obj;
    NoteClockSeven newStyleClock;
  /**
   * Each index runs its own if-block, and indexes 4–7 also run a shared block first. Any value
   * outside 0–7 changes no visibility, though the helpers below are still created.
   */
  public void set_clocks_list(int which_clock,LinearLayout rootlayout_obj,Context ctx)
    {
        // A fresh preference reader is made on every call, so the stored font, colour and other
        // values are re-read each time the clock is switched.
        sharedPreference_obj=new SharedPreferenceCustom(ctx);
        digitalClockStyleSettings_obj =new DigitalClockStyle();
      // Index 0 hides every other clock view and shows new_digital_clock. It is the only branch
      // that passes the stored battery level into the clock.
      if( which_clock==0)
        {// this will show the new digital style

               Log.i("iaminf", " path digi=== " + sharedPreference_obj.getImage_Path());
            rootlayout_obj.findViewById(R.id.clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            s8Clock=rootlayout_obj.findViewById( R.id.new_digital_S8clock );
            s8Clock.setVisibility(View.GONE);
            newStyleClock=rootlayout_obj.findViewById(R.id.new_digital_clock);
            newStyleClock.setVisibility(View.VISIBLE);
              newStyleClock .set_newdigital_clock( digitalClockStyleSettings_obj.set_fonts_list(ctx, sharedPreference_obj.getClock_font_number()),sharedPreference_obj.getBatteryLevel(),sharedPreference_obj.getClock_color_value());
            // The date text is the abbreviated weekday, a line break, then the abbreviated month
            // and day with no year, formatted for the device locale.
            newStyleClock .new_digital_date( DateUtils.formatDateTime(ctx,Calendar.getInstance().getTime().getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY)+"\n"+
                    DateUtils.formatDateTime(ctx,Calendar.getInstance().getTime().getTime(),DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_NO_YEAR|DateUtils.FORMAT_ABBREV_MONTH));
            // The refresh call comes last so the clock redraws after its font, colour and date
            // have been set.
            newStyleClock.new_digital_refresh();
        }
        // Index 1 uses the same setup as index 0 on the S8 view, with two differences. It passes a
        // pixel size from the _20sdp dimension where index 0 passes the battery level, and it
        // joins weekday and date with a comma instead of a newline.
        if(which_clock==1)
        {//this will show digital style 8
            rootlayout_obj.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            s8Clock=rootlayout_obj.findViewById( R.id.new_digital_S8clock );
            s8Clock.setVisibility(View.VISIBLE);
            s8Clock.set_newdigital_clock( digitalClockStyleSettings_obj.set_fonts_list(ctx, sharedPreference_obj.getClock_font_number()),ctx.getResources().getDimensionPixelSize( R.dimen._20sdp ),sharedPreference_obj.getClock_color_value());
            s8Clock.new_digital_date( DateUtils.formatDateTime(ctx,Calendar.getInstance().getTime().getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY)+","+
                    DateUtils.formatDateTime(ctx,Calendar.getInstance().getTime().getTime(),DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_NO_YEAR|DateUtils.FORMAT_ABBREV_MONTH));
            s8Clock.new_digital_refresh();
        }


        // Index 2 hides the newer digital views and shows DigitalClock01. That view is styled only
        // through its text colour and typeface, with no date and no refresh call.
        if(which_clock==2)
        {// this will show the previous digital style
            rootlayout_obj.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.clock).setVisibility(View.GONE);
            s8Clock=rootlayout_obj.findViewById( R.id.new_digital_S8clock );
            s8Clock.setVisibility(View.GONE);
            newStyleClock=rootlayout_obj.findViewById(R.id.new_digital_clock);
            newStyleClock.setVisibility(View.GONE);
            simpleDigiClock =rootlayout_obj.findViewById(R.id.DigitalClock01) ;
            simpleDigiClock.setVisibility(View.VISIBLE);
            simpleDigiClock.setTextColor( sharedPreference_obj.getClock_color_value());
               simpleDigiClock.setTypeface(digitalClockStyleSettings_obj.set_fonts_list(ctx, sharedPreference_obj.getClock_font_number()));
        }
        if(which_clock==3)
        {//this will show the previous digital style 3
            rootlayout_obj.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.clock).setVisibility(View.GONE);
            s8Clock=rootlayout_obj.findViewById( R.id.new_digital_S8clock );
            s8Clock.setVisibility(View.GONE);
            newStyleClock=rootlayout_obj.findViewById(R.id.new_digital_clock);
            newStyleClock.setVisibility(View.GONE);
            // Index 3 reuses the simpleDigiClock field for a different view (digitalClock_show2),
            // so after this call the field points here rather than at DigitalClock01.
            simpleDigiClock=rootlayout_obj.findViewById(R.id.digitalClock_show2) ;
            simpleDigiClock.setVisibility(View.VISIBLE);

              simpleDigiClock.setTextColor( sharedPreference_obj.getClock_color_value());
              simpleDigiClock.setTypeface(digitalClockStyleSettings_obj.set_fonts_list(ctx, sharedPreference_obj.getClock_font_number()));
        }

        // This block runs for indexes 4–7 together with exactly one of the blocks below. Between
        // them they hide all four digital views and leave only the analog clock showing.
        if(which_clock>=4 && which_clock<=7)
        {// the analog styles below show the clock view in place of the S8 and style 3 clocks
            rootlayout_obj.findViewById(R.id.new_digital_S8clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.clock).setVisibility(View.VISIBLE);
        }

        if(which_clock==4)
        {//this will show the analog style 4
            rootlayout_obj.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
             handClockView_obj=rootlayout_obj.findViewById(R.id.clock);
            // The drawables are passed in the order face, hour hand, minute hand, second hand. All
            // four analog branches follow this order.
            handClockView_obj.setClock_drawables(R.drawable.flat_analog_simple_clock,R.drawable.flat_analog_simple_hour,R.drawable.flat_analog_simple_minute,R.drawable.flat_analog_simple_sec);
        }

        if(which_clock==5)
        {//this will show the red clock style 5
            rootlayout_obj.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            handClockView_obj=rootlayout_obj.findViewById(R.id.clock);
            handClockView_obj.setClock_drawables(R.drawable.flat_face_red,R.drawable.flat_red_hour_hand,R.drawable.flat_red_minute_hand,R.drawable.flat_red_scnd);
        }
        if(which_clock==6)
        {
            rootlayout_obj.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            handClockView_obj=rootlayout_obj.findViewById(R.id.clock);
            //this is the custom image will show the analog clock
            handClockView_obj.setClock_drawables(R.drawable.custom_clock,R.drawable.custom_hour,R.drawable.custom_minute,R.drawable.flat_analog_simple_sec);
        }

        if(which_clock==7)
        {
            rootlayout_obj.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            rootlayout_obj.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            handClockView_obj=rootlayout_obj.findViewById(R.id.clock);
            handClockView_obj.setClock_drawables(R.drawable.flat_face,R.drawable.flat_hour_hand,R.drawable.flat_minute_hand,R.drawable.sec_needle);
            Log.i("iaminf", " path === " + sharedPreference_obj.getImage_Path());
        }


    }
/**
 * Only indexes 0, 2 and 3 assign the view returned here.
 */
public NoteClockSeven getNewStyleClock()
{
    return newStyleClock;
}

    /**
     * Indexes 0 through 3 all assign this view, including the ones that hide it.
     */
    public NoteEightWatch getS8Clock()
    {
        return s8Clock;
    }
}
