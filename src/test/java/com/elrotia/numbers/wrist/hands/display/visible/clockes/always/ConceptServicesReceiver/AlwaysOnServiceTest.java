/*
 * Runs both always-on clock services against simulated system broadcasts and checks when they open
 * the clock screen. Each service is created and started, then screen-off, screen-on and battery
 * broadcasts are sent and the main looper is moved forward by exact amounts of virtual time. The
 * shared preference store holds the call, battery-mode, charging-option and lock settings the
 * services act on, and every check loops over both service classes. Each trial ends by destroying
 * the service and draining pending work and started intents, so the next trial sees nothing left
 * over.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ShowClockesActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The always-on services as the phone runs them: started, then screen broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class AlwaysOnServiceTest {

    /**
     * The two services are expected to behave the same, so each test loops over this list and puts
     * the service's name in its failure messages.
     */
    private static final List<Class<? extends Service>> SERVICES =
            Arrays.asList(OreoServiceShowWatches.class, DisplayClockService.class);
    private Application app;
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCustom(app);
        // The services register their screen receiver from an AsyncTask: run it in line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Starts every test at 80 percent and unplugged, which is above the level at which battery
        // mode stops the clock from opening.
        battery(80, 0);
    }

    private void battery(int level, int plugged) {
        // Sent sticky, so code that registers for battery changes after this call still gets the
        // latest level; each call replaces the one before.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /**
     * Creates the service and delivers one start command, then drains the main looper so the
     * inline receiver registration and anything it posts have run before any broadcast is sent.
     */
    private ServiceController<? extends Service> start(Class<? extends Service> service) {
        ServiceController<? extends Service> controller =
                Robolectric.buildService(service).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void send(String action) {
        // Broadcasts to every registered receiver and then idles, so the receiver has run before
        // the test moves time forward.
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void advance(long ms) {
        // Moves the virtual clock forward and runs every delayed post that falls due, which lets a
        // test land exactly on a delay boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns the first started activity, or null, and then empties the rest of the queue so that
     * a later call reports only starts made after this one.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        return intent;
    }

    /** Screen off, then the given wait: does the clock screen open? */
    private boolean opens(Class<? extends Service> service, long waitMs) {
        // After the check the service is destroyed and 20 more seconds are run and drained, so a
        // delayed start left over from this trial cannot appear in the next one.
        ServiceController<? extends Service> controller = start(service);
        send(Intent.ACTION_SCREEN_OFF);
        advance(waitMs);
        Intent started = nextStarted();
        controller.destroy();
        advance(20000);
        nextStarted();
        // Counts as opened only when the first start is the clock screen.
        return started != null
                && ShowClockesActivity.class.getName().equals(started.getComponent().getClassName());
    }

    @Test
    public void screenOffOpensClockScreenTwoSecondsLater() {
        for (Class<? extends Service> service : SERVICES) {
            prefs.setScreen_status(false);
            // With screen_status false, a screen-off starts nothing at 1999 ms and the clock
            // screen at exactly 2000 ms. The intent carries FLAG_ACTIVITY_NEW_TASK, as a start
            // from a service needs, and screen_status becomes true.
            ServiceController<? extends Service> controller = start(service);
            send(Intent.ACTION_SCREEN_OFF);
            advance(1999);
            assertNull(service.getSimpleName(), nextStarted());
            advance(1);
            Intent started = nextStarted();
            assertEquals(service.getSimpleName(), ShowClockesActivity.class.getName(),
                    started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertTrue(prefs.getScreen_status());
            controller.destroy();
        }
    }

    @Test
    public void callBatteryAndChargingOptionDecide() {
        for (Class<? extends Service> service : SERVICES) {
            String s = service.getSimpleName();
            // An ongoing call stops the clock from opening.
            prefs.setIscalling(true);
            assertFalse(s + " during a call", opens(service, 2000));
            prefs.setIscalling(false);

            // In battery mode the level must be above 30: 30 of 100 stays closed and 31 opens,
            // while without battery mode even 10 opens.
            prefs.setBabttery_mode(true);
            battery(30, 0);
            assertFalse(s + " 30% in battery mode (getBatteryLevel: 30/100f*100 = 30.000002)", opens(service, 2000));
            battery(31, 0);
            assertTrue(s + " 31% in battery mode", opens(service, 2000));
            prefs.setBabttery_mode(false);
            battery(10, 0);
            assertTrue(s + " 10% without battery mode", opens(service, 2000));

            // Each row holds charging option, plugged extra and whether the clock should open (1
            // or 0); for example {2, 0, 0} expects option 2 to stay closed when unplugged, while
            // {2, 1, 1} opens with plugged 1.
            int[][] optionPluggedOpens = {{1, 0, 1}, {1, 2, 1}, {2, 0, 0}, {2, 1, 1}, {3, 1, 0}, {3, 0, 1}};
            for (int[] c : optionPluggedOpens) {
                prefs.setCharg_Optios(c[0]);
                battery(80, c[1]);
                assertEquals(s + " option " + c[0] + " plugged " + c[1], c[2] == 1, opens(service, 2000));
            }
            // Sets option 1 back, which opened for plugged 0 and 2 above, before the next service
            // runs.
            prefs.setCharg_Optios(1);
        }
    }

    @Test
    public void secureLockWaitsForLockTimeoutUnlessScreenComesOn() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Secure settings get a 5000 ms lock timeout. With a secure keyguard that is not yet
        // locked, the clock opens at 7000 ms after screen off but not at 6999.
        Settings.Secure.putInt(app.getContentResolver(), "lock_screen_lock_after_timeout", 5000);
        for (Class<? extends Service> service : SERVICES) {
            String s = service.getSimpleName();
            shadowOf(keyguard).setIsKeyguardSecure(false);
            assertTrue(s + " no secure lock", opens(service, 2000));
            shadowOf(keyguard).setIsKeyguardSecure(true);
            shadowOf(keyguard).setInRestrictedInputMode(false);
            assertFalse(s + " before the lock timeout", opens(service, 6999));
            assertTrue(s + " after the lock timeout", opens(service, 7000));

            // Screen on 4000 ms after screen off, before that wait ends, cancels the pending open:
            // nothing starts even after 10 more seconds.
            ServiceController<? extends Service> controller = start(service);
            send(Intent.ACTION_SCREEN_OFF);
            advance(4000);
            send(Intent.ACTION_SCREEN_ON);
            advance(10000);
            controller.destroy();
            assertNull(s + " screen on before the lock", nextStarted());

            // When the keyguard is already in restricted input mode, or the IsScreenLocked setting
            // is off, there is no lock wait and the clock opens after the usual 2000 ms.
            shadowOf(keyguard).setInRestrictedInputMode(true);
            assertTrue(s + " already locked", opens(service, 2000));
            shadowOf(keyguard).setInRestrictedInputMode(false);
            prefs.setIsScreenLocked(false);
            assertTrue(s + " lock setting off", opens(service, 2000));
            prefs.setIsScreenLocked(true);
        }
    }

    @Test
    public void bootStartsNothingOnOreoAndLater() {
        // Even with the main-service flag on, a boot broadcast must start no service at the SDK
        // level the tests run on.
        prefs.setClock_mainservice(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
