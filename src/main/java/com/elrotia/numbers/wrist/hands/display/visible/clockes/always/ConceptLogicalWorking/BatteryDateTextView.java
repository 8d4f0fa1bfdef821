/*
 * A TextView that draws its text in a font read from the app's assets.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BatteryDateTextView extends TextView {

    /**
     * The font is static, so the file is parsed once per process and shared by every instance. All
     * constructors chain to the three-argument one, which loads the font on first use.
     */
    private static Typeface mTypeface;

    public BatteryDateTextView(Context context) {
        this(context, null);
    }

    public BatteryDateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryDateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(
                    context.getAssets(),
                    "AGENCYR.TTF");
        }
        setTypeface(mTypeface);
    }

}
