/*
 * Checks that each of the six FirstMenuActivity buttons opens its own screen and logs exactly one
 * FirebaseAnalytics event naming the button. The three arrays are parallel: index i ties a button
 * id to its log name and target activity, so a new entry goes into all three at the same position.
 * The log is cleared before each click so the single-entry check sees only that click, and the
 * menu must stay open after all six.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.DigitalWatchesActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches.WristClockActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks.EdgeWatchActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos.MemoActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept.PictureSelectionActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.AllSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstMenuActivityTest {

    @Test
    public void eachEntryLogsItsTapAndOpensItsScreen() {
        int[] ids = {R.id.btn_menu_digital, R.id.btn_menu_analog, R.id.btn_menu_edge,
                R.id.btn_menu_picture, R.id.btn_menu_memo, R.id.btn_menu_settings};
        String[] names = {"Digital", "Analog", "Edge", "Picture", "Memo", "Settings"};
        Class<?>[] screens = {DigitalWatchesActivity.class, WristClockActivity.class, EdgeWatchActivity.class,
                PictureSelectionActivity.class, MemoActivity.class, AllSettingsActivity.class};
        Activity menu = Robolectric.buildActivity(FirstMenuActivity.class).setup().get();
        for (int i = 0; i < ids.length; i++) {
            ShadowLog.clear();
            menu.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
            assertEquals(1, logs.size());
            // The expected text is the event name followed by the bundle's string form with one
            // key, so any extra event parameter changes the string and fails the check.
            assertEquals("event_user_click_button Bundle[{btn_name=" + names[i] + "}]", logs.get(0).msg);
        }
        assertFalse(menu.isFinishing());
    }
}
