/*
 * Lets the user pick one of four digital clock styles and a clock colour, and previews the choice
 * on the same screen. onCreate binds the views and fonts, then check_selection restores the saved
 * style and colour. The style tiles and the colour picker update clock_num, the preferences, the
 * shared StaticValues and the preview. The picker writes the colour preference as soon as a colour
 * is chosen, so cancel and back write the colour captured at start back again. Apply stores
 * clock_num as the selected clock and opens the wallpaper selection screen before this one closes.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.AdaptiveBannerAD;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.SelectAmoledWallpaperActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.ClockesSettingClass;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import petrov.kristiyan.colorpicker.ColorPicker;

public class DigitalWatchesActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the instance being created and not cleared anywhere in this class, so it
     * is null until the first onCreate and afterwards refers to the latest instance, even one
     * already finished.
     */
    public static DigitalWatchesActivity digitalWatchesActivity_obj = null;
    ImageView ivArrowLeft;
    ImageView ivArrowRight;
    LinearLayout linearLayout_clock;
    LinearLayout llClockLayout;
    LinearLayout llClockPopup;
    LinearLayout llColorpopup;
    /**
     * Index of the previewed style: 0 is relS7, 1 is relS8, 2 is relDigi and 3 is relDigiBlue.
     * DigiClockApply saves it as the selected number, and check_selection maps that number back to
     * the same tile, treating any value other than 0, 1 or 2 as 3.
     */
    int clock_num = 1;
    RelativeLayout relBattery;
    RelativeLayout relColorLayout;
    RelativeLayout relDigi;
    RelativeLayout relDigiBlue;
    RelativeLayout relDigiColor;
    RelativeLayout relDigiIc;
    RelativeLayout relS7;
    RelativeLayout relS8;
    SharedPreferenceCustom sharedPreference_obj;
    SimpleDigiClock dgcShowblue;
    SimpleDigiClock digitalClock, digitalclockstyle;
    TextView tvDate;
    TextView tvDigiS7;
    TextView tvDigiS8;
    TextView tvDigiS8Hour;
    ClockesSettingClass watchSetting_Class_obj;
    /**
     * Colour preference as it was when the screen opened. Choosing in the picker overwrites the
     * preference right away, so DigiClockCancel and onBackPressed write this value back to drop a
     * colour that was never applied.
     */
    int color_value__previous = -1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_clock_numbers);
        this.relDigiBlue = findViewById(R.id.rel_digi_blue);
        this.relDigi = findViewById(R.id.rel_digi);
        this.relS7 = findViewById(R.id.rel_s7);
        this.relS8 = findViewById(R.id.rel_s8);
        this.relColorLayout = findViewById(R.id.rel_color);
        this.relDigiColor = findViewById(R.id.rel_digi_col);
        this.relDigiIc = findViewById(R.id.rel_digi_ic);
        this.relBattery = findViewById(R.id.rel_battery);
        this.linearLayout_clock = findViewById(R.id.linear_clock);
        this.dgcShowblue = findViewById(R.id.DigitalClock0);
        this.digitalclockstyle = findViewById(R.id.DigitalClock);
        this.tvDate = findViewById(R.id.tv_date);
        this.ivArrowLeft = findViewById(R.id.iv_arrow_left);
        this.ivArrowRight = findViewById(R.id.iv_arrow_right);
        this.llClockPopup = findViewById(R.id.ll_clock);
        this.llClockLayout = findViewById(R.id.ll_clocks);
        this.llColorpopup = findViewById(R.id.ll_show_popup);
        this.sharedPreference_obj = new SharedPreferenceCustom(this);
        this.watchSetting_Class_obj = new ClockesSettingClass();
        this.tvDigiS8 = findViewById(R.id.txt_digital_min_s8);
        this.tvDigiS8Hour = findViewById(R.id.digital_hour_s8);
        this.tvDigiS7 = findViewById(R.id.txt_digital_mins7);
        this.digitalClock = findViewById(R.id.digitalClock_show2);
        // Each clock view gets its own font file from the app assets; Typeface.createFromAsset
        // throws if a file is missing, which would stop onCreate at this point.
        this.digitalClock.setTypeface(Typeface.createFromAsset(getAssets(), "digital_clock.TTF"));
        this.digitalclockstyle.setTypeface(Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF"));
        this.dgcShowblue.setTypeface(Typeface.createFromAsset(getAssets(), "AGENCYR.TTF"));
        // Published before check_selection and the banner call run, so
        // getDigitalWatchesActivity_obj already returns this instance while they execute.
        digitalWatchesActivity_obj = this;
        check_selection();
        new AdaptiveBannerAD().showAdaptiveBanner(this);
        set_date();
        // Captured once, after the saved state is restored and before any listener can fire, so
        // later picks on this screen do not change it.
        this.color_value__previous = this.sharedPreference_obj.getClock_color_value();
        // Runs after check_selection so the battery and date visibility matches the restored
        // style; style 0 hides both.
        check_s7();
        this.llClockPopup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The clock list replaces the colour panel, and the right arrow is hidden but still
                // takes up its space.
                llClockLayout.setVisibility(View.VISIBLE);
                relColorLayout.setVisibility(View.GONE);
                ivArrowRight.setVisibility(View.INVISIBLE);
                ivArrowLeft.setVisibility(View.VISIBLE);
            }
        });
        // Opens the colour dialog; every colour it saves is shown at once through apply_color.
        this.llColorpopup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                color_pick_dialog();
            }
        });
        // Style 3. It stores font number 1, shows battery and date, and publishes the clock name
        // "no" with a 40sdp size through StaticValues.
        this.relDigiBlue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // setRelBack resets all four tiles first, so only the tapped tile keeps the
                // selected shadow.
                setRelBack();
                relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num = 3;
                sharedPreference_obj.setClock_font_number(1);
                watchSetting_Class_obj.set_clocks_list(3, linearLayout_clock, DigitalWatchesActivity.this);
                relBattery.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                StaticValues.digiClockName = "no";
                StaticValues.digiClockSize = getResources().getDimensionPixelSize(R.dimen._40sdp);
            }
        });
        // Style 2 matches style 3 except that it stores font number 2 and uses a smaller 30sdp
        // clock size.
        this.relDigi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setRelBack();
                relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
                sharedPreference_obj.setClock_font_number(2);
                clock_num = 2;
                watchSetting_Class_obj.set_clocks_list(2, linearLayout_clock, DigitalWatchesActivity.this);
                relBattery.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                StaticValues.digiClockName = "no";
                StaticValues.digiClockSize = getResources().getDimensionPixelSize(R.dimen._30sdp);
            }
        });
        // Style 0 also refreshes the new-style clock right after the list is set, so it shows the
        // current time at once. It hides battery and date the same way check_s7 does for a saved
        // 0, and publishes "no7" with a 20sdp size.
        this.relS7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setRelBack();
                relS7.setBackgroundResource(R.drawable.shadow_new_sel);
                sharedPreference_obj.setClock_font_number(0);
                clock_num = 0;
                watchSetting_Class_obj.set_clocks_list(0, linearLayout_clock, DigitalWatchesActivity.this);
                watchSetting_Class_obj.getNewStyleClock().new_digital_refresh();
                relBattery.setVisibility(View.GONE);
                tvDate.setVisibility(View.GONE);
                StaticValues.digiClockName = "no7";
                StaticValues.digiClockSize = getResources().getDimensionPixelSize(R.dimen._20sdp);
            }
        });
        // Style 1 refreshes the S8 clock and stores font number 2, the same as style 2. It does
        // not touch StaticValues.digiClockSize, which keeps whatever value was last set.
        this.relS8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setRelBack();
                relS8.setBackgroundResource(R.drawable.shadow_new_sel);
                sharedPreference_obj.setClock_font_number(2);
                watchSetting_Class_obj.set_clocks_list(1, linearLayout_clock, DigitalWatchesActivity.this);
                watchSetting_Class_obj.getS8Clock().new_digital_refresh();
                StaticValues.digiClockName = "no8";
                clock_num = 1;
                relBattery.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Built once from onCreate and not refreshed by this class while the screen stays open. Text
     * is the abbreviated weekday, a comma with no space, the two-digit day and the full month
     * name, all in the default locale.
     */
    public void set_date() {
        Date date = Calendar.getInstance().getTime();
        String dayMonth = new SimpleDateFormat("dd MMMM").format(date);
        String dayOfWeek = new SimpleDateFormat("EE").format(new Date());
        this.tvDate.setText(dayOfWeek + "," + dayMonth);
    }

    /**
     * Choose and Ok both save the picked colour and call apply_color; Default saves opaque white;
     * Cancel and the dialog's own cancel only dismiss it, which leaves the preference unchanged.
     * Colours are laid out in five columns.
     */
    public void color_pick_dialog() {
        final ColorPicker colorPicker = new ColorPicker(this);
        colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            public void onChooseColor(int position, int color) {
                sharedPreference_obj.setClock_color_value(color);
                apply_color();
                colorPicker.dismissDialog();
            }

            public void onCancel() {
                colorPicker.dismissDialog();
            }
        }).addListenerButton("Default", new ColorPicker.OnButtonListener() {
            public void onClick(View v, int position, int color) {
                sharedPreference_obj.setClock_color_value(Color.parseColor("#ffffff"));
                apply_color();
                colorPicker.dismissDialog();
            }
        }).addListenerButton("Cancel", new ColorPicker.OnButtonListener() {
            public void onClick(View v, int position, int color) {
                colorPicker.dismissDialog();
            }
        }).addListenerButton("Ok", new ColorPicker.OnButtonListener() {
            public void onClick(View v, int position, int color) {
                sharedPreference_obj.setClock_color_value(color);
                apply_color();
                colorPicker.dismissDialog();
            }
        }).disableDefaultButtons(true).setColumns(5).show();
    }

    /**
     * Restores the saved style. Styles 0 and 1 also get new_digital_refresh so their time is
     * filled in, and afterwards both colour swatches and the four clock texts take the saved
     * colour. The preference getter is read again for each branch test.
     */
    public void check_selection() {
        if (this.sharedPreference_obj.getClok_selected_number() == 0) {
            this.watchSetting_Class_obj.set_clocks_list(0, this.linearLayout_clock, this);
            this.watchSetting_Class_obj.getNewStyleClock().new_digital_refresh();
            setRelBack();
            this.relS7.setBackgroundResource(R.drawable.shadow_new_sel);
            this.clock_num = 0;
        } else if (this.sharedPreference_obj.getClok_selected_number() == 1) {
            this.watchSetting_Class_obj.set_clocks_list(1, this.linearLayout_clock, this);
            this.watchSetting_Class_obj.getS8Clock().new_digital_refresh();
            setRelBack();
            this.relS8.setBackgroundResource(R.drawable.shadow_new_sel);
            this.clock_num = 1;
        } else if (this.sharedPreference_obj.getClok_selected_number() == 2) {
            this.watchSetting_Class_obj.set_clocks_list(2, this.linearLayout_clock, this);
            setRelBack();
            this.relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
            this.clock_num = 2;
        } else {
            this.watchSetting_Class_obj.set_clocks_list(3, this.linearLayout_clock, this);
            setRelBack();
            this.relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
            this.clock_num = 3;
        }
        // Only shape, gradient and plain colour backgrounds are recoloured; a null background or
        // any other drawable type falls through every branch and keeps its colour.
        Drawable background = this.relDigiColor.getBackground();
        Drawable background1 = this.relDigiIc.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(this.sharedPreference_obj.getClock_color_value());
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(this.sharedPreference_obj.getClock_color_value());
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(this.sharedPreference_obj.getClock_color_value());
        }
        if (background1 instanceof ShapeDrawable) {
            ((ShapeDrawable) background1).getPaint().setColor(this.sharedPreference_obj.getClock_color_value());
        } else if (background1 instanceof GradientDrawable) {
            ((GradientDrawable) background1).setColor(this.sharedPreference_obj.getClock_color_value());
        } else if (background1 instanceof ColorDrawable) {
            ((ColorDrawable) background1).setColor(this.sharedPreference_obj.getClock_color_value());
        }
        this.tvDigiS7.setTextColor(this.sharedPreference_obj.getClock_color_value());
        this.tvDigiS8.setTextColor(this.sharedPreference_obj.getClock_color_value());
        this.tvDigiS8Hour.setTextColor(this.sharedPreference_obj.getClock_color_value());
        this.dgcShowblue.setTextColor(this.sharedPreference_obj.getClock_color_value());
    }

    /**
     * Calls set_clocks_list again for the current clock_num before recolouring, so the preview
     * area reflects the new colour as well as the texts and swatches. Unlike check_selection, it
     * does not call new_digital_refresh.
     */
    public void apply_color() {
        this.watchSetting_Class_obj.set_clocks_list(this.clock_num, this.linearLayout_clock, this);
        this.tvDigiS7.setTextColor(this.sharedPreference_obj.getClock_color_value());
        this.tvDigiS8.setTextColor(this.sharedPreference_obj.getClock_color_value());
        this.tvDigiS8Hour.setTextColor(this.sharedPreference_obj.getClock_color_value());
        this.dgcShowblue.setTextColor(this.sharedPreference_obj.getClock_color_value());
        Drawable background = this.relDigiColor.getBackground();
        Drawable background1 = this.relDigiIc.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(this.sharedPreference_obj.getClock_color_value());
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(this.sharedPreference_obj.getClock_color_value());
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(this.sharedPreference_obj.getClock_color_value());
        }
        if (background1 instanceof ShapeDrawable) {
            ((ShapeDrawable) background1).getPaint().setColor(this.sharedPreference_obj.getClock_color_value());
        } else if (background1 instanceof GradientDrawable) {
            ((GradientDrawable) background1).setColor(this.sharedPreference_obj.getClock_color_value());
        } else if (background1 instanceof ColorDrawable) {
            ((ColorDrawable) background1).setColor(this.sharedPreference_obj.getClock_color_value());
        }
    }

    /**
     * Clears the selected shadow from all four tiles; callers then mark the chosen one.
     */
    public void setRelBack() {
        this.relS7.setBackgroundResource(R.drawable.shadow_new);
        this.relS8.setBackgroundResource(R.drawable.shadow_new);
        this.relDigiBlue.setBackgroundResource(R.drawable.shadow_new);
        this.relDigi.setBackgroundResource(R.drawable.shadow_new);
    }

    /**
     * Null until some instance has run onCreate.
     */
    public static DigitalWatchesActivity getDigitalWatchesActivity_obj() {
        return digitalWatchesActivity_obj;
    }

    /**
     * Turns off the side-clock and picture-clock flags, saves clock_num as the selected clock and
     * marks the preview as "digital" before opening the wallpaper picker. The colour already
     * written by the picker is kept because nothing restores it on this path.
     */
    public void DigiClockApply(View v) {
        this.sharedPreference_obj.setSideClock(false);
        this.sharedPreference_obj.setPictureClock(false);
        this.sharedPreference_obj.setClock_selected_number(this.clock_num);
        StaticValues.previewClockName = "digital";
        startActivity(new Intent(this, SelectAmoledWallpaperActivity.class));
        finish_activity();
    }

    public void finish_activity() {
        finish();
    }

    /**
     * Only the colour is put back. The selected clock number is written only by DigiClockApply, so
     * it still holds its earlier value.
     */
    public void DigiClockCancel(View v) {
        this.sharedPreference_obj.setClock_color_value(this.color_value__previous);
        finish();
    }

    /**
     * Reverts the colour in the same way as DigiClockCancel and finishes directly, without calling
     * the superclass handler.
     */
    public void onBackPressed() {
        this.sharedPreference_obj.setClock_color_value(this.color_value__previous);
        finish_activity();
    }

    /**
     * Reads the saved clock number rather than clock_num, so it reflects the stored choice. It
     * also fills the battery text from the stored level followed by "%".
     */
    public void check_s7() {
        if (this.sharedPreference_obj.getClok_selected_number() == 0) {
            this.relBattery.setVisibility(View.GONE);
            this.tvDate.setVisibility(View.GONE);
        } else {
            this.relBattery.setVisibility(View.VISIBLE);
            this.tvDate.setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.txt_battery)).setText(this.sharedPreference_obj.getBatteryLevel() + "%");
    }
}
