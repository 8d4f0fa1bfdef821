/*
 * A full-screen settings screen that lets the user switch a memo on or off, edit its text and pick
 * its size as a percentage, all stored through SharedPreferenceCustom. The text editor and the
 * size slider are two collapsible panels. Each opens from a row tap or from its arrow button, and
 * a boolean per panel tracks whether it is open, swapping the arrow between the up and down
 * drawables. Opening a panel binds that panel's confirm and cancel listeners. Only Apply or OK
 * write to preferences; Cancel just collapses the panel.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.AdvanceNativeShow;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

public class MemoActivity extends Activity {

    TextView tvMemoText, tvMemoSize;
    Button btnMemo, btnBrightness;

    RelativeLayout relBrightness;
    RelativeLayout relText, relSize;

    RelativeLayout relApplay;
    Button btnChargOpt;
    RelativeLayout relChargOpt;

    TextView txtPerc;
    SeekBar seekBar;
    private Window window;
    /**
     * Holds the slider progress raised to a floor of 20, e.g. progress 12 gives 20 and 45 gives
     * 45; it is set only in the slider listener.
     */
    private int brightness;
    /**
     * Pending memo size; overwritten in onCreate with the stored size, updated on every slider
     * move, and persisted only when OK is pressed.
     */
    int seekbar_val = 30;


    SharedPreferenceCustom sharedPreference_obj;


    /**
     * True while the size panel is shown; AdjustBrightness and both slider buttons keep it in step
     * with the panel's visibility.
     */
    boolean isBrightVisible = false;

    /**
     * True while the memo text panel is shown; SelChargOpt, Apply and Cancel keep it in step with
     * the panel's visibility.
     */
    boolean isChargOpt = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws at runtime,
        // so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_writetext);


        tvMemoText = findViewById(R.id.txt_memos);
        tvMemoSize = findViewById(R.id.txt_bright_seekbar);

        //Custom Memorey Class
        sharedPreference_obj = new SharedPreferenceCustom(MemoActivity.this);
        // Shows the stored memo text as soon as the screen opens.
        tvMemoText.setText(sharedPreference_obj.getClock_memo_tetx());

        btnMemo = findViewById(R.id.btn_memo);
        btnBrightness = findViewById(R.id.btn_brightness);

        relBrightness = findViewById(R.id.rel_brightness);
        relText = findViewById(R.id.rel_Text);
        relSize = findViewById(R.id.rel_size);
        relApplay = findViewById(R.id.rel_apply);


        btnChargOpt = findViewById(R.id.btn_charg_opt);
        relChargOpt = findViewById(R.id.rel_charg_opt);


        // Starts from the stored size, so pressing OK without touching the slider writes the same
        // value back.
        seekbar_val = sharedPreference_obj.getClock_memo_size();


        // The toggle image mirrors the stored enable flag when the screen opens.
        if (sharedPreference_obj.getMemoenable()) {
            btnMemo.setBackgroundResource(R.drawable.toggle_on);
        } else {
            btnMemo.setBackgroundResource(R.drawable.toggle_off);
        }
        tvMemoSize.setText("Size Control");

        //Enable/Disable MemoText
        btnMemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored flag on every click instead of caching it, so the image and the
                // saved flag flip together.
                if (sharedPreference_obj.getMemoenable()) {
                    btnMemo.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setMemoenable(false);
                } else {
                    btnMemo.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setMemoenable(true);
                }

            }
        });

