package com.elrotia.numbers.wrist.hands.display.visible.clockes.always;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Finds views by their text and drives the colour dialog the way a user does. */
public class PickerTestViews {

    /** Clicks the view showing this text (the layouts' buttons have no id). */
    public static void click(Activity activity, String text) {
        // Search starts at the decor view. If no view has the text, find returns null and
        // performClick throws.
        find(activity.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the open colour dialog: taps a swatch, then a button. */
    public static void pickColour(int swatch, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((GridLayout) find(root, GridLayout.class)).getChildAt(swatch).performClick();
        find(root, button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first match in child order. A Class matches any instance
     * of it, and any other value must equal a TextView's text exactly. Gives null when nothing
     * matches.
     */
    static View find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
