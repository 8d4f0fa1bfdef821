/*
 * Robolectric tests for EdgeWatchActivity's side switch, Apply and colour picker. The side
 * position is stored the moment it is toggled, while Apply writes the side and picture flags to
 * both prefs and StaticValues. setUp sets those statics to the opposite of what Apply should
 * leave, so the assertions prove Apply wrote them.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks;

import static com.elrotia.numbers.wrist.hands.display.visible.clockes.always.PickerTestViews.click;
import static com.elrotia.numbers.wrist.hands.display.visible.clockes.always.PickerTestViews.pickColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ConceptAppliedClockActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeWatchActivityTest {
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        prefs = new SharedPreferenceCustom(RuntimeEnvironment.getApplication());
        StaticValues.isSideClock = false;
        StaticValues.isPicClock = true;
    }

    private static EdgeWatchActivity open() {
        return Robolectric.buildActivity(EdgeWatchActivity.class).setup().get();
    }

    /**
     * Position 0 puts the clock on the left (ll_left shown, ll_right GONE) and position 1 on the
     * right.
     */
    private static void assertSide(EdgeWatchActivity activity, boolean right) {
        assertEquals(right ? View.GONE : View.VISIBLE, activity.findViewById(R.id.ll_left).getVisibility());
        assertEquals(right ? View.VISIBLE : View.GONE, activity.findViewById(R.id.ll_right).getVisibility());
    }

    /**
     * Tapping ll_pos must store position 1 at once, before Apply. Apply then turns the side clock
     * on and the picture clock off, opens ConceptAppliedClockActivity and finishes.
     */
    @Test
    public void sideSwitchIsStoredAtOnceAndApplyTurnsTheSideClockOn() {
        prefs.setPictureClock(true);
        EdgeWatchActivity activity = open();
        assertSide(activity, false);
        activity.findViewById(R.id.ll_pos).performClick();
        assertSide(activity, true);
        assertEquals(1, prefs.getSideClock_Pos());
        click(activity, "Apply");
        assertTrue(prefs.getSideClock());
        assertFalse(prefs.getPictureClock());
        assertTrue(StaticValues.isSideClock);
        assertFalse(StaticValues.isPicClock);
        assertEquals(ConceptAppliedClockActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * A stored 1 must reopen on the right, and one tap must both show the left side and store 0.
     */
    @Test
    public void storedRightSideComesBackAndSwitchingBackStoresLeft() {
        prefs.setSideClock_Pos(1);
        EdgeWatchActivity activity = open();
        assertSide(activity, true);
        activity.findViewById(R.id.ll_pos).performClick();
        assertSide(activity, false);
        assertEquals(0, prefs.getSideClock_Pos());
    }

    /**
     * Here the picker opens from the control labelled Colour. Swatch 3 with Ok stores 0xff9c27b0
     * and colours DigitalClockl, and Cancel restores 0xff00ff00 and finishes the activity.
     */
    @Test
    public void pickedColourShowsAndCancelPutsTheEarlierOneBack() {
        prefs.setClock_color_value(0xff00ff00);
        EdgeWatchActivity activity = open();
        click(activity, "Colour");
        pickColour(3, "Ok");
        assertEquals(0xff9c27b0, prefs.getClock_color_value());
        assertEquals(0xff9c27b0, ((TextView) activity.findViewById(R.id.DigitalClockl)).getCurrentTextColor());
        click(activity, "Cancel");
        assertEquals(0xff00ff00, prefs.getClock_color_value());
        assertTrue(activity.isFinishing());
    }
}
