/*
 * Settings screen for the always-on clock, where each toggle button flips a boolean stored through
 * SharedPreferenceCustom and swaps its drawable between toggle_on and toggle_off. Two expandable
 * panels set the screen brightness and pick one of three charging options. onCreate binds the
 * views, shows a banner, calls check_conditions to paint every toggle from the stored values, then
 * wires the listeners, with clicks_buttons covering the plain toggles. The notification and music
 * toggles need NotiListnerService running; when it is not, they open the system notification
 * listener settings and onResume completes the switch on return.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.AdaptiveBannerAD;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.NotiListnerService;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

public class AllSettingsActivity extends Activity {

    /**
     * Single source of every stored option on this screen; check_conditions reads it and the click
     * handlers write it, so it must exist before either runs.
     */
    SharedPreferenceCustom sharedPreference_obj;
    Button btnSingle, btnDoubble, btnfiling, btnBattery, btnBatteryMode, btnLocked, btnNoti, btnMusicControll;
    Button  btnBrightness, btnChargOpt;
    SeekBar seekBar;
    TextView txtPerc;
    ContentResolver cResolver;
    private Window window;
    /**
     * isBrightVisible and isChargOpt record whether each expandable panel is open, so a second tap
     * on the same arrow closes it. isNotiAllow marks a trip to the listener settings that onResume
     * must follow up.
     */
    boolean isBrightVisible = false, isChargOpt = false, isNotiAllow = false;

    private int brightness;
    RelativeLayout relBrightness, relBrightnessCont, relChargOpt, relChargOptCont;
    /**
     * seekbar_val is the brightness percentage that OK saves; 50 is only shown until
     * brightness_dialog_new recomputes it. num is the charging option picked in the open panel but
     * not yet saved.
     */
    int seekbar_val = 50, num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls have to stay
        // ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_clocks_maintences);
        btnNoti = findViewById(R.id.btn_noti);
        btnSingle = findViewById(R.id.btn_single_tap);
        btnDoubble = findViewById(R.id.btn_double_tap);
        btnfiling = findViewById(R.id.btn_filing);
        btnBattery = findViewById(R.id.btn_battery);
        btnMusicControll = findViewById(R.id.btn_music_controll);

        btnBatteryMode = findViewById(R.id.btn_batterymod);
        btnLocked = findViewById(R.id.btn_locked);
        btnBrightness = findViewById(R.id.btn_brightness);
        btnChargOpt = findViewById(R.id.btn_charg_opt);

        relChargOpt = findViewById(R.id.rel_charg_opt);
        relChargOptCont = findViewById(R.id.rel_charg_cont);

        relBrightnessCont = findViewById(R.id.rel_bright_cont);
        relBrightness = findViewById(R.id.rel_brightness);

        // Created before check_conditions, which reads every stored toggle through it.
        sharedPreference_obj = new SharedPreferenceCustom(AllSettingsActivity.this);

        new AdaptiveBannerAD().showAdaptiveBanner(AllSettingsActivity.this);

        // Paints all toggles before any listener exists, so the first tap on a button always
        // starts from the stored state.
        check_conditions();

        btnNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored flag only matters while the listener service runs, so the flag is
                // flipped only in that case.
                if (isNLServiceRunning()) {
                    if (sharedPreference_obj.getNoti_service()) {
                        sharedPreference_obj.setNoti_service(false);
                        btnNoti.setBackgroundResource(R.drawable.toggle_off);

                    } else {
                        sharedPreference_obj.setNoti_service(true);
                        btnNoti.setBackgroundResource(R.drawable.toggle_on);
                    }
                } else {
                    // Without the service there is nothing to toggle; the user is sent to grant
                    // listener access, and isNotiAllow tells onResume to check again when they
                    // come back.
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    startActivity(intent);
                    isNotiAllow = true;
                }
            }
        });
        // Both the row container and its arrow button open or close the brightness panel.
        relBrightnessCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustBrightness();
            }
        });
        btnBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdjustBrightness();
            }
        });
        // As with brightness, the row and its arrow share one handler for the charging panel.
        relChargOptCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelChargOpt();
            }
        });
        btnChargOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelChargOpt();
            }
        });
        // Wires the toggles that need no service check; each reads the stored value at click time,
        // not a cached copy.
        clicks_buttons();
    }

    /**
     * Scans the running services for NotiListnerService by class name and returns on the first
     * match; false means either that the service is stopped or that listener access was never
     * granted.
     */
    private boolean isNLServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list, so the search is not cut short by a limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotiListnerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each handler below uses the same pattern: read the stored flag, show the opposite drawable,
     * then store the opposite value, so the button and the preference stay in step.
     */
    public void clicks_buttons() {
        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: stored true, the tap shows toggle_off and stores false; the next tap
                // reverses both.
                if (sharedPreference_obj.getSingle_tap()) {
                    btnSingle.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setSingle_tap(false);
                } else {
                    btnSingle.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setSingle_tap(true);
                }
            }
        });
        btnDoubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference_obj.getDoubble_tap()) {
                    btnDoubble.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setDoubble_tap(false);
                } else {
                    btnDoubble.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setDoubble_tap(true);
                }
            }
        });

        btnfiling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference_obj.getFiling_tap()) {
                    btnfiling.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setFiling_tap(false);
                } else {
                    btnfiling.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setFiling_tap(true);
                }
            }
        });

        btnBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference_obj.getBabttery_status()) {
                    btnBattery.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setBabttery_status(false);
                } else {
                    btnBattery.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setBabttery_status(true);
                }
            }
        });
        btnBatteryMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference_obj.getBabttery_mode()) {
                    btnBatteryMode.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setBabttery_mode(false);
                } else {
                    btnBatteryMode.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setBabttery_mode(true);
                }
            }
        });
        btnLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPreference_obj.getIsScreenLocked()) {
                    btnLocked.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setIsScreenLocked(false);
                } else {
                    btnLocked.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setIsScreenLocked(true);
                }
            }
        });

        btnMusicControll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same service rule as the notification toggle. Returning from settings via this
                // button sets isNotiAllow, but onResume then switches on the notification option,
                // not music control.
                if (isNLServiceRunning()) {
                    if (sharedPreference_obj.getMusic_control()) {
                        sharedPreference_obj.setMusic_control(false);
                        btnMusicControll.setBackgroundResource(R.drawable.toggle_off);

                    } else {
                        sharedPreference_obj.setMusic_control(true);
                        btnMusicControll.setBackgroundResource(R.drawable.toggle_on);
                    }
                } else {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                    startActivity(intent);
                    isNotiAllow = true;
                }
            }
        });
    }

    /**
     * Syncs each toggle's drawable with its stored value. For the two service-dependent options,
     * the service state overrides the stored value.
     */
    public void check_conditions() {

        if (isNLServiceRunning()) {
            if (sharedPreference_obj.getNoti_service()) {
                btnNoti.setBackgroundResource(R.drawable.toggle_on);
            } else {
                btnNoti.setBackgroundResource(R.drawable.toggle_off);
            }
            if (sharedPreference_obj.getMusic_control()) {
                btnMusicControll.setBackgroundResource(R.drawable.toggle_on);
            } else {
                btnMusicControll.setBackgroundResource(R.drawable.toggle_off);
            }
        } else {
            // With the service stopped, both options are forced off in storage as well as on
            // screen, so a value stored while the service ran is not shown as on.
            btnNoti.setBackgroundResource(R.drawable.toggle_off);
            sharedPreference_obj.setNoti_service(false);
            btnMusicControll.setBackgroundResource(R.drawable.toggle_off);
            sharedPreference_obj.setMusic_control(false);
        }
        // Every remaining toggle is a direct mirror of its stored flag with no other condition.
        if (sharedPreference_obj.getSingle_tap()) {
            btnSingle.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnSingle.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getDoubble_tap()) {
            btnDoubble.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnDoubble.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getFiling_tap()) {
            btnfiling.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnfiling.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getBabttery_status()) {
            btnBattery.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnBattery.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getBabttery_mode()) {
            btnBatteryMode.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnBatteryMode.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getIsScreenLocked()) {
            btnLocked.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnLocked.setBackgroundResource(R.drawable.toggle_off);
        }
    }



    /**
     * Opens or closes the brightness panel. Opening needs permission to write system settings;
     * without it the panel stays closed and the user must tap again after granting access.
     */
    public void AdjustBrightness() {

        // An open panel closes without saving anything; the stored percentage changes only through
        // the OK button.
        if (isBrightVisible) {
            relBrightness.setVisibility(View.GONE);
            btnBrightness.setBackgroundResource(R.drawable.down);
            isBrightVisible = false;
        } else {
            // Below API 23 the write permission is granted at install, so the panel opens straight
            // away in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Settings.System.canWrite(getApplicationContext())) {
                    relBrightness.setVisibility(View.VISIBLE);
                    btnBrightness.setBackgroundResource(R.drawable.up);
                    isBrightVisible = true;
                    brightness_dialog_new();
                } else {
                    // Opens this app's page in the write-settings screen; isBrightVisible stays
                    // false, so the next tap tries to open the panel again.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            } else {
                relBrightness.setVisibility(View.VISIBLE);
                btnBrightness.setBackgroundResource(R.drawable.up);
                isBrightVisible = true;
                brightness_dialog_new();
            }
        }
    }

    /**
     * Loads the current system brightness into the slider and wires the slider, OK and Cancel. It
     * runs on each opening; set...Listener replaces the previous listeners instead of adding more.
     */
    public void brightness_dialog_new() {
        Button btnUpdOk = findViewById(R.id.btn_upd_dok);
        Button btnUpdCancel = findViewById(R.id.btn_upd_dcancel);

        seekBar = findViewById(R.id.seekBar);
        txtPerc = findViewById(R.id.txtPercentage);
        txtPerc.setText(seekbar_val + " %");
        cResolver = getContentResolver();
        window = getWindow();
        // 255 matches the top of the system brightness setting, so slider progress and the stored
        // setting use the same units.
        seekBar.setMax(255);
        seekBar.setKeyProgressIncrement(1);
        try {
            // If the setting cannot be read, brightness keeps its previous field value, which is 0
            // on the first opening.
            brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        // The change listener is attached only after this call, so setting the start position does
        // not run the clamp below.
        seekBar.setProgress(brightness);
        // Percentage shown to the user, truncated. For example, 128 / 255 * 100 = 50.19, shown as
        // "50 %". It is also what OK saves until the slider moves.
        seekbar_val = (int) ((brightness / (float) 255) * 100);
        txtPerc.setText(seekbar_val + " %");
        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The system setting and this window change only when the finger lifts,
                        // not on every progress step.
                        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);

                        WindowManager.LayoutParams layoutpars = window.getAttributes();

                        // Window brightness is a 0 to 1 fraction; 255 gives 1.0 and the floor of
                        // 20 gives about 0.078.
                        layoutpars.screenBrightness = brightness / (float) 255;
                        window.setAttributes(layoutpars);

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {


                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // never go below a brightness of 20
                        if (progress <= 20) {

                            // Example: progress 5 sets brightness to 20, giving 20 / 255 * 100 =
                            // 7.8, shown as "7 %", while the thumb stays at 5.
                            brightness = 20;
                        } else {

                            brightness = progress;
                        }

                        seekbar_val = (int) ((brightness / (float) 255) * 100);
                        txtPerc.setText(seekbar_val + " %");
                    }
                });

        // Only hides the panel; any brightness already written when the slider was released stays
        // in effect.
        btnUpdCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.down);
                isBrightVisible = false;
            }
        });
        btnUpdOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saves the percentage, not the 0 to 255 value, for the AMOLED clock screen to
                // use.
                sharedPreference_obj.setAmoled_scrren_brightness(seekbar_val);
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.down);
                isBrightVisible = false;
            }
        });

    }

    /**
     * Runs on each return to this screen, including the return from the listener settings opened
     * by either service-dependent toggle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared only once the service is found running, so a refusal leaves the
        // check pending for the next resume.
        if (isNotiAllow) {
            if (isNLServiceRunning()) {
                sharedPreference_obj.setNoti_service(true);
                btnNoti.setBackgroundResource(R.drawable.toggle_on);
                isNotiAllow = false;
            }
        }
    }

    /**
     * Does nothing beyond the base class call.
     */
    @Override
    protected void onPause() {
        super.onPause();

    }
