/*
 * Opens the system live-wallpaper chooser with one of this app's wallpaper services preselected:
 * "digital" in StaticValues.previewClockName picks the digital-clock service, and any other value
 * picks the round-clock service. The activity finishes right after starting the chooser, so it
 * receives no result for request code 555.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.DigitalClocksServiceWallpapers;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.RoundClockWallpaperService;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

public class MoveToWallpapersActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        if (StaticValues.previewClockName.equals("digital")) {
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, DigitalClocksServiceWallpapers.class));
        } else {
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, RoundClockWallpaperService.class));
        }
        // createChooser wraps the wallpaper intent so the user picks which app handles it, titled
        // "Set As".
        startActivityForResult(Intent.createChooser(intent, "Set As"), 555);
        finish();

    }
}
