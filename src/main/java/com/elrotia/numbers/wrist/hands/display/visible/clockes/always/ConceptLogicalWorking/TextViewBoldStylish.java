/*
 * A TextView that always draws its text in a bold font read from the app's assets.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBoldStylish extends TextView {

    /**
     * Static, so the asset is decoded on the first construction and reused by every later
     * instance; every constructor chains to the three-argument one.
     */
    private static Typeface mTypeface;

    public TextViewBoldStylish(Context context) {
        this(context, null);
    }

    public TextViewBoldStylish(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewBoldStylish(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(
                    context.getAssets(),
                    "Montserrat-Bold.ttf");
        }
        setTypeface(mTypeface);
    }

}
