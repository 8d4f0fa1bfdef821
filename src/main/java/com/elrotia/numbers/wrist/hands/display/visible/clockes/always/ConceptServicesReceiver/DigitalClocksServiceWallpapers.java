/*
 * A live wallpaper whose engine draws a digital clock, the date and a battery indicator, redrawing
 * at each whole minute while visible. Every drawing setting comes from SharedPreferenceCustom: the
 * stored clock name picks one of three layouts ("no7", "no8", or horizontal for anything else),
 * and color, font, size, position and the battery toggle are read on each frame. onSurfaceChanged
 * builds the shared paint and draws once. onVisibilityChanged starts or stops a main-looper
 * handler that calls Draw. Draw sets MoveX, MoveY and bitmapBattery for the helpers, so handsPaint
 * must exist, via a surface change, before any frame succeeds.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.SurfaceHolder;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.DigitalClockStyle;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Hands each wallpaper instance a new MyWallpaperEngine; all drawing state lives in the engine.
 */
public class DigitalClocksServiceWallpapers extends WallpaperService
{


    @Override
    public Engine onCreateEngine()
    {
        return new MyWallpaperEngine();
    }





/**
 * MoveX, MoveY and bitmapBattery are rewritten at the start of each Draw and read by the draw
 * helpers, so the helpers only give meaningful output when called from Draw.
 */
public class MyWallpaperEngine extends Engine
{
    private Random mRandom = new Random();
    Paint paint = new Paint();

    EmbossMaskFilter filter =
            new EmbossMaskFilter(new float[]{1,5,1},.5f,10,7.5f);
    TextToSpeech tts;
    MAnageBatteryStat batteryStatService_ob;
    SharedPreferenceCustom sharedPreference_obj;
    DigitalClockStyle fontsForDigitalClocks_obj;
    Paint handsPaint;
    Bitmap bitmapShader ,bitmapBattery,bitmapEmoji;
    int width;
    int height;
    Shader shader;
    Rect rectangle = new Rect();
    Date currentTime ;

    int MoveX , MoveY;
@Override
public void onCreate(SurfaceHolder holder)
{
    super.onCreate(holder);
    Log.i("iaminfg"," onCreate() = " );

    // Preferences, the font helper and the battery helper are created here, before any surface
    // callback, so Draw can read them.
    sharedPreference_obj=new SharedPreferenceCustom(DigitalClocksServiceWallpapers.this);

     fontsForDigitalClocks_obj= new DigitalClockStyle();

    batteryStatService_ob = new MAnageBatteryStat(DigitalClocksServiceWallpapers.this,null , sharedPreference_obj);

    Log.i("iaminfg","after onCreate() = " );


}

