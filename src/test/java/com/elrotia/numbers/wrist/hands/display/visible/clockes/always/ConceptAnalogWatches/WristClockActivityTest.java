/*
 * Robolectric tests for WristClockActivity's four analog faces. Face index 0 to 3 maps to stored
 * clock number 4 + index, and CARDS, FACES and DIALS hold the card, view and dial drawable for
 * each index. setUp resets previewClockName and HandClockView.isAnalogClockColor because both are
 * static and would otherwise carry over between tests. The last test checks that the clock screen
 * layout picks the same dials for the same stored numbers.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches;

import static com.elrotia.numbers.wrist.hands.display.visible.clockes.always.PickerTestViews.click;
import static com.elrotia.numbers.wrist.hands.display.visible.clockes.always.PickerTestViews.pickColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.LinearLayout;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.SelectAmoledWallpaperActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.ClockesSettingClass;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WristClockActivityTest {
    /**
     * Parallel arrays by face index: card i must show FACES[i], store 4 + i, and make
     * set_clocks_list(4 + i) load DIALS[i] as its dial.
     */
    private static final int[] CARDS = {R.id.rel_digi_blue, R.id.rel_digi, R.id.rel_s7, R.id.rel_s8};
    private static final int[] FACES = {R.id.clock, R.id.clock5, R.id.clock6, R.id.clock7};
    private static final int[] DIALS = {R.drawable.flat_analog_simple_clock, R.drawable.flat_face_red,
            R.drawable.custom_clock, R.drawable.flat_face};
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        prefs = new SharedPreferenceCustom(RuntimeEnvironment.getApplication());
        StaticValues.previewClockName = "digital";
        HandClockView.isAnalogClockColor = false;
    }

    private static WristClockActivity open() {
        return Robolectric.buildActivity(WristClockActivity.class).setup().get();
    }

    /**
     * Each of the four faces is checked, so the given face must be VISIBLE and every other one
     * GONE.
     */
    private static void assertShown(WristClockActivity activity, int face) {
        for (int i = 0; i < 4; i++) {
            assertEquals(i == face ? View.VISIBLE : View.GONE, activity.findViewById(FACES[i]).getVisibility());
        }
    }

    @Test
    public void faceCardAndApplyStoreTheFaceAndOpenThePreview() {
        for (int i = 0; i < 4; i++) {
            // 4 + (i + 1) % 4 stores a face other than the one clicked; for i = 3 it stores 4
            // while card 3 picks 7.
            prefs.setClock_selected_number(4 + (i + 1) % 4);
            prefs.setSideClock(true);
            prefs.setPictureClock(true);
            WristClockActivity activity = open();
            activity.findViewById(CARDS[i]).performClick();
            assertShown(activity, i);
            click(activity, "Apply");
            assertEquals(4 + i, prefs.getClok_selected_number());
            assertFalse(prefs.getSideClock());
            assertFalse(prefs.getPictureClock());
            assertEquals("analog", StaticValues.previewClockName);
            assertEquals(SelectAmoledWallpaperActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Ok on swatch 2 must store 0xffe91e63, set isAnalogClockColor, and tint mDial on all four
     * faces, hidden ones too, with a MULTIPLY filter. Cancel or Back must then put 0xff00ff00
     * back.
     */
    @Test
    public void pickedTintGoesOnEveryDialAndCancelOrBackPutsTheEarlierColourBack() {
        prefs.setClock_color_value(0xff00ff00);
        for (boolean back : new boolean[]{false, true}) {
            WristClockActivity activity = open();
            activity.findViewById(R.id.ll_show_popup).performClick();
            pickColour(2, "Ok");
            assertEquals(0xffe91e63, prefs.getClock_color_value());
            assertTrue(HandClockView.isAnalogClockColor);
            for (int face : FACES) {
                assertEquals(new PorterDuffColorFilter(0xffe91e63, PorterDuff.Mode.MULTIPLY),
                        ((HandClockView) activity.findViewById(face)).mDial.getColorFilter());
            }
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
     * Stored 0 lies outside 4 to 7 and falls back to face Math.min(4, 3) = 3, so Apply stores 7.
     * The flag is true for even i, so the tint is expected only then; for i = 1 mDial must have no
     * colour filter.
     */
    @Test
    public void openingShowsTheStoredFaceTintedOnlyOnceAColourWasPicked() {
        prefs.setClock_color_value(0xff3f51b5);
        int[] stored = {4, 5, 6, 7, 0};
        for (int i = 0; i < stored.length; i++) {
            int face = Math.min(i, 3);
            prefs.setClock_selected_number(stored[i]);
            HandClockView.isAnalogClockColor = i % 2 == 0;
            WristClockActivity activity = open();
            assertShown(activity, face);
            HandClockView dial = activity.findViewById(FACES[face]);
            if (HandClockView.isAnalogClockColor) {
                assertEquals(new PorterDuffColorFilter(0xff3f51b5, PorterDuff.Mode.MULTIPLY), dial.mDial.getColorFilter());
            } else {
                assertNull(dial.mDial.getColorFilter());
            }
            click(activity, "Apply");
            assertEquals(4 + face, prefs.getClok_selected_number());
        }
    }

    /**
     * Inflates the clock screen layout apart from the activity and calls set_clocks_list on it.
     * There every analog number shows R.id.clock and hides new_digital_clock, so the face can only
     * be told apart through the static colDial, which setClock_drawables writes.
     */
    @Test
    public void storedFaceNumberGivesTheClockScreenTheSameDialAsThePicker() {
        WristClockActivity activity = open();
        LinearLayout clocks = (LinearLayout) activity.getLayoutInflater()
                .inflate(R.layout.content_fragment_amoloed, null).findViewById(R.id.linear_clock);
        for (int i = 0; i < 4; i++) {
            new ClockesSettingClass().set_clocks_list(4 + i, clocks, activity);
            assertEquals(DIALS[i], HandClockView.colDial);
            assertEquals(View.VISIBLE, clocks.findViewById(R.id.clock).getVisibility());
            assertEquals(View.GONE, clocks.findViewById(R.id.new_digital_clock).getVisibility());
        }
    }
}
