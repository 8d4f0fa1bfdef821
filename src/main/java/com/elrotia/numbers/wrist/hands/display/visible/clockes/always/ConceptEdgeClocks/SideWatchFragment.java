/*
 * Shows the edge clock as a fragment: one of two side panels with clock, date and battery level,
 * styled with the stored color and font. onCreateView inflates the layout and routes every touch
 * to a gesture detector. onActivityCreated then applies the style, registers the battery receiver
 * on the host activity, fills in the date and picks the panel from the stored side position.
 * onDestroy unregisters the receiver.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.SimpleDigiClock;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.HandMotionController;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.DigitalClockStyle;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SideWatchFragment extends Fragment {

    LinearLayout llLeft, llRight;
    SimpleDigiClock dgcLeft, dgcRight;
    DigitalClockStyle digitalClockStyleSettings_obj;
    SharedPreferenceCustom sharedPreference_obj;
    TextView tvDateleft, tvDateRight, tvBatteryLeft, tvBatteryRight;
    GestureDetector mGestureDetector;
    LinearLayout llPos;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.content_cornerclocks, container, false);

        llLeft = view.findViewById(R.id.ll_left);
        llRight = view.findViewById(R.id.ll_right);
        dgcLeft = view.findViewById(R.id.DigitalClockl);
        dgcRight = view.findViewById(R.id.DigitalClockr);
        tvDateleft = view.findViewById(R.id.tv_datel);
        tvDateRight = view.findViewById(R.id.tv_dater);
        tvBatteryLeft = view.findViewById(R.id.txt_batteryl);
        tvBatteryRight = view.findViewById(R.id.txt_battery);

        // Gestures anywhere on the fragment view are interpreted by HandMotionController, built
        // with the host activity.
        HandMotionController mHandMotionListener = new HandMotionController(getActivity());
        mGestureDetector = new GestureDetector(getActivity(),mHandMotionListener);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mGestureDetector.onTouchEvent(motionEvent);
                // Returning true consumes each event, so the view keeps receiving the rest of a
                // gesture after the first down event and the detector sees whole sequences.
                return true;
            }
        });
        return view;
    }
    /**
     * Runs after onCreateView, so the views found there are ready. The preferences object is
     * created here because it needs the host activity.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreference_obj=new SharedPreferenceCustom(getActivity());
        digitalClockStyleSettings_obj=new DigitalClockStyle();
        dgcRight.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcLeft.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcLeft.setTypeface(digitalClockStyleSettings_obj.set_fonts_list( getActivity(), sharedPreference_obj.getClock_font_number()));
        dgcRight.setTypeface(digitalClockStyleSettings_obj.set_fonts_list(getActivity(), sharedPreference_obj.getClock_font_number()));
        // Registered on the host activity, so onDestroy unregisters through getActivity() as well.
        // The sticky battery broadcast fills in the level right away.
        getActivity().registerReceiver(mBatInfoReceiver, new
                IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        set_date();

        // Same rule as the preview screen: 0 shows the left panel, and any other value shows the
        // right.
        if (sharedPreference_obj.getSideClock_Pos()==0) {
            llRight.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
        }
        else
        {
            llRight.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);
        }
    }
    public void set_date() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sd = new SimpleDateFormat("dd,MMM,yyyy");
        String currentdate = sd.format(date);
        tvDateleft.setText(currentdate);
        tvDateRight.setText(currentdate);

    }


    /**
     * Takes no arguments, since every setting is read from preferences when the view is set up.
     */
    public static  SideWatchFragment newInstance() {
        return new SideWatchFragment();
    }

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing level extra shows as "0%". Otherwise the raw level value, such as 80,
            // appears as "80%".
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            tvBatteryLeft.setText(level + "%");
            tvBatteryRight.setText(level + "%");
        }
    };
    public void onDestroy() {
            super.onDestroy();
        // Undoes the registration made in onActivityCreated, on the same host activity.
        getActivity().unregisterReceiver(mBatInfoReceiver);
    }
}
