/*
 * Shows a chooser for four analog clock styles, lets the user tint the clock dial with a color
 * picker, and shows today's date. onCreate binds the views and gives each of the four
 * HandClockView instances its own set of drawables. It keeps the stored color so that it can be
 * put back later, then shows and highlights the style saved in preferences. Tapping a tile only
 * changes what is on screen and the value of clock_num_ana; AnaClockApply is where that number is
 * saved and the wallpaper picker is opened. A chosen color is written to preferences at once and
 * sets the static HandClockView.isAnalogClockColor flag. Cancel and back put the previous color
 * back.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.AdaptiveBannerAD;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.SelectAmoledWallpaperActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.ClockesSettingClass;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import petrov.kristiyan.colorpicker.ColorPicker;

public class WristClockActivity extends Activity {


    /**
     * Selectable tiles, each tied to one clock number: relDigiBlue to 4, relDigi to 5, relS7 to 6,
     * relS8 to 7.
     */
    RelativeLayout relDigiBlue,relDigi,relS7,relS8;
    LinearLayout linearLayout_clock;
    RelativeLayout relColorLayout;
    /**
     * Number of the style on screen. The default of 6 is replaced by check_selection during
     * onCreate, and only AnaClockApply writes it to preferences.
     */
    int clock_num_ana=6;
    /**
     * Color stored in preferences when the screen opened. The picker writes new colors at once, so
     * cancel and back restore this value to undo them.
     */
    int color_value__previous=-1;
    ClockesSettingClass clockeSetting_Class_obj;
    SharedPreferenceCustom sharedPreference_obj;
    LinearLayout llClockPopup,llClockLayout,llColorpopup;
    ImageView ivArrowLeft,ivArrowRight;
    TextView tvDate;
    /**
     * The suffixes 4 to 7 match the clock numbers that clock_num_ana and the preferences use.
     */
    HandClockView handClockView_obj4,handClockView_obj5,handClockView_obj6,handClockView_obj7;
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy, read through
     * getWristClockActivity_obj.
     */
    public static WristClockActivity wristClockActivity_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this stays ahead of the
        // layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_handclock);

        wristClockActivity_obj=this;

        relDigiBlue=findViewById(R.id.rel_digi_blue);
        relDigi=findViewById(R.id.rel_digi);
        relS7=findViewById(R.id.rel_s7);
        relS8=findViewById(R.id.rel_s8);

        linearLayout_clock=findViewById(R.id.linear_clock);
        relColorLayout=findViewById(R.id.rel_color);
        new AdaptiveBannerAD().showAdaptiveBanner(this);
        tvDate=findViewById(R.id.tv_date);


        ivArrowLeft=findViewById(R.id.iv_arrow_left);
        ivArrowRight=findViewById(R.id.iv_arrow_right);

        llClockPopup=findViewById(R.id.ll_clock);
        llClockLayout=findViewById(R.id.ll_clocks);
        llColorpopup=findViewById(R.id.ll_show_popup);

        sharedPreference_obj=new SharedPreferenceCustom(this);
        clockeSetting_Class_obj=new ClockesSettingClass();


        handClockView_obj4 =findViewById(R.id.clock);
        handClockView_obj5 =findViewById(R.id.clock5);
        handClockView_obj6 =findViewById(R.id.clock6);
        handClockView_obj7 =findViewById(R.id.clock7);

        handClockView_obj4.setClock_drawables(R.drawable.flat_analog_simple_clock,R.drawable.flat_analog_simple_hour,R.drawable.flat_analog_simple_minute,R.drawable.flat_analog_simple_sec);
        handClockView_obj5.setClock_drawables(R.drawable.flat_face_red,R.drawable.flat_red_hour_hand,R.drawable.flat_red_minute_hand,R.drawable.flat_red_scnd);
        // Style 6 reuses the second-hand drawable of style 4.
        handClockView_obj6.setClock_drawables(R.drawable.custom_clock,R.drawable.custom_hour,R.drawable.custom_minute,R.drawable.flat_analog_simple_sec);
        handClockView_obj7.setClock_drawables(R.drawable.flat_face,R.drawable.flat_hour_hand,R.drawable.flat_minute_hand,R.drawable.sec_needle);


        // Read before any picker callback can overwrite the stored color, so it holds the color
        // from before this visit.
        color_value__previous=sharedPreference_obj.getClock_color_value();

        // Needs the tiles, the clock views and sharedPreference_obj, which is why it runs only
        // after all of them are bound.
        check_selection();


        set_date();


        // Shows the clock list, hides the color layout, and moves the visible arrow from the right
        // to the left.
        llClockPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llClockLayout.setVisibility(View.VISIBLE);
                relColorLayout.setVisibility(View.GONE);
                ivArrowRight.setVisibility(View.INVISIBLE);
                ivArrowLeft.setVisibility(View.VISIBLE);

            }
        });

        llColorpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                color_pick_dialog();

            }
        });


        // Each of the four tile listeners follows the same steps: reset all highlights, highlight
        // this tile, record its number, and show only its clock. Preferences are not touched here.
        relDigiBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRelBack();
                relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana=4;
                handClockView_obj6.setVisibility(View.GONE);
                handClockView_obj5.setVisibility(View.GONE);
                handClockView_obj7.setVisibility(View.GONE);

                handClockView_obj4.setVisibility(View.VISIBLE);
            }
        });


        relDigi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRelBack();
                relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana=5;
                handClockView_obj4.setVisibility(View.GONE);
                handClockView_obj6.setVisibility(View.GONE);
                handClockView_obj7.setVisibility(View.GONE);
                handClockView_obj5.setVisibility(View.VISIBLE);
            }
        });


        relS7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRelBack();
                relS7.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana=6;
                handClockView_obj4.setVisibility(View.GONE);
                handClockView_obj5.setVisibility(View.GONE);
                handClockView_obj7.setVisibility(View.GONE);
                handClockView_obj6.setVisibility(View.VISIBLE);
            }
        });

        relS8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRelBack();
                relS8.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana=7;
                handClockView_obj4.setVisibility(View.GONE);
                handClockView_obj5.setVisibility(View.GONE);
                handClockView_obj6.setVisibility(View.GONE);
                handClockView_obj7.setVisibility(View.VISIBLE);
            }
        });

    }




    /**
     * The built-in buttons are turned off and replaced by Default, Cancel and Ok. A color choice,
     * Ok and Default each save the color at once, set the shared tint flag and retint every dial.
     * Cancel and dismissing the dialog only close it.
     */
    public void color_pick_dialog() {

        final ColorPicker colorPicker = new ColorPicker(WristClockActivity.this);
        colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            @Override
            public void onChooseColor(int position,int color_get) {
                // Picking a swatch applies it right away, without waiting for Ok.
                sharedPreference_obj.setClock_color_value(color_get);
                HandClockView.isAnalogClockColor = true;
                apply_color();
                colorPicker.dismissDialog();
            }

            @Override
            public void onCancel() {
                colorPicker.dismissDialog();

            }
        }).addListenerButton("Default", new ColorPicker.OnButtonListener() {

            @Override
            public void onClick(View view, int position, int color) {
                // White under MULTIPLY leaves each channel unchanged, since each channel is
                // multiplied by 1. This makes the dial look untinted while the flag stays set.
                sharedPreference_obj.setClock_color_value(Color.parseColor("#ffffff"));
                HandClockView.isAnalogClockColor = true;
                apply_color();
                colorPicker.dismissDialog();


            }
        }).addListenerButton("Cancel", new ColorPicker.OnButtonListener() {
            @Override
            public void onClick(View view, int position, int color) {
                colorPicker.dismissDialog();
            }

        }).addListenerButton("Ok", new ColorPicker.OnButtonListener() {
            @Override
            public void onClick(View view, int position, int color) {
                sharedPreference_obj.setClock_color_value(color);
                HandClockView.isAnalogClockColor = true;
                apply_color();
                colorPicker.dismissDialog();
            }

        }).
                disableDefaultButtons(true).
                setColumns(5).show();
    }

    public void set_date() {

        // The text is the short day name, a comma with no space, then day and full month name. For
        // example, "Mon" and "05 March" give "Mon,05 March". Names come from the default locale.
        java.util.Date currentTime = Calendar.getInstance().getTime();
        DateFormat month_date = new SimpleDateFormat("dd MMMM");
        DateFormat month_day = new SimpleDateFormat("EE");
        String month_date_convertedDate = month_date.format(currentTime);
        Date todayDate = new Date();
        String day_name = month_day.format(todayDate);
        tvDate.setText(day_name + "," + month_date_convertedDate);
        // The font is loaded from assets each time this is called.
        tvDate.setTypeface(Typeface.createFromAsset(getAssets(),"date_font.otf"));


    }

    /**
     * Restores the saved style. Numbers 4, 5 and 6 select their clocks, and any other value,
     * including one never saved, falls through to style 7. In each branch only the visible dial is
     * tinted, and only when the shared flag is already set.
     */
    public  void check_selection()
    {
        // The preference getter is called again for each comparison rather than stored once.
        if (sharedPreference_obj.getClok_selected_number() == 4) {

            handClockView_obj6.setVisibility(View.GONE);
            handClockView_obj5.setVisibility(View.GONE);
            handClockView_obj7.setVisibility(View.GONE);

            handClockView_obj4.setVisibility(View.VISIBLE);


            setRelBack();
            relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 4;

            // isAnalogClockColor is a static field on HandClockView, shared by every instance.
            if (HandClockView.isAnalogClockColor) {
                PorterDuffColorFilter filter =
                        new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
                handClockView_obj4.mDial.setColorFilter(filter);
            }
        } else if (sharedPreference_obj.getClok_selected_number() == 5) {

            handClockView_obj6.setVisibility(View.GONE);
            handClockView_obj5.setVisibility(View.VISIBLE);
            handClockView_obj7.setVisibility(View.GONE);

            handClockView_obj4.setVisibility(View.GONE);

            setRelBack();
            relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 5;
            if (HandClockView.isAnalogClockColor) {
                PorterDuffColorFilter filter =
                        new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
                handClockView_obj5.mDial.setColorFilter(filter);
            }

        } else if (sharedPreference_obj.getClok_selected_number() == 6) {
            handClockView_obj6.setVisibility(View.VISIBLE);
            handClockView_obj5.setVisibility(View.GONE);
            handClockView_obj7.setVisibility(View.GONE);

            handClockView_obj4.setVisibility(View.GONE);
            setRelBack();
            relS7.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 6;
            if (HandClockView.isAnalogClockColor) {
                PorterDuffColorFilter filter =
                        new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
                handClockView_obj6.mDial.setColorFilter(filter);
            }
        } else {
            handClockView_obj6.setVisibility(View.GONE);
            handClockView_obj5.setVisibility(View.GONE);
            handClockView_obj7.setVisibility(View.VISIBLE);

            handClockView_obj4.setVisibility(View.GONE);
            setRelBack();
            relS8.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 7;

            if (HandClockView.isAnalogClockColor) {
                PorterDuffColorFilter filter =
                        new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
                handClockView_obj7.mDial.setColorFilter(filter);
            }
        }

    }
    /**
     * Tints all four dials, hidden ones included, so switching tiles afterwards still shows the
     * chosen color. Under MULTIPLY a red filter turns white dial pixels red and leaves black
     * pixels black. Nothing changes while the flag is false.
     */
    public void apply_color(){
        if (HandClockView.isAnalogClockColor) {
            PorterDuffColorFilter filter =
                    new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
            handClockView_obj4.mDial.setColorFilter(filter);

            handClockView_obj5.mDial.setColorFilter(filter);
            handClockView_obj6.mDial.setColorFilter(filter);
            handClockView_obj7.mDial.setColorFilter(filter);
        }
    }

    /**
     * Resets every tile to the unselected background, so exactly one tile is highlighted after the
     * caller sets its own.
     */
    public void setRelBack(){
        relS7.setBackgroundResource(R.drawable.shadow_new);
        relS8.setBackgroundResource(R.drawable.shadow_new);
        relDigiBlue.setBackgroundResource(R.drawable.shadow_new);
        relDigi.setBackgroundResource(R.drawable.shadow_new);
    }




    /**
     * Returns null before the first onCreate and after onDestroy.
     */
    public static WristClockActivity getWristClockActivity_obj() {
        return wristClockActivity_obj;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static handle lets the finished activity be collected and makes the getter
        // return null.
        wristClockActivity_obj=null;
    }

    /**
     * Turns off the side-clock and picture-clock modes, saves the chosen style, and sets
     * previewClockName to "analog" before it opens the wallpaper picker. The color was already
     * saved by the picker, so it is kept here. The screen finishes so it is not left on the back
     * stack.
     */
    public void AnaClockApply(View view){
        sharedPreference_obj.setSideClock(false);
        sharedPreference_obj.setPictureClock(false);
        sharedPreference_obj.setClock_selected_number(clock_num_ana);
        StaticValues.previewClockName="analog";
            startActivity(new Intent(WristClockActivity.this,SelectAmoledWallpaperActivity.class));
        finish();
    }
    public void AncClockCancel(View view){
        // Only the color needs undoing, because the style number is saved only in AnaClockApply.
        sharedPreference_obj.setClock_color_value(color_value__previous);
        finish();
    }

    /**
     * Does the same as AncClockCancel. It finishes directly instead of calling the superclass.
     */
    @Override
    public void onBackPressed() {
        sharedPreference_obj.setClock_color_value(color_value__previous);
        finish();
    }
}