//        ==============Native Ads=====================
        new AdvanceNativeShow().showNativeAdmob(MemoActivity.this);
        relApplay.setVisibility(View.VISIBLE);

        //Adjust Size of Memotext
        relSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdjustBrightness();

            }
        });

        // The row and the arrow button both call AdjustBrightness, so either tap toggles the same
        // panel.
        btnBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdjustBrightness();

            }
        });

        //Onclick of MemoText
        relText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelChargOpt();
            }
        });

        btnChargOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelChargOpt();
            }
        });


    }


    //=========================================Customized functons Starts================================


    //Select or write MemoText
    public void SelChargOpt() {
        if (isChargOpt) {
            relChargOpt.setVisibility(View.GONE);

            btnChargOpt.setBackgroundResource(R.drawable.down);
            isChargOpt = false;
        } else {
            relChargOpt.setVisibility(View.VISIBLE);

            btnChargOpt.setBackgroundResource(R.drawable.up);
            isChargOpt = true;

            // Listeners are bound each time the panel opens; setOnClickListener replaces the
            // earlier one, so reopening does not stack handlers.
            LinearMemoText();


        }
    }

//   Adjust seekBar for size of memo text

    public void AdjustBrightness() {
        if (isBrightVisible) {
            relBrightness.setVisibility(View.GONE);

            btnBrightness.setBackgroundResource(R.drawable.down);
            isBrightVisible = false;
        } else {
            relBrightness.setVisibility(View.VISIBLE);

            btnBrightness.setBackgroundResource(R.drawable.up);
            isBrightVisible = true;

            // Opening the panel reloads the slider and its label from storage before the user can
            // drag it.
            brightness_dialog();
        }
    }

    //Open and Apply/Cancel memo text
    public void LinearMemoText() {

        // Views are looked up on each opening; the edit field is not cleared here, so earlier
        // typing stays in it.
        final EditText edtMemo = findViewById(R.id.edt_memo);
        Button btnApply = findViewById(R.id.btn_memo_apply);
        Button btnCancel = findViewById(R.id.btn_memo_cancel);

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input stores an empty string, clearing the memo. Otherwise the typed text
                // is stored. Both branches then read back the stored value to display it.
                if (edtMemo.getText().length() == 0) {
                    sharedPreference_obj.setClock_memo_tetx("");
                    tvMemoText.setText(sharedPreference_obj.getClock_memo_tetx());

                } else {
                    sharedPreference_obj.setClock_memo_tetx(edtMemo.getText().toString());
                    tvMemoText.setText(sharedPreference_obj.getClock_memo_tetx());

                }

                // Collapses the panel and resets the flag, the same steps as Cancel, so the next
                // row tap opens it again.
                relChargOpt.setVisibility(View.GONE);

                btnChargOpt.setBackgroundResource(R.drawable.down);
                isChargOpt = false;

            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relChargOpt.setVisibility(View.GONE);

                btnChargOpt.setBackgroundResource(R.drawable.down);
                isChargOpt = false;

            }
        });
    }


    //to adjust size of memo text

    public void brightness_dialog() {
        Button close = findViewById(R.id.btn_upd_dok);
        Button cancel = findViewById(R.id.btn_upd_dcancel);


        seekBar = findViewById(R.id.seekBar);
        seekBar.setMax(100);

        // When the panel is reopened, the listener from the previous opening is still attached. If
        // a cancelled drag left the slider elsewhere, this call fires it and resets seekbar_val to
        // the stored size.
        seekBar.setProgress(sharedPreference_obj.getClock_memo_size());
        txtPerc = findViewById(R.id.txtPercentage);
        txtPerc.setText(sharedPreference_obj.getClock_memo_size() + " %");


        window = this.getWindow();
        seekBar.setKeyProgressIncrement(1);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar,
                                          int progress, boolean fromUser) {
                // A floor of 20 applies only to brightness; seekbar_val below keeps the raw value,
                // e.g. 10 shows "10 %" and would be saved as 10.
                if (progress <= 20) {
                    brightness = 20;
                } else {
                    brightness = progress;
                }
                seekbar_val = progress;
                txtPerc.setText(seekbar_val + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }
        });
        // Cancel hides the panel without saving; any dragged value stays in seekbar_val until the
        // next opening reloads it.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.down);
                isBrightVisible = false;

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The only place the memo size is persisted.
                sharedPreference_obj.setClock_memo_size(seekbar_val);
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.down);
                isBrightVisible = false;

            }
        });
    }


}
