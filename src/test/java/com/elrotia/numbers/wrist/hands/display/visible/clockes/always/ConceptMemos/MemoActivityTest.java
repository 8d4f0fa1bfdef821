/*
 * Drives the memo settings screen under Robolectric and checks that its controls write to the
 * shared preference store and update what the screen shows. Each test may seed preferences, builds
 * a fresh activity, clicks views by id, and then reads both the preference getters and the
 * on-screen state. The tests cover the memo on/off toggle, the memo text panel with apply and
 * cancel, and the size slider panel with OK and cancel. The activity and the test use one
 * preference store, so a value set before the activity is built is the value it shows on start.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoActivityTest {
    /**
     * Reads and writes the same preferences the activity uses, so a test can seed values before
     * launch and check them after clicks.
     */
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        // Built on the Robolectric application, which starts fresh for each test, so stored values
        // come from the defaults plus what the test sets.
        prefs = new SharedPreferenceCustom(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the drawable resource id a view's background was inflated from, so the toggle image
     * can be compared with R.drawable ids instead of with Drawable objects.
     */
    private static int image(Activity a, int id) {
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void toggleFlipsMemoAndItsImage() {
        // The first launch shows toggle_on, so memo is on by default; each click then flips both
        // the stored flag and the image.
        Activity a = Robolectric.buildActivity(MemoActivity.class).setup().get();
        assertEquals(R.drawable.toggle_on, image(a, R.id.btn_memo));
        click(a, R.id.btn_memo);
        assertEquals(false, prefs.getMemoenable());
        assertEquals(R.drawable.toggle_off, image(a, R.id.btn_memo));
        click(a, R.id.btn_memo);
        assertEquals(true, prefs.getMemoenable());
        assertEquals(R.drawable.toggle_on, image(a, R.id.btn_memo));

        // Sets the flag directly and builds a new activity, which shows that the image is read
        // from the stored value at start and is not carried over from the earlier clicks.
        prefs.setMemoenable(false);
        assertEquals(R.drawable.toggle_off, image(Robolectric.buildActivity(MemoActivity.class).setup().get(), R.id.btn_memo));
    }

    @Test
    public void textApplyStoresItAndEmptyStoresEmpty() {
        // Seeded before launch, so the text shown at start proves the activity reads the store
        // when it opens.
        prefs.setClock_memo_tetx("old");
        Activity a = Robolectric.buildActivity(MemoActivity.class).setup().get();
        TextView shown = a.findViewById(R.id.txt_memos);
        EditText edit = a.findViewById(R.id.edt_memo);
        View panel = a.findViewById(R.id.rel_charg_opt);
        assertEquals("old", shown.getText().toString());

        click(a, R.id.rel_Text);
        assertEquals(View.VISIBLE, panel.getVisibility());
        edit.setText("Buy milk");
        // Cancel throws away the typed Buy milk: the store still holds old.
        click(a, R.id.btn_memo_cancel);
        assertEquals("old", prefs.getClock_memo_tetx());

        click(a, R.id.btn_charg_opt);
        // Apply stores the field's current text, shows it in the memo view and hides the panel
        // again.
        click(a, R.id.btn_memo_apply);
        assertEquals("Buy milk", prefs.getClock_memo_tetx());
        assertEquals("Buy milk", shown.getText().toString());
        assertEquals(View.GONE, panel.getVisibility());

        click(a, R.id.rel_Text);
        // An empty field is stored and shown as the empty string; it is neither rejected nor
        // replaced by the old value.
        edit.setText("");
        click(a, R.id.btn_memo_apply);
        assertEquals("", prefs.getClock_memo_tetx());
        assertEquals("", shown.getText().toString());
    }

    @Test
    public void sizeOkStoresSliderAndCancelKeepsStored() {
        // A stored size of 40 must appear both as the slider's progress and as the label text 40
        // %.
        prefs.setClock_memo_size(40);
        Activity a = Robolectric.buildActivity(MemoActivity.class).setup().get();
        View panel = a.findViewById(R.id.rel_brightness);
        SeekBar bar = a.findViewById(R.id.seekBar);
        TextView percent = a.findViewById(R.id.txtPercentage);

        click(a, R.id.rel_size);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(40, bar.getProgress());
        assertEquals("40 %", percent.getText().toString());
        // OK with the slider untouched stores the same 40.
        click(a, R.id.btn_upd_dok);
        assertEquals(40, prefs.getClock_memo_size());

        click(a, R.id.rel_size);
        // The label follows the slider as it moves: a progress of 65 reads 65 %.
        bar.setProgress(65);
        assertEquals("65 %", percent.getText().toString());
        click(a, R.id.btn_upd_dok);
        assertEquals(65, prefs.getClock_memo_size());
        assertEquals(View.GONE, panel.getVisibility());

        click(a, R.id.btn_brightness);
        bar.setProgress(90);
        // A move to 90 followed by cancel leaves the stored 65.
        click(a, R.id.btn_upd_dcancel);
        assertEquals(65, prefs.getClock_memo_size());

        // Reopened after a cancelled drag: the stored size shows, and OK keeps it.
        click(a, R.id.rel_size);
        assertEquals(65, bar.getProgress());
        click(a, R.id.btn_upd_dok);
        assertEquals(65, prefs.getClock_memo_size());
    }
}
