/*
 * Tests the screen that previews a chosen clock and offers apply, set-as-wallpaper and back. setUp
 * stores clock 5 and seeds the static StaticValues and HandClockView fields with other values, so
 * each test sees which ones the activity overwrites. Set-as-wallpaper copies the preview's dial,
 * hands, digital style and size into preferences and opens MoveToWallpapersActivity. That activity
 * launches a chooser around the live-wallpaper change intent with request code 555, picking the
 * digital or round service by StaticValues.previewClockName.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches.HandClockView;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.DigitalClocksServiceWallpapers;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.RoundClockWallpaperService;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectAmoledWallpaperActivityTest {
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        prefs = new SharedPreferenceCustom(RuntimeEnvironment.getApplication());
        // Clock 5 (red analog face) starts no refresh thread.
        prefs.setClock_selected_number(5);
        // These differ from the stored 5 and from what apply sets, so the assertions show the
        // activity replaced them.
        StaticValues.clock_num = 1;
        StaticValues.isPicClock = true;
        StaticValues.isSideClock = true;
        StaticValues.digiClockName = "no7";
        StaticValues.digiClockSize = 40;
        StaticValues.previewClockName = "digital";
        HandClockView.colDial = R.drawable.custom_clock;
        HandClockView.colHour = R.drawable.custom_hour;
        HandClockView.colMinute = R.drawable.custom_minute;
    }

    @Test
    public void applyOpensAppliedScreenWithStoredClockNumber() {
        Activity a = Robolectric.buildActivity(SelectAmoledWallpaperActivity.class).setup().get();
        a.findViewById(R.id.btn_apply).performClick();
        // Apply copies the stored clock number into clock_num and clears both the picture and side
        // flags.
        assertEquals(5, StaticValues.clock_num);
        assertEquals(false, StaticValues.isPicClock);
        assertEquals(false, StaticValues.isSideClock);
        assertEquals(ConceptAppliedClockActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void setAsWallpaperStoresShownClockAndOpensChooser() {
        // Set before the activity is built; they must reach the wallpaper preferences unchanged.
        StaticValues.digiClockName = "no8";
        StaticValues.digiClockSize = 77;
        Activity a = Robolectric.buildActivity(SelectAmoledWallpaperActivity.class).setup().get();
        a.findViewById(R.id.btn_cancel).performClick();
        // The dial and hands the preview's clock 5 set up.
        assertEquals("flat_face_red", prefs.getDialWallpaper());
        assertEquals("flat_red_hour_hand", prefs.getHourWallpaper());
        assertEquals("flat_red_minute_hand", prefs.getMinuteWallpaper());
        assertEquals("no8", prefs.getDigiClockName());
        assertEquals(77, prefs.getWallpaperDigiSize());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MoveToWallpapersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // The same intent is replayed twice with only previewClockName changed, so the service is
        // chosen from that static value when MoveToWallpapersActivity opens.
        assertEquals(DigitalClocksServiceWallpapers.class.getName(), chosenWallpaper(next));
        StaticValues.previewClockName = "analog";
        assertEquals(RoundClockWallpaperService.class.getName(), chosenWallpaper(next));
    }

    private static String chosenWallpaper(Intent intent) {
        Activity move = Robolectric.buildActivity(MoveToWallpapersActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(move).getNextStartedActivityForResult();
        assertEquals(555, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent live = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the wallpaper framework's change action, which carries the target
        // service in its component extra.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", live.getAction());
        return ((ComponentName) live.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName();
    }

    @Test
    public void backPutsThePreviousClockBack() {
        // The static values hold the previous clock while the preferences hold other values; back
        // must write the static ones into preferences.
        StaticValues.clock_num = 3;
        StaticValues.isSideClock = true;
        StaticValues.isPicClock = false;
        prefs.setSideClock(false);
        prefs.setPictureClock(true);
        Robolectric.buildActivity(SelectAmoledWallpaperActivity.class).setup().get().onBackPressed();
        assertEquals(3, prefs.getClok_selected_number());
        assertEquals(true, prefs.getSideClock());
        assertEquals(false, prefs.getPictureClock());
    }
}
