/*
 * Tests the applied-clock screen's toggle for OreoServiceShowWatches and the permission flow in
 * TakePermitActivity. READ_PHONE_STATE is set through the shadow application and drawing over
 * other apps through ShadowSettings. With both permissions the screen starts the service on open,
 * stores the on state and labels its button "Got it". Without either, it starts nothing, reads
 * "Continue" and sends both buttons to TakePermitActivity. That activity requests the phone
 * permission with code 1, then shows a dialog whose positive button opens the overlay settings
 * with code 10, and finishes once both permissions are held.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos.TakePermitActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.OreoServiceShowWatches;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The applied screen and its two permission steps (TakePermitActivity). */
@RunWith(RobolectricTestRunner.class)
public class ConceptAppliedClockActivityTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String OREO = OreoServiceShowWatches.class.getName();
    private Application app;
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new SharedPreferenceCustom(app);
    }

    /**
     * Tests call this again mid-test to change what the screens' next permission check sees.
     */
    private void permissions(boolean phone, boolean overlay) {
        if (phone) {
            shadowOf(app).grantPermissions(PHONE);
        } else {
            shadowOf(app).denyPermissions(PHONE);
        }
        ShadowSettings.setCanDrawOverlays(overlay);
    }

    private String nextService() {
        // Pops the next started service, so successive calls see successive starts; null means
        // none was started.
        Intent i = shadowOf(app).getNextStartedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    private String stopped() {
        // Unlike nextService this expects a stop to have happened and throws if none did.
        return shadowOf(app).getNextStoppedService().getComponent().getClassName();
    }

    private static String gotIt(Activity a) {
        return ((TextView) a.findViewById(R.id.btn_gotit)).getText().toString();
    }

    private static int image(Activity a) {
        // The drawable resource behind the toggle's background tells on from off.
        return shadowOf(a.findViewById(R.id.btn_Firstservice).getBackground()).getCreatedFromResId();
    }

    @Test
    public void withPermissionsToggleStartsServiceAndStoresIt() {
        permissions(true, true);
        Activity a = Robolectric.buildActivity(ConceptAppliedClockActivity.class).setup().get();
        assertEquals(OREO, nextService());
        assertEquals(true, prefs.getClock_mainservice());
        assertEquals(R.drawable.toggle_on, image(a));
        assertEquals("Got it", gotIt(a));

        // Each tap flips the service: off stops it and stores false, on starts it and stores true.
        a.findViewById(R.id.btn_Firstservice).performClick();
        assertEquals(OREO, stopped());
        assertEquals(false, prefs.getClock_mainservice());
        assertEquals(R.drawable.toggle_off, image(a));

        a.findViewById(R.id.btn_Firstservice).performClick();
        assertEquals(OREO, nextService());
        assertEquals(true, prefs.getClock_mainservice());
        assertEquals(R.drawable.toggle_on, image(a));

        a.findViewById(R.id.btn_gotit).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutEitherPermissionToggleOpensPermissionSteps() {
        // Runs once with only the phone permission and once with only overlay, so either missing
        // permission must block the start.
        for (boolean phone : new boolean[] {true, false}) {
            permissions(phone, !phone);
            Activity a = Robolectric.buildActivity(ConceptAppliedClockActivity.class).setup().get();
            assertNull(nextService());
            assertEquals(false, prefs.getClock_mainservice());
            assertEquals("Continue", gotIt(a));
                for (int id : new int[] {R.id.btn_Firstservice, R.id.btn_gotit}) {
                a.findViewById(id).performClick();
                assertEquals(TakePermitActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            }
            assertNull(nextService());
        }
    }

    @Test
    public void storedOnRestartsServiceAndTurnedOffStaysOff() {
        // A stored on state restarts the service at open even without permissions: it is stopped,
        // then started, and the toggle shows on.
        permissions(false, false);
        prefs.setClock_mainservice(true);
        ActivityController<ConceptAppliedClockActivity> c = Robolectric.buildActivity(ConceptAppliedClockActivity.class).setup();
        assertEquals(OREO, stopped());
        assertEquals(OREO, nextService());
        assertEquals(R.drawable.toggle_on, image(c.get()));

        // Once the user turns it off, granting both permissions and resuming must not start it,
        // because the stored off state wins.
        c.get().findViewById(R.id.btn_Firstservice).performClick();
        assertEquals(false, prefs.getClock_mainservice());
        permissions(true, true);
        c.pause().resume();
        assertNull(nextService());
        assertEquals(false, prefs.getClock_mainservice());
    }

    @Test
    public void takePermitFinishesAtOnceWhenBothHeld() {
        permissions(true, true);
        // With nothing to ask, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(TakePermitActivity.class).setup().get().isFinishing());
    }

    @Test
    public void takePermitAsksPhoneStateThenOverlay() {
        permissions(false, false);
        TakePermitActivity a = Robolectric.buildActivity(TakePermitActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_drawover).getVisibility());
        View button = a.findViewById(R.id.btn_givePermission);

        button.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(PHONE, asked.requestedPermissions[0]);
        // Denied: a toast appears, the call-permission preference stays false and the activity
        // stays open for another try.
        a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());
        assertEquals(false, prefs.getIsCallPermission());
        assertFalse(a.isFinishing());

        // The shadow is granted before the result is delivered so any check the handler makes
        // agrees; the result stores true and leads to the overlay dialog.
        permissions(true, false);
        a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(true, prefs.getIsCallPermission());
        ShadowActivity.IntentForResult settings = clickOkOfOverlayDialog(a);
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());

        // Back from the overlay settings without it: asked again; with it: done.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Overlay still missing: the activity stays open and the dialog is shown again.
        assertFalse(a.isFinishing());
        settings = clickOkOfOverlayDialog(a);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void takePermitSecondTapChecksOverlayWhenPhoneStateHeld() {
        // With the phone permission held, the first tap neither requests it nor shows a dialog;
        // the second shows the overlay dialog, and a tap after overlay is granted finishes.
        permissions(true, false);
        TakePermitActivity a = Robolectric.buildActivity(TakePermitActivity.class).setup().get();
        View button = a.findViewById(R.id.btn_givePermission);
        button.performClick();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertNull(ShadowDialog.getLatestDialog());
        button.performClick();
        clickOkOfOverlayDialog(a);
        ShadowSettings.setCanDrawOverlays(true);
        button.performClick();
        assertTrue(a.isFinishing());
    }

    private static ShadowActivity.IntentForResult clickOkOfOverlayDialog(Activity a) {
        // The cast expects the androidx AlertDialog; idle runs the click's posted work before the
        // started intent is read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.intent.getAction());
        assertEquals(10, started.requestCode);
        return started;
    }
}
