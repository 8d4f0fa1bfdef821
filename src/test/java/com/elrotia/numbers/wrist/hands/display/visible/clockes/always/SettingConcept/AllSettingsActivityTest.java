/*
 * Checks, under Robolectric, the settings screen. Each toggle flips its stored preference and its
 * on/off image. The notification and music toggles depend on whether NotiListnerService is among
 * the running services. The charging option is saved only by OK, and the brightness panel opens
 * only when the app may write system settings. The helpers set the shadow ActivityManager's
 * running services and the shadow AppOpsManager's write-settings mode before a screen is built,
 * since the asserts expect the screen to check them at creation and on resume.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.NotiListnerService;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

import java.util.Collections;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AllSettingsActivityTest {
    /**
     * The intent action the screen is expected to start when notifications or music need the
     * listener service.
     */
    private static final String LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    private Application app;
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCustom(app);
    }

    private void listenerRunning(boolean running) {
        // Reports either exactly one running service, NotiListnerService, or none at all.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, NotiListnerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.emptyList());
    }

    private void canWrite(boolean allowed) {
        // Sets the WRITE_SETTINGS app op for this uid and package, to allowed or to errored.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static int image(Activity a, int id) {
        // Returns the resource id the background drawable was created from, so the asserts can
        // compare it with R.drawable ids.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void eachToggleFlipsItsSettingAndImage() {
        listenerRunning(true);
        prefs.setNoti_service(true);
        int[] ids = {R.id.btn_single_tap, R.id.btn_double_tap, R.id.btn_filing, R.id.btn_battery,
                R.id.btn_batterymod, R.id.btn_locked, R.id.btn_noti, R.id.btn_music_controll};
        // These are the values each getter is expected to return before any click. The
        // notification value was set true just above, and the running listener keeps it on.
        boolean[] stored = {true, true, false, true, false, true, true, false};
        Supplier<?>[] values = {prefs::getSingle_tap, prefs::getDoubble_tap, prefs::getFiling_tap,
                prefs::getBabttery_status, prefs::getBabttery_mode, prefs::getIsScreenLocked,
                prefs::getNoti_service, prefs::getMusic_control};
        Activity a = Robolectric.buildActivity(AllSettingsActivity.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            // Each toggle is checked three times and clicked after each check: stored, then
            // flipped, then back to stored. The third click leaves it flipped, and the next toggle
            // does not depend on that.
            for (boolean on : new boolean[] {stored[i], !stored[i], stored[i]}) {
                assertEquals("toggle " + i, on, values[i].get());
                assertEquals("toggle " + i, on ? R.drawable.toggle_on : R.drawable.toggle_off, image(a, ids[i]));
                a.findViewById(ids[i]).performClick();
            }
        }
        // With the listener running, no toggle click should send the user anywhere.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void notificationsAndMusicWithoutListenerOpenListenerSettings() {
        listenerRunning(false);
        prefs.setNoti_service(true);
        prefs.setMusic_control(true);
        ActivityController<AllSettingsActivity> c = Robolectric.buildActivity(AllSettingsActivity.class).setup();
        Activity a = c.get();
        // A stored "on" does not outlive the listener service.
        assertEquals(false, prefs.getNoti_service());
        assertEquals(false, prefs.getMusic_control());
        assertEquals(R.drawable.toggle_off, image(a, R.id.btn_noti));
        assertEquals(R.drawable.toggle_off, image(a, R.id.btn_music_controll));

        for (int id : new int[] {R.id.btn_music_controll, R.id.btn_noti}) {
            a.findViewById(id).performClick();
            assertEquals(LISTENER_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
            assertEquals(false, prefs.getNoti_service());
            assertEquals(false, prefs.getMusic_control());
            assertEquals(R.drawable.toggle_off, image(a, id));
        }

        // Back from the listener settings: still not running changes nothing; running turns notifications on.
        c.pause().resume();
        assertEquals(false, prefs.getNoti_service());
        listenerRunning(true);
        c.pause().resume();
        assertEquals(true, prefs.getNoti_service());
        assertEquals(R.drawable.toggle_on, image(a, R.id.btn_noti));
        assertEquals(false, prefs.getMusic_control());
    }

    @Test
    public void chargingOptionIsStoredByOkOnly() {
        // Option 3 is stored first, so the panel must open with option 3 checked rather than a
        // fixed default.
        prefs.setCharg_Optios(3);
        Activity a = Robolectric.buildActivity(AllSettingsActivity.class).setup().get();
        View panel = a.findViewById(R.id.rel_charg_opt);

        a.findViewById(R.id.rel_charg_cont).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(R.drawable.cb_on, image(a, R.id.btn_charge3));
        a.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals(3, prefs.getCharg_Optios());
        assertEquals(View.GONE, panel.getVisibility());

        // The second opening picks option 2 and cancels, which must leave 3 stored. The third
        // opening picks 1, and OK stores it.
        a.findViewById(R.id.btn_charg_opt).performClick();
        a.findViewById(R.id.rel_charge2).performClick();
        assertEquals(R.drawable.cb_on, image(a, R.id.btn_charge2));
        a.findViewById(R.id.btn_charg_cancel).performClick();
        assertEquals(3, prefs.getCharg_Optios());
        assertEquals(View.GONE, panel.getVisibility());

        a.findViewById(R.id.btn_charg_opt).performClick();
        a.findViewById(R.id.rel_charge1).performClick();
        a.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals(1, prefs.getCharg_Optios());
    }

    @Test
    public void brightnessPanelOpensOnlyWithWriteSettings() {
        // Without the permission, the button must keep the panel hidden and instead ask for write
        // access, with a package: URI for this app.
        canWrite(false);
        Activity a = Robolectric.buildActivity(AllSettingsActivity.class).setup().get();
        View panel = a.findViewById(R.id.rel_brightness);
        a.findViewById(R.id.btn_brightness).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.getAction());
        assertEquals("package:" + app.getPackageName(), asked.getDataString());

        canWrite(true);
        // The system value 204 out of the 0 to 255 range shows as 80 %, since 204 / 255 = 0.8. OK
        // then stores 80.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        a.findViewById(R.id.rel_bright_cont).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
        // OK with the slider untouched stores the percentage shown.
        assertEquals("80 %", ((TextView) a.findViewById(R.id.txtPercentage)).getText().toString());
        a.findViewById(R.id.btn_upd_dok).performClick();
        assertEquals(80, prefs.getAmoled_scrren_brightness());
        assertEquals(View.GONE, panel.getVisibility());
    }
}
