/*
 * Shows a preview of an edge clock that sits on either the left or the right side of the screen.
 * The user can switch the side, pick a clock color, and then apply the clock or cancel. onCreate
 * binds the views, fills in the date, styles both clocks from the stored preferences, shows the
 * stored side and registers a battery receiver, which onDestroy unregisters. Color choices are
 * written to preferences first and apply_style then rereads them, so the preferences are the state
 * shared between the picker and the views.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.SimpleDigiClock;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.AdaptiveBannerAD;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ConceptAppliedClockActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.DigitalClockStyle;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import petrov.kristiyan.colorpicker.ColorPicker;

public class EdgeWatchActivity extends Activity {


    /**
     * Tracks which panel is showing. onCreate sets it from the stored position, and the llPos
     * click handler flips it together with the stored value.
     */
    boolean isLeft = true;
    RelativeLayout relColorLayout;
    ImageView ivPos, ivBatteryLeft,ivBatteryRight;
    LinearLayout llLeft, llRight, llPos;
    /**
     * Each panel has its own clock, date and battery views, so every styling and update step
     * writes to the left and the right copy alike.
     */
    SimpleDigiClock dgcLeft, dgcRight;
    DigitalClockStyle digitalClockStyleSettings_obj;
    SharedPreferenceCustom sharedPreference_obj;
    TextView tvDateleft, tvDateRight, tvBatteryLeft, tvBatteryRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // window feature requests once the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_sidebar_clock);

        llLeft = findViewById(R.id.ll_left);
        llRight = findViewById(R.id.ll_right);
        llPos = findViewById(R.id.ll_pos);
        ivPos = findViewById(R.id.iv_pos);
        tvDateleft = findViewById(R.id.tv_datel);
        tvDateRight = findViewById(R.id.tv_dater);
        tvBatteryLeft = findViewById(R.id.txt_batteryl);
        tvBatteryRight = findViewById(R.id.txt_battery);
        relColorLayout = findViewById(R.id.rel_color);
        ivBatteryLeft = findViewById(R.id.img_batteryl);
        ivBatteryRight = findViewById(R.id.img_battery);
        // Created before apply_style and the position check below, since both read from it.
        sharedPreference_obj=new SharedPreferenceCustom(this);
        new AdaptiveBannerAD().showAdaptiveBanner(this);
        dgcLeft = findViewById(R.id.DigitalClockl);
        dgcRight = findViewById(R.id.DigitalClockr);

        ivPos.setBackgroundResource(R.drawable.left_move);
        set_date();
        apply_style();

        // A stored position of 0 means the left panel. Any other value shows the right panel and
        // clears isLeft, so the first tap on llPos moves the clock back to the left.
        if (sharedPreference_obj.getSideClock_Pos()==0)
        {
            llRight.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
            ivPos.setBackgroundResource(R.drawable.left_move);
        }
        else
        {
            llRight.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);
            ivPos.setBackgroundResource(R.drawable.right_move);
            isLeft = false;
        }
        // Each tap swaps the visible panel and the arrow image and saves 1 for right or 0 for
        // left. The choice therefore lasts to the next opening of this screen and reaches
        // SideWatchFragment, which reads the same position.
        llPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLeft) {
                    llRight.setVisibility(View.VISIBLE);
                    llLeft.setVisibility(View.GONE);
                    ivPos.setBackgroundResource(R.drawable.right_move);
                    isLeft = false;
                    sharedPreference_obj.setSideClock_Pos(1);
                } else {
                    llRight.setVisibility(View.GONE);
                    llLeft.setVisibility(View.VISIBLE);
                    ivPos.setBackgroundResource(R.drawable.left_move);
                    sharedPreference_obj.setSideClock_Pos(0);
                    isLeft = true;
                }
            }
        });
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // right after registering instead of waiting for the next change.
        registerReceiver(mBatInfoReceiver, new
                IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Remembers the color in force when the screen opened, so SideClockCanecl can write it
        // back after the user has tried other colors in the picker.
        color_value__previous = sharedPreference_obj.getClock_color_value();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver, which writes to this
        // activity's text views, stops getting broadcasts once the screen is gone.
        unregisterReceiver(mBatInfoReceiver);
    }
    public void set_date() {
        // Formats the current moment once as day, short month name and four-digit year, separated
        // by commas. Nothing here refreshes the text while the screen stays open.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sd = new SimpleDateFormat("dd,MMM,yyyy");
        String currentdate = sd.format(date);
        tvDateleft.setText(currentdate);
        tvDateRight.setText(currentdate);

    }
    public  void apply_style()
    {
        // Rereads the color and font number from preferences on every call. Callers therefore
        // store a new color first and then call this to repaint both clocks and both battery
        // icons.
        digitalClockStyleSettings_obj=new DigitalClockStyle();
        dgcRight.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcLeft.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcLeft.setTypeface(digitalClockStyleSettings_obj.set_fonts_list( EdgeWatchActivity.this, sharedPreference_obj.getClock_font_number()));
        dgcRight.setTypeface(digitalClockStyleSettings_obj.set_fonts_list(EdgeWatchActivity.this, sharedPreference_obj.getClock_font_number()));
        // SRC_ATOP paints the color only over the icon's opaque pixels, so the battery shape takes
        // on the chosen color.
        ivBatteryLeft.setColorFilter(sharedPreference_obj.getClock_color_value(),PorterDuff.Mode.SRC_ATOP);
        ivBatteryRight.setColorFilter(sharedPreference_obj.getClock_color_value(),PorterDuff.Mode.SRC_ATOP);
    }
    public void SideClockApply(View v) {
        // Sets both the stored flags and the StaticValues copies, marking the side clock as the
        // chosen kind and turning the picture clock off. This happens before the applied-clock
        // screen opens and this one closes.
        sharedPreference_obj.setSideClock(true);
        sharedPreference_obj.setPictureClock(false);
        StaticValues.isPicClock = false;
        StaticValues.isSideClock = true;
        startActivity(new Intent(EdgeWatchActivity.this, ConceptAppliedClockActivity.class));
        finish();
    }

    public void SideClockCanecl(View v) {
        // Writes back the color saved at the end of onCreate, dropping any color picked during
        // this visit, then closes without applying the side clock.
        sharedPreference_obj.setClock_color_value(color_value__previous);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void SideClockColor(View v) {
        color_pick_dialog();
    }
/**
 * Holds -1 only until onCreate overwrites it with the stored color.
 */
int color_value__previous=-1;
    public void color_pick_dialog() {
        // The picker is final so the listeners below can dismiss it. Each path that changes the
        // color stores it and calls apply_style before dismissing.
        final ColorPicker colorPicker = new ColorPicker(this);
        colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            @Override
            public void onChooseColor(int position, int color) {

                sharedPreference_obj.setClock_color_value(color);
                apply_style();
                colorPicker.dismissDialog();
            }

            @Override
            public void onCancel() {
                colorPicker.dismissDialog();

            }
        })
                .addListenerButton("Default", new ColorPicker.OnButtonListener() {
                    @Override
                    public void onClick(View view, int position, int color) {
                        // Default resets the clock color to white (#ffffff), whatever swatch is
                        // highlighted.
                        sharedPreference_obj.setClock_color_value(Color.parseColor("#ffffff"));
                        apply_style();
                        colorPicker.dismissDialog();
                    }
                })
                .addListenerButton("Cancel", new ColorPicker.OnButtonListener() {
                    @Override
                    public void onClick(View view, int position, int color) {
                        // Closing here leaves the stored color as it is; only SideClockCanecl
                        // restores the color from when the screen opened.
                        colorPicker.dismissDialog();
                    }
                })
                .addListenerButton("Ok", new ColorPicker.OnButtonListener() {
                    @Override
                    public void onClick(View view, int position, int color) {
                        // Ok stores whichever color the picker passes for its current selection,
                        // just as tapping a swatch does through onChooseColor.
                        sharedPreference_obj.setClock_color_value(color);
                        apply_style();
                        colorPicker.dismissDialog();
                    }
                })
                .disableDefaultButtons(true)
                .setColumns(5)
                .show();

    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // EXTRA_LEVEL falls back to 0 when the intent lacks it, and the raw value is shown
            // with a percent sign, so a level of 57 reads "57%" on both panels.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            tvBatteryLeft.setText(level + "%");
            tvBatteryRight.setText(level + "%");
        }
    };
}
