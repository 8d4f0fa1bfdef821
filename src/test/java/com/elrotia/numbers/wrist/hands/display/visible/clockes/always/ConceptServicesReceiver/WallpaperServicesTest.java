/*
 * Drives the round and digital wallpaper engines under Robolectric with native graphics, then
 * counts and samples the pixels each frame leaves in one 400×600 bitmap. setUp stores those
 * dimensions as the screen size, so the engines draw to the bitmap's size and not to the 1080×1920
 * surface size the tests pass to onSurfaceChanged. Each engine is an anonymous subclass whose
 * getSurfaceHolder returns a proxy holder and whose isVisible reads the visible field. Every
 * lockCanvas on that proxy increments frames and clears the bitmap to blue, so frames counts draws
 * and each pixel check sees only the latest frame.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.Calendar;

/** Both live wallpapers: what a frame draws from the stored settings, and when frames are drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperServicesTest {
    /**
     * W and H match both the stored screen size and the bitmap. The three BATTERY_ values are the
     * exact ARGB colours the digital engine is expected to fill its battery icon with at high,
     * middle and low levels; they are matched pixel for pixel by count.
     */
    private static final int W = 400, H = 600, BATTERY_100 = 0xff43a047, BATTERY_60 = 0xfffdd835, BATTERY_20 = 0xffe53935;
    private final Bitmap frame = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
    /**
     * Incremented by every lockCanvas across all engines built in one test. That is why the last
     * digital test reaches 8: one frame from onSurfaceChanged, five shows, then a final show and
     * one minute tick.
     */
    private int frames;
    /**
     * Backs isVisible for both engines; tests set it before calling onVisibilityChanged so the
     * engine's own visibility check agrees with the callback argument.
     */
    private boolean visible;
    // The engine gets no surface here; this holder hands out a canvas on the frame bitmap.
    private final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> {
                // Only lockCanvas is answered. Every other holder call returns null, which suits
                // only methods returning void or an object, since a proxy that returns null for a
                // primitive result throws.
                if (method.getName().equals("lockCanvas")) {
                    frames++;
                    // The frame starts as opaque blue, so a pixel reading Color.TRANSPARENT proves
                    // the engine cleared it in this frame.
                    frame.eraseColor(Color.BLUE);
                    return new Canvas(frame);
                }
                return null;
            });
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the engines built later in each test already see these
        // dimensions.
        context.getSharedPreferences("ScreenDimPref", 0).edit().putInt("SCREEN_WIDTH", W).putInt("SCREEN_HEIGHT", H).commit();
        prefs = new SharedPreferenceCustom(context);
    }

    private RoundClockWallpaperService.RoundWallpaperEngine roundEngine() {
        RoundClockWallpaperService service = Robolectric.setupService(RoundClockWallpaperService.class);
        // service.new binds the inner engine class to this service instance. The two overrides
        // route drawing to the bitmap and visibility to the field.
        RoundClockWallpaperService.RoundWallpaperEngine engine = service.new RoundWallpaperEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }

            @Override
            public boolean isVisible() {
                return visible;
            }
        };
        // onCreate is called by hand because no wallpaper system attaches the engine here.
        engine.onCreate(holder);
        return engine;
    }

    private DigitalClocksServiceWallpapers.MyWallpaperEngine digitalEngine() {
        DigitalClocksServiceWallpapers service = Robolectric.setupService(DigitalClocksServiceWallpapers.class);
        DigitalClocksServiceWallpapers.MyWallpaperEngine engine = service.new MyWallpaperEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }

            @Override
            public boolean isVisible() {
                return visible;
            }
        };
        engine.onCreate(holder);
        return engine;
    }

    /**
     * Exact ARGB match over all 240,000 pixels; anti-aliased edges blend with the blue and are not
     * counted, so the tests' thresholds are only lower bounds.
     */
    private int count(int colour) {
        int n = 0;
        for (int x = 0; x < W; x++) {
            for (int y = 0; y < H; y++) {
                if (frame.getPixel(x, y) == colour) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Colour at distance r from the centre, in the direction the clock's hand points at degrees. */
    private int at(double degrees, double r) {
        // Degrees run clockwise from twelve o'clock: sin gives the x offset and minus cos the y
        // offset because screen y grows downward. For example, at(90, 100) reads pixel (300, 300),
        // 100 px right of the centre (200, 300).
        double a = Math.toRadians(degrees);
        return frame.getPixel((int) Math.round(W / 2.0 + r * Math.sin(a)), (int) Math.round(H / 2.0 - r * Math.cos(a)));
    }

    @Test
    public void roundFrameDrawsStoredDialAndHandsAtTheTime() {
        prefs.setDialWallpaper("flat_face_red");
        prefs.setHourWallpaper("flat_hour_hand");
        prefs.setMinuteWallpaper("flat_minute_hand");
        RoundClockWallpaperService.RoundWallpaperEngine engine = roundEngine();
        Calendar now;
        // Redraws until the minute is the same before and after a draw, so angles computed from
        // now match the drawn hands even if the test straddles a minute boundary.
        do {
            now = Calendar.getInstance();
            engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        } while (Calendar.getInstance().get(Calendar.MINUTE) != now.get(Calendar.MINUTE));
        // The minute hand moves 6° per minute; the hour hand moves 30° per hour plus minute/12.
        // For example, 3:20 gives 120° and 90 + 10 = 100°.
        float minute = now.get(Calendar.MINUTE) * 6, hour = now.get(Calendar.HOUR) * 30 + minute / 12;
        // The dial fills 3/4 of the stored width (radius ~147 px); the hour hand reaches 75 px, the minute hand 112 px.
        assertEquals(0xffc62828, at(minute + 90, 135));
        // Points 100 px along the minute hand and 60 px along the hour hand lie within the hands'
        // reach, so both must be black.
        assertEquals(Color.BLACK, at(minute, 100));
        assertEquals(Color.BLACK, at(hour, 60));
        // The corner and a point 160 px out both lie off the dial, so they must read transparent,
        // not blue.
        assertEquals(Color.TRANSPARENT, frame.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, at(minute, 160));
    }

    /** Whether the next frame is due within a minute (the engines align it to the next minute by the wall clock). */
    private boolean frameDueWithinAMinute() {
        // getNextScheduledTaskTime is the uptime of the earliest task on the paused main looper;
        // with no task it is zero, which makes the delay negative and the check false.
        long in = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        return in > 0 && in <= 60000;
    }

    @Test
    public void roundEngineDrawsEachMinuteOnlyWhileVisible() {
        RoundClockWallpaperService.RoundWallpaperEngine engine = roundEngine();
        visible = true;
        // idle runs whatever the show queued before the first frame is counted.
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frames);
        assertTrue(frameDueWithinAMinute());
        // runToNextTask advances the clock to the minute tick and runs it, giving frame 2, after
        // which message 0 must be queued again.
        shadowOf(Looper.getMainLooper()).runToNextTask();
        assertEquals(2, frames);
        assertTrue(engine.update.hasMessages(0));
        visible = false;
        // Hiding must remove the pending tick, so nothing is drawn while invisible.
        engine.onVisibilityChanged(false);
        assertFalse(engine.update.hasMessages(0));
        visible = true;
        engine.onVisibilityChanged(true);
        // Showing again draws at once as frame 3, without waiting for the minute.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, frames);
        engine.onSurfaceDestroyed(holder);
        assertFalse(engine.update.hasMessages(0));
    }

    @Test
    public void digitalFrameDrawsClockInStoredColourAndBatteryPerSetting() {
        // The clock colour equals no battery constant, so counting it measures the clock alone;
        // style "no" with battery on at 95 % should show the high-level icon.
        prefs.setClock_color_value(0xff00ff00);
        prefs.setDigiClockName("no");
        prefs.setBabttery_status(true);
        prefs.setBatteryLevel(95);
        DigitalClocksServiceWallpapers.MyWallpaperEngine engine = digitalEngine();
        // Each onSurfaceChanged draws one frame from the current preferences, so changes made
        // between calls show on the next draw without a new engine.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertTrue(count(0xff00ff00) > 200);
        assertTrue(count(BATTERY_100) > 100);

        // At 60 % the middle colour appears and no high-colour pixel may remain.
        prefs.setBatteryLevel(60);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertTrue(count(BATTERY_60) > 50);
        assertEquals(0, count(BATTERY_100));

        // With battery status off no icon colour remains, while the clock is still drawn.
        prefs.setBabttery_status(false);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertEquals(0, count(BATTERY_60));
        assertTrue(count(0xff00ff00) > 200);
    }

    @Test
    public void digitalBatteryIconAtLowLevelsKeepsItsSize() {
        prefs.setDigiClockName("no");
        prefs.setBabttery_status(true);
        prefs.setBatteryLevel(25);
        DigitalClocksServiceWallpapers.MyWallpaperEngine engine = digitalEngine();
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        // The 25 % icon's pixel count becomes the reference size for the lower levels.
        int icon = count(BATTERY_20);
        assertTrue(icon > 10);
        // At 10 % and below, each minute's frame and a new wallpaper's first one draw it alike.
        prefs.setBatteryLevel(10);
        // Three redraws on one engine stand for three minute ticks; each must give exactly the
        // reference count, so repeated drawing neither grows nor shrinks the icon.
        for (int minute = 0; minute < 3; minute++) {
            engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
            assertEquals(icon, count(BATTERY_20));
        }
        // A brand-new engine's first frame must match as well.
        digitalEngine().onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertEquals(icon, count(BATTERY_20));
    }

    @Test
    public void digitalStylesKeepTheirOwnBatteryRules() {
        prefs.setClock_color_value(0xff00ff00);
        prefs.setBatteryLevel(95);
        // Style "no8" follows the battery setting like "no": icon when on, none when off, clock
        // pixels throughout.
        prefs.setDigiClockName("no8");
        prefs.setBabttery_status(true);
        DigitalClocksServiceWallpapers.MyWallpaperEngine engine = digitalEngine();
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertTrue(count(BATTERY_100) > 100);
        prefs.setBabttery_status(false);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertEquals(0, count(BATTERY_100));
        assertTrue(count(0xff00ff00) > 200);
        // The "no7" style always draws its own white battery icon instead of the level's.
        prefs.setDigiClockName("no7");
        prefs.setBabttery_status(true);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        assertEquals(0, count(BATTERY_100));
        assertTrue(count(0xff00ff00) > 200);
    }

    @Test
    public void digitalEngineDrawsOnEveryShowAndStopsWhenHiddenOrDestroyed() {
        DigitalClocksServiceWallpapers.MyWallpaperEngine engine = digitalEngine();
        // This first draw is frame 1; each of the five shows below adds exactly one, so frames
        // equals i.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        // Shows are counted up to four in a preference; drawing goes on past that, and stops while hidden.
        for (int i = 2; i <= 6; i++) {
            visible = true;
            engine.onVisibilityChanged(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, frames);
            assertTrue(frameDueWithinAMinute());
            visible = false;
            engine.onVisibilityChanged(false);
            assertFalse(engine.update.hasMessages(0));
        }
        visible = true;
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The final show draws frame 7 and the minute tick run here draws frame 8.
        shadowOf(Looper.getMainLooper()).runToNextTask();
        assertEquals(8, frames);
        engine.onSurfaceDestroyed(holder);
        assertFalse(engine.update.hasMessages(0));
    }
}
