/*
 * Shows the saved picture as a clock face, with a digital clock, the date and a live battery
 * percentage, using the same layout as the picture picker. onCreateView binds the views and sends
 * every touch to a gesture detector driven by HandMotionController. onActivityCreated then creates
 * preferences, registers the battery receiver, sets the date and loads the picture with Glide.
 * onDestroy unregisters the receiver registered in onActivityCreated.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.SimpleDigiClock;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.HandMotionController;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.DigitalClockStyle;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TasverWatchesFragment extends Fragment{
    TextView tvDate,tvBattery;
    ImageView ivCustom;
    DigitalClockStyle digitalClockStyleSettings_obj;
    SharedPreferenceCustom sharedPreference_obj;
    SimpleDigiClock digitalWatch;
    GestureDetector mGestureDetector;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.activity_choose_images, container, false);
        ivCustom =v.findViewById(R.id.iv_custom);
        tvDate=v.findViewById(R.id.tv_date);
        tvBattery=v.findViewById(R.id.txt_battery);
        digitalWatch=v.findViewById(R.id.digitalClock_show2);

        HandMotionController mWatchFaceGestureListener =
                new HandMotionController(getActivity());
        mGestureDetector =
                new GestureDetector(getActivity(), mWatchFaceGestureListener);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returning true consumes every touch, so this view keeps receiving the rest of
                // each gesture whatever the detector decides.
                return true;
            }});
        return v;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreference_obj=new SharedPreferenceCustom(getActivity());
        digitalClockStyleSettings_obj =new DigitalClockStyle();
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once and the text is filled straight away.
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        set_date();
        // Memory and disk caching are both off because a new picture is saved under the same file
        // name; a cached copy keyed by that path would show the old image.
        Glide
                .with(this)
                .load(sharedPreference_obj.getImage_Path())
                .diskCacheStrategy(DiskCacheStrategy.NONE )
                .skipMemoryCache( true )
                .into(ivCustom);
        //==== DigitalClock ====//
        Typeface digital = Typeface.createFromAsset(getActivity().getAssets(), "montse_regular.ttf");
        digitalWatch.setTypeface(digital);
    }

    public void set_date()
    {
        Date date = Calendar.getInstance().getTime();
        // Comma-separated two-digit day, abbreviated month and four-digit year, with no weekday,
        // unlike the picker activity's format.
        SimpleDateFormat new_date=new SimpleDateFormat("dd,MMM,yyyy");
        String formattedDate=new_date.format(date);
        tvDate.setText( formattedDate);
    }
    /**
     * Created as a field initializer, so the same instance is used both to register and to
     * unregister.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // Raw level extra, shown as a percent with no scaling, so it assumes a scale of 100;
            // it falls back to 0 if the extra is absent.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            tvBattery.setText(String.valueOf(level)+"%");

        }
    };
    public TasverWatchesFragment() {
    }
    public static TasverWatchesFragment newInstance() {
        return new TasverWatchesFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Needs the fragment still attached to its activity, and is paired with the registration
        // in onActivityCreated.
        getActivity().unregisterReceiver(mBatInfoReceiver);
    }
}
