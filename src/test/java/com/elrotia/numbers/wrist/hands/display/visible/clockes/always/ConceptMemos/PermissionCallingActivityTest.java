/*
 * Checks the screen that asks for the phone-state permission: it stays open while the permission
 * is refused and moves on to the splash screen once it is granted. The tests press the
 * give-permission button and answer the system request by calling onRequestPermissionsResult
 * directly. They then check the latest toast, the started intent, whether the activity is
 * finishing, and the stored call-permission flag. If the permission is already held at launch, the
 * activity goes straight to the splash screen and asks for nothing.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.SplashScreen;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissionCallingActivityTest {

    /**
     * The one permission the activity is expected to request; it is also granted to the shadow
     * application to play the user accepting.
     */
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    @Test
    public void refusedStaysThenGrantedGoesToSplash() {
        Activity activity = Robolectric.buildActivity(PermissionCallingActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A refusal shows a toast, starts nothing, keeps the activity open and leaves the stored
        // flag false.
        ShadowActivity.PermissionsRequest refused = tapAndAnswer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(new SharedPreferenceCustom(activity).getIsCallPermission());

        // A second tap must make a new request object, so a refusal does not stop the activity
        // from asking again.
        assertNotSame(refused, tapAndAnswer(activity, PackageManager.PERMISSION_GRANTED));
        assertSplash(activity);
        assertTrue(new SharedPreferenceCustom(activity).getIsCallPermission());
    }

    @Test
    public void alreadyGrantedSkipsStraightOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        Activity activity = Robolectric.buildActivity(PermissionCallingActivity.class).setup().get();
        assertSplash(activity);
        // No request was ever made, because the permission was held before launch.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    /**
     * Taps the button, checks that the request uses code 1 for PHONE only, then delivers the given
     * answer. On a grant the shadow application gets the permission first, so any later check of
     * the permission agrees with the answer.
     */
    private static ShadowActivity.PermissionsRequest tapAndAnswer(Activity activity, int result) {
        activity.findViewById(R.id.btn_givePermission).performClick();
        shadowOf(activity).getNextStartedActivity(); // the system's permission dialog
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(PHONE, request.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(PHONE);
        }
        activity.onRequestPermissionsResult(1, PHONE, new int[]{result});
        return request;
    }

    /**
     * Takes the next started intent, expects it to target the splash screen, and checks that the
     * activity has finished.
     */
    private static void assertSplash(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