    MyWallpaperEngine()
{
    Log.i("iaminfg"," MyWallpaperEngine() = " );

    // Writes "1" under key "c" of the "cc" preferences each time an engine is built, resetting the
    // counter that onVisibilityChanged raises.
    getSharedPreferences("cc",MODE_PRIVATE).edit().putString("c", "1").apply();



    Log.i("iaminfg"," getSharedPreferences(cc) = " );
}
/**
 * Runs on the main looper; message 0 is the only one handled, and redrawing is started or stopped
 * only by sending or removing it.
 */
Handler update = new Handler( Looper.getMainLooper() )
{




    @Override
    public void handleMessage( Message msg )
    {
        if( msg.what == 0 )
        {
            Draw();

            if( isVisible() )
            {
                final long delayUntilNextMinute = TimeUnit.MINUTES.toMillis(1);
                // The delay is the time left to the next whole minute: if now mod 60000 is 45000
                // ms, the next draw comes 15000 ms later. Because it reschedules only while
                // visible, a hidden wallpaper ends the loop by itself.
                update.sendEmptyMessageDelayed(0, delayUntilNextMinute - (System.currentTimeMillis() % delayUntilNextMinute));
            }
        }
    }
};


/**
 * Renders one frame: locks the canvas, picks the battery icon from the stored level, clears to
 * transparent, computes size and position, then dispatches to one layout by the stored clock name.
 */
public void Draw()
{

    Log.i("iaminfg"," Canvas  =  Draw = " );


    final SurfaceHolder holder = getSurfaceHolder();
    Canvas c = null;
    int batteries=0;


    // lockCanvas can return null when the surface is not ready; then nothing is drawn and nothing
    // is unlocked.
    c = holder.lockCanvas();

    try
    {

        if (c != null)
        {

            Log.i("iaminfg"," service  =  up batteries = " );
            batteries=sharedPreference_obj.getBatteryLevel();
            // Picks the battery icon by level in steps of 20; 30 and below all take the lowest one.
            if (batteries>90)
            {
                bitmapBattery = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ic_battery_100", "drawable", getPackageName()));
            }
            else if (sharedPreference_obj.getBatteryLevel()>70)
            {
                bitmapBattery = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ic_battery_80", "drawable", getPackageName()));
            }
            else if (sharedPreference_obj.getBatteryLevel()>50)
            {
                bitmapBattery = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ic_battery_60", "drawable", getPackageName()));
            }
            else if (sharedPreference_obj.getBatteryLevel()>30)
            {
                bitmapBattery = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ic_battery_40", "drawable", getPackageName()));
            }
            else
            {
                bitmapBattery = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("ic_battery_20", "drawable", getPackageName()));
            }

            currentTime =Calendar.getInstance().getTime();
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // The size is the stored size plus the _25sdp dimension in pixels, so a stored size of
            // 0 still gives readable text.
            int digiClockSize = sharedPreference_obj.getWallpaperDigiSize() + getResources().getDimensionPixelSize(R.dimen._25sdp);
            Log.i("iaminfg"," service  =  WallpaperDigiSize = " +sharedPreference_obj.getWallpaperDigiSize());
            // The getters are passed a centre-based position: x is half the width minus one clock
            // size, y is half the height, both from the values loaded in onSurfaceChanged.
            MoveX=sharedPreference_obj.getWallpaperXPosDigi(width/2 - digiClockSize);
            MoveY=sharedPreference_obj.getWallpaperYPosDigi(height/2);
            Log.i("iamins"," time  = " +sharedPreference_obj.getDigiClockName());


            if (sharedPreference_obj.getDigiClockName().equals("no7"))
            {
                // This layout swaps in its own battery bitmap, which drawNote7Clock scales to a
                // third each way; drawBattery is not used here.
                bitmapBattery = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("battery_ic", "drawable", getPackageName()));
                drawNote7Clock(c,  currentTime , digiClockSize);

            }
            else if (sharedPreference_obj.getDigiClockName().equals("no8"))
            {
                drawVerticalClock(c,  currentTime , digiClockSize);
                drawDateVertical( c,  currentTime, digiClockSize);
                if ( sharedPreference_obj.getBabttery_status())
                {
                    // The icon sits under the date, whose baseline is MoveY + size + size/3; with
                    // size 90 that is MoveY+120, and the icon itself starts _4sdp lower.
                    drawBattery(c, (int) (MoveX + getResources().getDimension(R.dimen._12sdp)), MoveY + (digiClockSize + digiClockSize / 3));

                }


            }
            else
            {

                drawHorizontalClock(c,  currentTime , digiClockSize);
                Log.i("iamins"," time digi horizontal  = " +set_time( currentTime ));
                drawDate( c,  currentTime, digiClockSize);
                if (sharedPreference_obj.getBabttery_status())
                {
                    // With size 90 the icon lands at MoveX+45, MoveY+40, just right of the date's
                    // start at MoveX+35.
                    drawBattery(c, MoveX+digiClockSize / 2, MoveY+(digiClockSize / 3)+10 );
                }


            }


        }
    }
    catch (Throwable e)
    {
        // Any failure is logged here, including a null handsPaint before the first surface change,
        // and the canvas is still posted in finally.
        Log.i("iaminfg", " crash digi = " + e.getMessage());
    }
    finally
    {
        if (c != null)
        {
            // Only a canvas that was locked is posted, keeping lock and unlock paired.
            holder.unlockCanvasAndPost(c);

        }
    }



}




    /**
     * Draws "hh:mm" on one line at MoveX, MoveY; the color and fill style left on handsPaint carry
     * over to the date and battery drawn after it.
     */
    private void drawHorizontalClock(Canvas canvas, Date currentTime ,int clock_size)
    {



        handsPaint.setTypeface(fontsForDigitalClocks_obj.set_fonts_list(DigitalClocksServiceWallpapers.this ,sharedPreference_obj.getClock_font_number() ));
        handsPaint.setTextSize( clock_size );
        handsPaint.setColor(  sharedPreference_obj.getClock_color_value() );
        handsPaint.setStyle(Paint.Style.FILL);
        Log.i("aimnnfgd","service x= "+MoveX );
        Log.i("aimnnfgd","service y= "+MoveY );

        canvas.drawText(set_time(currentTime), MoveX, MoveY, handsPaint);

    }

    /**
     * Stacks the hour above the minutes, both shifted right by _12sdp, with the minutes one clock
     * size lower.
     */
    private void drawVerticalClock(Canvas canvas, Date currentTime ,int clock_size)
    {

        handsPaint.setColor(sharedPreference_obj.getClock_color_value() );
        handsPaint.setTypeface(fontsForDigitalClocks_obj.set_fonts_list(DigitalClocksServiceWallpapers.this ,sharedPreference_obj.getClock_font_number()));
        handsPaint.setTextSize( clock_size );
        handsPaint.setStyle(Paint.Style.FILL);

        SimpleDateFormat hh = new SimpleDateFormat("hh");
        SimpleDateFormat mm = new SimpleDateFormat("mm");

        String time_hh= hh.format(currentTime);
        String time_mm=mm.format(currentTime);

        canvas.drawText(time_hh, MoveX+getResources().getDimension(R.dimen._12sdp), MoveY, handsPaint);
        canvas.drawText(time_mm, MoveX+getResources().getDimension(R.dimen._12sdp), MoveY+clock_size, handsPaint);

    }

    /**
     * Switches the shared paint to the small _12sdp size and default typeface; the clock's color
     * stays.
     */
    private void drawDateVertical(Canvas canvas, Date currentTime ,int clock_size)
    {

        handsPaint.setStyle( Paint.Style.FILL_AND_STROKE );
        handsPaint.setTextSize( getResources().getDimensionPixelSize(R.dimen._12sdp) );
        handsPaint.setTypeface( null );


        canvas.drawText( set_date(currentTime), MoveX, MoveY+(clock_size + clock_size/3), handsPaint);

    }

    /**
     * Draws large hours at MoveX minus the saved size and smaller _30sdp minutes up and to the
     * right. Then, in white, it draws a weekday, a "dd MMM" date and the battery icon with its
     * percent, in a column at MoveX + saved size + _20sdp. The saved size is the raw stored value,
     * without the _25sdp added in Draw.
     */
    private void drawNote7Clock(Canvas canvas, Date currentTime ,int clock_size)
    {



             int saved_size= sharedPreference_obj.getWallpaperDigiSize();
            handsPaint.setColor(sharedPreference_obj.getClock_color_value());
            handsPaint.setTypeface(fontsForDigitalClocks_obj.set_fonts_list(DigitalClocksServiceWallpapers.this ,sharedPreference_obj.getClock_font_number()));
            handsPaint.setTextSize(   getResources().getDimensionPixelSize(R.dimen._45sdp)+saved_size );
            handsPaint.setStyle( Paint.Style.FILL );




            SimpleDateFormat hh = new SimpleDateFormat("hh");


            String time_hh= hh.format(currentTime);

            canvas.drawText(time_hh, MoveX-saved_size, MoveY, handsPaint);


            SimpleDateFormat mm = new SimpleDateFormat("mm");

            String time_mm=mm.format(currentTime);
            handsPaint.setTextSize( getResources().getDimensionPixelSize(R.dimen._30sdp));
            canvas.drawText(time_mm, MoveX+saved_size+getResources().getDimensionPixelSize(R.dimen._15sdp), MoveY-saved_size-getResources().getDimensionPixelSize(R.dimen._15sdp), handsPaint);
            // Clearing the shader and switching to white apply to everything drawn after this
            // point in the layout.
            handsPaint.setShader(null);


            handsPaint.setColor(Color.WHITE);              SimpleDateFormat dayMonth = new SimpleDateFormat("dd MMM");

            String realTime = dayMonth.format(currentTime);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EE");

            String realDay = simpleDateFormat.format(new Date());
            handsPaint.setTextSize( getResources().getDimensionPixelSize(R.dimen._8sdp) );

            canvas.drawText( realDay,MoveX+saved_size+getResources().getDimensionPixelSize(R.dimen._20sdp),MoveY-(getResources().getDimensionPixelSize(R.dimen._5sdp)+saved_size), handsPaint);
            canvas.drawText( realTime , MoveX+saved_size+getResources().getDimensionPixelSize(R.dimen._20sdp), MoveY-(saved_size-getResources().getDimensionPixelSize(R.dimen._5sdp)), handsPaint);


            // Reassigns bitmapBattery at a third of its size; Draw decodes it again each frame, so
            // it does not keep shrinking.
            bitmapBattery = Bitmap.createScaledBitmap(bitmapBattery, ((bitmapBattery.getWidth()) / 3), (bitmapBattery.getHeight()) / 3, false);
            Matrix m=new Matrix();
            m.setTranslate(MoveX+saved_size+getResources().getDimensionPixelSize(R.dimen._20sdp), MoveY-(saved_size-getResources().getDimensionPixelSize(R.dimen._7sdp)));
            canvas.drawBitmap(bitmapBattery, m, handsPaint);


            // The percent text follows the icon: x is the icon's left edge plus its scaled width
            // plus _3sdp.
            canvas.drawText(sharedPreference_obj.getBatteryLevel() + "%",(MoveX+saved_size+getResources().getDimensionPixelSize(R.dimen._20sdp) + (bitmapBattery.getWidth() + getResources().getDimensionPixelSize(R.dimen._3sdp))), MoveY-(saved_size-getResources().getDimensionPixelSize(R.dimen._17sdp)), handsPaint);





    }


    /**
     * The hue is drawn from 0 to 360 inclusive with full saturation and value, giving an opaque
     * pure color; 0 and 360 both give red.
     */
    protected int getRandomHSVColor()
    {
        float[] hsv = {mRandom.nextInt(361) , 1, 1};
        int color = Color.HSVToColor(255, hsv);
        return color;
    }

    /**
     * With clock size 100 the date is drawn at MoveX+40, MoveY+43, since 100/3 is 33 in integer
     * division.
     */
    private void drawDate(Canvas canvas, Date currentTime, int clock_size)
    {

        handsPaint.setStyle( Paint.Style.FILL_AND_STROKE );
        handsPaint.setTextSize( getResources().getDimensionPixelSize(R.dimen._12sdp) );
        handsPaint.setTypeface( null );

        canvas.drawText( set_date(currentTime), MoveX+(clock_size /2-10),  MoveY+(clock_size /3+10), handsPaint);

    }

    /**
     * Draws the icon at (Bx, By + _4sdp) and the stored level with "%" to its right, using
     * whatever paint state the preceding date drawing left.
     */
    void drawBattery(Canvas c, int Bx, int By)
    {

        // Scales to 1/3 of the width and 1/2 of the height, so the icon's aspect ratio changes. The
        // scaled copy is kept apart from bitmapBattery, so no later frame scales it again.
        Bitmap battery = Bitmap.createScaledBitmap(bitmapBattery, (bitmapBattery.getWidth() / 3), bitmapBattery.getHeight() / 2, false);
        Matrix m=new Matrix();
        m.setTranslate(Bx, By+getResources().getDimensionPixelSize(R.dimen._4sdp));
        c.drawBitmap(battery, m, handsPaint);

        c.drawText(sharedPreference_obj.getBatteryLevel() + "%",(Bx+(battery.getWidth() + getResources().getDimensionPixelSize(R.dimen._2sdp))), By+getResources().getDimensionPixelSize(R.dimen._18sdp), handsPaint);

    }

    /**
     * Scales the emoji bitmap to a _100sdp square, reassigning the field, and draws its top-left
     * at MoveX+10, MoveY.
     */
    void drawEmojiClock(Canvas c, Date currentTime)
    {




        bitmapEmoji = Bitmap.createScaledBitmap(bitmapEmoji, getResources().getDimensionPixelSize(R.dimen._100sdp), getResources().getDimensionPixelSize(R.dimen._100sdp), false);
        Matrix m=new Matrix();
        m.setTranslate(MoveX+10, MoveY);

        c.drawBitmap(bitmapEmoji, m, handsPaint);

    }








    /**
     * Returns the abbreviated weekday, a comma with no space, then the two-digit day and full
     * month name, in the default locale.
     */
    public String set_date( Date currentTime )
    {
        SimpleDateFormat dayMonth = new SimpleDateFormat("dd MMMM");
        String sample = dayMonth.format(currentTime);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("EE");
        String date1 = simpleDateFormat1.format(new Date());
        return ( date1+"," + sample );
    }

    /**
     * "hh" is 12-hour with a leading zero, so 13:05 becomes "01:05", with no AM/PM marker.
     */
    public String set_time( Date currentTime )
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm");
        String timeOnly = simpleDateFormat.format(currentTime);
        return (timeOnly);
    }


    /**
     * Joins the two-digit hour and minute with a newline.
     */
    public String set_Verticaltime(Date currentTime)
    {

        String time;
        SimpleDateFormat hh = new SimpleDateFormat("hh");
        SimpleDateFormat mm = new SimpleDateFormat("mm");

        String time_hh= hh.format(currentTime);
        String time_mm=mm.format(currentTime);
        time =time_hh+"\n"+time_mm;
        return time;

    }

    /**
     * On becoming visible, the stored counter goes up by one while below 4, so it stops at 4; then
     * a frame is drawn at once and the minute loop starts. On hiding, any pending redraw is
     * dropped.
     */
    @Override
    public void onVisibilityChanged( boolean chk )
    {
        int idx = Integer.parseInt( getSharedPreferences("cc", MODE_PRIVATE).getString("c", "1") );
        Log.e("iaminfg","onVisibilityChanged = "+String.valueOf(idx)+"  chk = "+chk);
        if( chk )
        {
            if( idx < 4 )
            {
                try
                {
                    ++idx;

                    getSharedPreferences("cc",MODE_PRIVATE).edit().putString("c",String.valueOf(idx)).apply();
                }
                catch( Exception | OutOfMemoryError e )
                {
                    e.printStackTrace();
                    // If storing the counter fails, pending redraws are removed and the method
                    // returns without drawing.
                    update.removeMessages(0);
                    return;
                }
            }
            update.sendEmptyMessage(0);
        }
            else
            {
                update.removeMessages(0);
            }


    }


    @Override
    public void onSurfaceChanged( SurfaceHolder holder, int format, int width, int height )
    {
        Log.e("iaminfg","SURFACE CHANGE");
        // The surface arguments are not used: width and height come from the "ScreenDimPref"
        // preferences and default to 1 when unset.
        this.width = getSharedPreferences("ScreenDimPref",MODE_PRIVATE).getInt("SCREEN_WIDTH",1);
        this.height = getSharedPreferences("ScreenDimPref",MODE_PRIVATE).getInt("SCREEN_HEIGHT",1);
        // handsPaint is created only here, so each surface change resets typeface, size and shader
        // before the immediate redraw.
        handsPaint = new Paint();

        // Enable paint flags
        int flags = handsPaint.getFlags();
        // Bitmap filtering and anti-aliasing smooth the scaled battery icons and the text edges.
        flags |= Paint.FILTER_BITMAP_FLAG;
        flags |= Paint.ANTI_ALIAS_FLAG;
        handsPaint.setFlags(flags);


        try
        {
            Draw();
        }
        catch (Exception | OutOfMemoryError e)
        {

            e.printStackTrace();
        }



    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder)
    {
        Log.e("iaminfg","SURFACE CREATE");
        super.onSurfaceCreated(holder);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder)
    {
        // Stops the minute loop so no Draw is queued against a destroyed surface.
        update.removeMessages(0);
        Log.e("iaminfg","SURFACE DESTROY");

    }




    @Override
    public void onDestroy()
    {
        // The battery helper is shut down before the engine's own teardown, and any redraw still
        // queued is removed afterwards.
        batteryStatService_ob.onDestory();
        super.onDestroy();
        update.removeMessages(0);
        Log.e("iaminfg","DESTROY");
    }
}

}
