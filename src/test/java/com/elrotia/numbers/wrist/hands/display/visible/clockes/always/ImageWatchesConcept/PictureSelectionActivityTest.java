/*
 * Exercises the picture-clock picker. Tapping the select button must launch an image GET_CONTENT
 * request, and the returned image is shown in iv_custom. Applying saves it as temp_pic.jpg in the
 * files directory and switches to the picture clock. Test images are solid-colour PNGs in the
 * cache directory, named by colour so different picks never overwrite each other. setUp resets the
 * static StaticValues flags that apply is expected to flip, since static state would otherwise
 * carry over between tests.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ConceptAppliedClockActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureSelectionActivityTest {
    private SharedPreferenceCustom prefs;

    @Before
    public void setUp() {
        prefs = new SharedPreferenceCustom(RuntimeEnvironment.getApplication());
        StaticValues.isPicClock = false;
        StaticValues.isSideClock = true;
    }

    /**
     * PNG at quality 100 is lossless, so colours read back exactly; the file Uri is what a picker
     * would return as data.
     */
    private static Uri png(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + color + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static Bitmap shown(Activity activity) {
        // Assumes iv_custom holds a BitmapDrawable; any other drawable makes the cast throw and
        // fails the test.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_custom)).getDrawable()).getBitmap();
    }

    private static PictureSelectionActivity open() {
        return Robolectric.buildActivity(PictureSelectionActivity.class).setup().get();
    }

    private static void pick(Activity activity, int resultCode, Intent data) {
        // Follows the real request path: click, check the started intent, deliver the result to
        // that same request, then idle so any posted loading ends before the caller inspects the
        // view.
        activity.findViewById(R.id.btn_sel_img).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        shadowOf(activity).receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void returnedImageShowsAndApplySavesItAsThePictureClock() throws Exception {
        // Switched on first so the test can see apply turn it off.
        prefs.setSideClock(true);
        PictureSelectionActivity activity = open();
        pick(activity, Activity.RESULT_OK, new Intent().setData(png(30, 20, Color.RED)));
        assertEquals(Color.RED, shown(activity).getPixel(15, 10));
        activity.findViewById(R.id.btn_apply_Picture).performClick();
        File saved = new File(activity.getFilesDir(), "temp_pic.jpg");
        assertEquals(saved.getAbsolutePath(), prefs.getImage_Path());
        Bitmap face = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The saved face must match the laid-out view's width, not the picked 30 px. The centre is
        // checked by a red-channel threshold rather than equality, leaving room for lossy
        // encoding.
        assertEquals(activity.findViewById(R.id.iv_custom).getWidth(), face.getWidth());
        assertTrue(Color.red(face.getPixel(face.getWidth() / 2, face.getHeight() / 2)) > 200);
        assertTrue(prefs.getPictureClock());
        assertFalse(prefs.getSideClock());
        assertTrue(StaticValues.isPicClock);
        assertFalse(StaticValues.isSideClock);
        // Apply ends by opening the applied-clock screen and finishing this one.
        assertEquals(ConceptAppliedClockActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** LEGACY: NATIVE BitmapFactory.decodeFile (used by onCreate) needs --add-opens java.base/java.io on Java 17. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void storedPictureShowsOnReopenAndACancelledOrEmptyPickKeepsIt() throws Exception {
        String path = png(30, 20, Color.BLUE).getPath();
        // Stored before the activity opens, so onCreate must load it; getCreatedFromPath proves
        // the shown bitmap came from that file.
        prefs.setImage_Path(path);
        PictureSelectionActivity activity = open();
        Bitmap shown = shown(activity);
        assertEquals(path, shadowOf(shown).getCreatedFromPath());
        // A cancelled result carrying an image, then an OK result with no data, must each leave
        // the very same bitmap instance shown.
        pick(activity, Activity.RESULT_CANCELED, new Intent().setData(png(8, 8, Color.GREEN)));
        assertSame(shown, shown(activity));
        pick(activity, Activity.RESULT_OK, null);
        assertSame(shown, shown(activity));
    }
}
