package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches.HandClockView;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Live wallpaper service whose engine redraws an analog clock (dial, hour and minute hands) once
 * per minute, using the drawables saved by SelectAmoledWallpaperActivity.
 */
public class RoundClockWallpaperService extends WallpaperService
{

    @Override
    public Engine onCreateEngine()
    {
        return new RoundWallpaperEngine();
    }

/**
 * One engine per shown wallpaper; width and height come from saved preferences in
 * onSurfaceChanged.
 */
public class RoundWallpaperEngine extends Engine
{
    SharedPreferenceCustom sharedPreference_obj;
    int width;
    int height;

    @Override
    public void onCreate(SurfaceHolder holder)
    {
        super.onCreate(holder);
        // Reads the names of the dial and hand drawables saved for the round wallpaper.
        sharedPreference_obj = new SharedPreferenceCustom(RoundClockWallpaperService.this);
    }

    /**
     * Main-looper handler: message 0 draws one frame and, while the wallpaper is visible,
     * schedules the next one at the start of the next minute.
     */
    Handler update = new Handler( Looper.getMainLooper() )
    {
        @Override
        public void handleMessage( Message msg )
        {
            if( msg.what == 0 )
            {
                Draw();
                // Rescheduled only while visible; onVisibilityChanged starts the loop again.
                if( isVisible() )
                {
                    // At 10:15:42.300 the remainder is 42300 ms, so the next draw comes 17700 ms
                    // later, at the start of the next minute.
                    final long delayUntilNextMinute = TimeUnit.MINUTES.toMillis(1);
                    update.sendEmptyMessageDelayed(0, delayUntilNextMinute - (System.currentTimeMillis() % delayUntilNextMinute));
                }
            }
        }
    };

    public void Draw()
    {
        final SurfaceHolder holder = getSurfaceHolder();
        // lockCanvas can return null when the surface is not ready; drawing and unlocking are then
        // skipped.
        Canvas c = holder.lockCanvas();
        if (c != null)
        {
            // Clears to transparent so the hands of the earlier frame do not remain.
            c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            drawRoundClock(c);
            holder.unlockCanvasAndPost(c);
        }
    }

    /**
     * Draws the saved dial and hands centred on the screen, the dial scaled to 3/4 of the screen
     * width; the hands keep their proportions to the dial and point at 12 before being turned.
     */
    void drawRoundClock(Canvas canvas)
    {
        Drawable dial = getDrawableByName(sharedPreference_obj.getDialWallpaper());
        Calendar calendar = Calendar.getInstance();
        // Whole minutes only, matching the once-a-minute redraw. At 4:45 the hour is 4.75, so the
        // hour hand turns 142.5 degrees.
        float minute = calendar.get(Calendar.MINUTE);
        float hour = calendar.get(Calendar.HOUR) + minute / 60f;
        // With SCREEN_WIDTH 1080 and a dial 540 wide, scale = 3240 / 4 / 540 = 1.5, giving a dial
        // 810 pixels wide.
        float scale = width * 3 / 4f / dial.getIntrinsicWidth();
        canvas.translate(width / 2f, height / 2f);
        canvas.scale(scale, scale);
        HandClockView.drawHand(canvas, dial, 0);
        HandClockView.drawHand(canvas, getDrawableByName(sharedPreference_obj.getHourWallpaper()), hour * 30);
        HandClockView.drawHand(canvas, getDrawableByName(sharedPreference_obj.getMinuteWallpaper()), minute * 6);
    }

    Drawable getDrawableByName(String name)
    {
        // The name must match a drawable in this package; getIdentifier gives 0 for an unknown
        // name, and loading id 0 fails.
        return getResources().getDrawable(getResources().getIdentifier(name, "drawable", getPackageName()));
    }

    @Override
    public void onVisibilityChanged( boolean visible )
    {
        // Redraws at once when shown; stops the minute loop while hidden.
        if( visible )
        {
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
        // Like the digital wallpaper, layout uses the screen size saved in preferences, not the
        // surface size passed in; both default to 1 if not saved.
        this.width = getSharedPreferences("ScreenDimPref",MODE_PRIVATE).getInt("SCREEN_WIDTH",1);
        this.height = getSharedPreferences("ScreenDimPref",MODE_PRIVATE).getInt("SCREEN_HEIGHT",1);
        // Draws at once with the new size rather than waiting for the next minute.
        Draw();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder)
    {
        // Stops scheduled draws so none runs against a destroyed surface.
        update.removeMessages(0);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        update.removeMessages(0);
    }
}

}
