/*
 * Robolectric tests that drive DigitalWatchesActivity through its style cards, colour popup,
 * Apply, Cancel and Back, then check what it wrote to SharedPreferenceCustom and to the
 * StaticValues fields. The prefs object is built on the application context, so it reads and
 * writes the same stored values as each opened activity. Each test opens fresh activities with
 * open(), and shownClock checks that the linear_clock container shows a single clock.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital;

import static com.elrotia.numbers.wrist.hands.display.visible.clockes.always.PickerTestViews.click;
import static com.elrotia.numbers.wrist.hands.display.visible.clockes.always.PickerTestViews.pickColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.SelectAmoledWallpaperActivity;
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
public class DigitalWatchesActivityTest {
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        prefs = new SharedPreferenceCustom(RuntimeEnvironment.getApplication());
        // Static fields outlive each activity and test, so setUp resets them to values the
        // activity must overwrite; a later "digital" or "no7" then proves the activity wrote it.
        StaticValues.previewClockName = "analog";
        StaticValues.digiClockName = "";
    }

    private static DigitalWatchesActivity open() {
        return Robolectric.buildActivity(DigitalWatchesActivity.class).setup().get();
    }

    /**
     * Returns the id of the one visible child; the assertion inside fails as soon as a second
     * visible child is found, and 0 comes back when none is visible.
     */
    private static int shownClock(DigitalWatchesActivity activity) {
        ViewGroup clocks = activity.findViewById(R.id.linear_clock);
        int shown = 0;
        for (int i = 0; i < clocks.getChildCount(); i++) {
            if (clocks.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals(0, shown);
                shown = clocks.getChildAt(i).getId();
            }
        }
        return shown;
    }

    /**
     * Starts from style 3 with the side and picture flags on, so Apply must store 0 for the rel_s7
     * card, clear both flags, set the preview name, open SelectAmoledWallpaperActivity and finish.
     */
    @Test
    public void styleCardAndApplyStoreTheStyleAndOpenThePreview() {
        prefs.setClock_selected_number(3);
        prefs.setSideClock(true);
        prefs.setPictureClock(true);
        DigitalWatchesActivity activity = open();
        activity.findViewById(R.id.rel_s7).performClick();
        click(activity, "Apply");
        assertEquals(0, prefs.getClok_selected_number());
        assertFalse(prefs.getSideClock());
        assertFalse(prefs.getPictureClock());
        assertEquals("digital", StaticValues.previewClockName);
        assertEquals(SelectAmoledWallpaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs twice, leaving by Cancel and then by Back. Picking swatch 1 with Ok must store
     * 0xfff44336 and show it on txt_digital_mins7 at once, and either way out must put 0xff00ff00
     * back. So the second pass starts from the same stored colour.
     */
    @Test
    public void pickedColourShowsAndCancelOrBackPutsTheEarlierOneBack() {
        prefs.setClock_color_value(0xff00ff00);
        for (boolean back : new boolean[]{false, true}) {
            DigitalWatchesActivity activity = open();
            activity.findViewById(R.id.ll_show_popup).performClick();
            pickColour(1, "Ok");
            assertEquals(0xfff44336, prefs.getClock_color_value());
            assertEquals(0xfff44336, ((TextView) activity.findViewById(R.id.txt_digital_mins7)).getCurrentTextColor());
            if (back) {
                activity.onBackPressed();
            } else {
                click(activity, "Cancel");
            }
            assertEquals(0xff00ff00, prefs.getClock_color_value());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * The arrays are parallel by card index: the card, the clock it must show, the font number and
     * the wallpaper name it stores. The stored style (n + 3) % 4 always differs from n, for
     * example n = 0 stores 3, so the click has to change it. rel_battery is hidden only for the
     * rel_s7 card.
     */
    @Test
    public void eachCardShowsItsClockAndStoresItsNumberFontAndWallpaperName() {
        int[] cards = {R.id.rel_s7, R.id.rel_s8, R.id.rel_digi, R.id.rel_digi_blue};
        int[] clocks = {R.id.new_digital_clock, R.id.new_digital_S8clock, R.id.DigitalClock01, R.id.digitalClock_show2};
        int[] fonts = {0, 2, 2, 1};
        String[] names = {"no7", "no8", "no", "no"};
        for (int n = 0; n < 4; n++) {
            prefs.setClock_selected_number((n + 3) % 4);
            DigitalWatchesActivity activity = open();
            activity.findViewById(cards[n]).performClick();
            assertEquals(clocks[n], shownClock(activity));
            assertEquals(n == 0 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.rel_battery).getVisibility());
            assertEquals(fonts[n], prefs.getClock_font_number());
            assertEquals(names[n], StaticValues.digiClockName);
            click(activity, "Apply");
            assertEquals(n, prefs.getClok_selected_number());
        }
    }

    /**
     * Stored 6 lies outside 0 to 3 and must show digitalClock_show2 like style 3; Apply then
     * stores Math.min(6, 3) = 3. tv_date is hidden only for style 0, and DigitalClock0 takes the
     * stored colour in every case.
     */
    @Test
    public void openingShowsTheStoredStyleAndColourAndApplyKeepsIt() {
        prefs.setClock_color_value(0xff2196f3);
        int[] stored = {0, 1, 2, 3, 6};
        int[] clocks = {R.id.new_digital_clock, R.id.new_digital_S8clock, R.id.DigitalClock01,
                R.id.digitalClock_show2, R.id.digitalClock_show2};
        for (int i = 0; i < stored.length; i++) {
            prefs.setClock_selected_number(stored[i]);
            DigitalWatchesActivity activity = open();
            assertEquals(clocks[i], shownClock(activity));
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.tv_date).getVisibility());
            assertEquals(0xff2196f3, ((TextView) activity.findViewById(R.id.DigitalClock0)).getCurrentTextColor());
            click(activity, "Apply");
            assertEquals(Math.min(stored[i], 3), prefs.getClok_selected_number());
        }
    }

    /**
     * Calls set_clocks_list directly with analog number 5, reaching the activity's package-visible
     * fields; R.id.clock must then be the only visible clock, replacing the style 1 clock shown on
     * open.
     */
    @Test
    public void analogStyleReplacesTheShownDigitalClock() {
        prefs.setClock_selected_number(1);
        DigitalWatchesActivity activity = open();
        activity.watchSetting_Class_obj.set_clocks_list(5, activity.linearLayout_clock, activity);
        assertEquals(R.id.clock, shownClock(activity));
    }

    /**
     * Cancel in the colour dialog must leave the stored 0xff00ff00 untouched, while Default stores
     * 0xffffffff without Ok.
     */
    @Test
    public void colourDialogDefaultStoresWhiteAndItsCancelStoresNothing() {
        prefs.setClock_color_value(0xff00ff00);
        DigitalWatchesActivity activity = open();
        activity.findViewById(R.id.ll_show_popup).performClick();
        pickColour(3, "Cancel");
        assertEquals(0xff00ff00, prefs.getClock_color_value());
        activity.findViewById(R.id.ll_show_popup).performClick();
        pickColour(3, "Default");
        assertEquals(0xffffffff, prefs.getClock_color_value());
    }
}
