/*
 * Turns a stored font number into a Typeface. Numbers 0, 1 and 2 load bundled asset fonts, and any
 * other number falls back to the system monospace font.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept;

import android.content.Context;
import android.graphics.Typeface;

public class DigitalClockStyle
{


    // this will set the font type of the clock
public Typeface set_fonts_list(Context ctx,int pos)
{
    Typeface type = null ;
    if(pos==0)
    {
        // createFromAsset builds a new Typeface on every call, so repeated clock switches load the
        // font file again.
        type = Typeface.createFromAsset(ctx.getAssets(),"AGENCYR.TTF");
    }
    else if(pos==1)
    {
        type = Typeface.createFromAsset(ctx.getAssets(),"DS-DIGII.TTF");

    }

    else if(pos==2)
    {
        type = Typeface.createFromAsset(ctx.getAssets(),"bugfast.otf");

    }

    else {
        type=Typeface.MONOSPACE;
    }
    return type;
}

}