/*
==================================================================================================
=================================Above Is Main=================================================================

=================================Below Is Charging Optionis=================================================================
==================================================================================================

*/


    public void SelChargOpt()

    {
        // Same open and close pattern as AdjustBrightness, with no permission needed; opening
        // rebuilds the panel from the stored option.
        if (isChargOpt) {
            relChargOpt.setVisibility(View.GONE);
            btnChargOpt.setBackgroundResource(R.drawable.down);
            isChargOpt = false;
        } else {

            relChargOpt.setVisibility(View.VISIBLE);
            btnChargOpt.setBackgroundResource(R.drawable.up);
            isChargOpt = true;
            ChargingOption();
        }

    }

    /**
     * Shows the stored charging option as the checked one, lets the user move the check among
     * three rows, and saves the choice only on OK.
     */
    public void ChargingOption() {
        Button btnCharge1, btnCharge2, btnCharge3, btnChargCancel, btnChargOk;
        TextView txtCharge1, txtCharge2, txtCharge3;
        RelativeLayout relCharge1, relCharge2, relCharge3;

        btnCharge1 = findViewById(R.id.btn_charge1);
        btnCharge2 = findViewById(R.id.btn_charge2);
        btnCharge3 = findViewById(R.id.btn_charge3);
        btnChargCancel = findViewById(R.id.btn_charg_cancel);
        btnChargOk = findViewById(R.id.btn_charg_ok);
        txtCharge1 = findViewById(R.id.txt_charg1);
        txtCharge2 = findViewById(R.id.txt_charg2);
        txtCharge3 = findViewById(R.id.txt_charg3);

        relCharge1 = findViewById(R.id.rel_charge1);
        relCharge2 = findViewById(R.id.rel_charge2);
        relCharge3 = findViewById(R.id.rel_charge3);
        // Starts the pending choice at the stored value, so OK without any row tap saves it
        // unchanged.
        num = sharedPreference_obj.getCharg_Optios();

        // Only values 1 to 3 have a branch; any other stored value leaves the checkboxes and
        // colours as the layout drew them, while num still holds that value.
        if (sharedPreference_obj.getCharg_Optios() == 1) {
            btnCharge1.setBackgroundResource(R.drawable.cb_on);
            btnCharge2.setBackgroundResource(R.drawable.cb_off);
            btnCharge3.setBackgroundResource(R.drawable.cb_off);
            txtCharge1.setTextColor(getResources().getColor(R.color.linecolor));
            txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));
        } else if (sharedPreference_obj.getCharg_Optios() == 2) {
            btnCharge1.setBackgroundResource(R.drawable.cb_off);
            txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge2.setTextColor(getResources().getColor(R.color.linecolor));
            txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));

            btnCharge2.setBackgroundResource(R.drawable.cb_on);
            btnCharge3.setBackgroundResource(R.drawable.cb_off);
        } else if (sharedPreference_obj.getCharg_Optios() == 3) {
            btnCharge1.setBackgroundResource(R.drawable.cb_off);
            btnCharge2.setBackgroundResource(R.drawable.cb_off);
            btnCharge3.setBackgroundResource(R.drawable.cb_on);

            txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge3.setTextColor(getResources().getColor(R.color.linecolor));
        }
        // Each row handler sets num and then marks its own box and text as checked and the other
        // two as unchecked, keeping exactly one row highlighted.
        relCharge1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // num holds the pending choice until OK; each opening starts it at the stored
                // option.
                num = 1;
                btnCharge1.setBackgroundResource(R.drawable.cb_on);
                btnCharge2.setBackgroundResource(R.drawable.cb_off);
                btnCharge3.setBackgroundResource(R.drawable.cb_off);
                txtCharge1.setTextColor(getResources().getColor(R.color.linecolor));
                txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));

            }
        });
        relCharge2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 2;
                btnCharge1.setBackgroundResource(R.drawable.cb_off);
                btnCharge2.setBackgroundResource(R.drawable.cb_on);
                btnCharge3.setBackgroundResource(R.drawable.cb_off);
                txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge2.setTextColor(getResources().getColor(R.color.linecolor));
                txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));
            }
        });
        relCharge3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                num = 3;
                btnCharge1.setBackgroundResource(R.drawable.cb_off);
                btnCharge2.setBackgroundResource(R.drawable.cb_off);
                btnCharge3.setBackgroundResource(R.drawable.cb_on);

                txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge3.setTextColor(getResources().getColor(R.color.linecolor));
            }
        });
        // Writes the pending num and closes the panel; this is the only place the charging option
        // is stored.
        btnChargOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreference_obj.setCharg_Optios(num);
                relChargOpt.setVisibility(View.GONE);
                btnChargOpt.setBackgroundResource(R.drawable.down);
                isChargOpt = false;
            }
        });
        // Closes without saving, so num is dropped and the stored option is what the next opening
        // shows.
        btnChargCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relChargOpt.setVisibility(View.GONE);
                btnChargOpt.setBackgroundResource(R.drawable.down);
                isChargOpt = false;
            }
        });
    }


}
