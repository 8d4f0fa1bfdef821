/*
 * Preview screen that hosts FragmentShowWatches with the lock-screen flag off and saves the screen
 * size in the "ScreenDimPref" preferences. The cancel button stores the analog dial and hand
 * colours and the digital clock settings, then moves to the live-wallpaper chooser. The apply
 * button clears the picture and side-clock flags, copies the selected clock number into
 * StaticValues and opens ConceptAppliedClockActivity. Back writes those StaticValues fields into
 * preferences.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches.HandClockView;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

public class SelectAmoledWallpaperActivity extends AppCompatActivity {
    SharedPreferenceCustom preferenceCustom_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_amoled_wallpaper);

        // Cleared before the fragment is added, so the fragment's low-battery check, which needs
        // the lock-screen flag, cannot finish this preview.
        StaticValues.isLockeScreen = false;
        getFragmentManager().findFragmentByTag("TagforApply");
        FragmentShowWatches fragmentShowWatches_obj = FragmentShowWatches.newInstance();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // replace removes any fragment already in the container; commit is asynchronous, so the
        // fragment's view is created after onCreate returns.
        fragmentTransaction.replace(R.id.rel_coantiner, fragmentShowWatches_obj, "TagforApply");
        fragmentTransaction.commit();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width and height are written in two separate edits, each saved in the background by
        // apply.
        getSharedPreferences("ScreenDimPref", MODE_PRIVATE).edit().putInt("SCREEN_WIDTH", displayMetrics.widthPixels)
                .apply();
        getSharedPreferences("ScreenDimPref", MODE_PRIVATE).edit().putInt("SCREEN_HEIGHT", displayMetrics.heightPixels)
                .apply();
        preferenceCustom_obj = new SharedPreferenceCustom(this);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("iaming", " name = " + getResources().getResourceEntryName(HandClockView.colDial));
                // The resource ids held in HandClockView's static fields are saved as resource
                // entry names; an id that is not a valid resource makes getResourceEntryName throw
                // Resources.NotFoundException.
                preferenceCustom_obj.setDialWallpaper(getResources().getResourceEntryName(HandClockView.colDial));
                preferenceCustom_obj.setHourWallpaper(getResources().getResourceEntryName(HandClockView.colHour));
                preferenceCustom_obj.setMinuteWallpaper(getResources().getResourceEntryName(HandClockView.colMinute));
                preferenceCustom_obj.setDigiClockName(StaticValues.digiClockName);
                preferenceCustom_obj.setWallpaperDigiSize(StaticValues.digiClockSize);
                startActivity(new Intent(SelectAmoledWallpaperActivity.this, MoveToWallpapersActivity.class));
                finish();
            }

        });
        findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticValues.isPicClock = false;
                StaticValues.isSideClock = false;
                // The saved clock number is copied into StaticValues.clock_num before the next
                // activity starts, and the same field is written back to preferences on back
                // press.
                StaticValues.clock_num = preferenceCustom_obj.getClok_selected_number();
                startActivity(new Intent(SelectAmoledWallpaperActivity.this, ConceptAppliedClockActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Writes the side-clock, picture-clock and clock-number values from StaticValues into
        // preferences before the default back handling finishes the activity.
        preferenceCustom_obj.setSideClock(StaticValues.isSideClock);
        preferenceCustom_obj.setPictureClock(StaticValues.isPicClock);
        preferenceCustom_obj.setClock_selected_number(StaticValues.clock_num);
        super.onBackPressed();
    }
}
