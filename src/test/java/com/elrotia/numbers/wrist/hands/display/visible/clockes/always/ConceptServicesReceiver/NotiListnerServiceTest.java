/*
 * Tests the notification listener service together with the clock screen that reads from it: the
 * list of active notifications, the detail view of a tapped entry, the clear commands and the
 * music bar's media buttons. Setup starts the listener, reports it as a running service, and
 * installs a music player that opens audio files plus a chat app. Notifications are posted into
 * the service's shadow, then the clock activity is built and its views are checked. Clear commands
 * reach the service as broadcasts, and the music buttons are checked through the media-button
 * broadcasts they send. Static fields shared by the service and the clock fragment are reset
 * before each test.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.FragmentShowWatches;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ShowClockesActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The notification listener, the clock screen's notification list and its music buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotiListnerServiceTest {
    /**
     * Two package names for posted notifications, and the action of the command broadcasts that
     * the clear test sends to the service.
     */
    private static final String PLAYER = "org.example.player", CHAT = "org.example.chat", ACTION = "com.noti.NOTIFICATION_LISTENER_SERVICE";
    private Application app;
    private SharedPreferenceCustom prefs;
    /**
     * The running listener; tests post notifications into its shadow and read them back through
     * getActiveNotifications.
     */
    private NotiListnerService service;
    /**
     * Kept so tearDown can pause, stop and destroy the clock screen a test opened.
     */
    private ActivityController<ShowClockesActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Static fields survive between tests, so isNotiGet is set again and the fragment's static
        // instance is cleared before each run.
        NotiListnerService.isNotiGet = true;
        FragmentShowWatches.fragment_ClocksDisplay_obj = null;
        // AsyncTask work runs inline on the calling thread, so its results are ready once the
        // looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        prefs = new SharedPreferenceCustom(app);
        // Selects clock 2 and turns the notification list on; single tests override these where
        // needed.
        prefs.setClock_selected_number(2);
        prefs.setNoti_service(true);
        // The system runs the listener once the user allows it; the clock screen looks for it among running services.
        service = Robolectric.setupService(NotiListnerService.class);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotiListnerService.class);
        // The clock screen's check for the listener finds exactly this one entry; setting an empty
        // list later makes the listener count as not running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        // An installed music player (it opens audio files) and a chat app.
        install(PLAYER);
        install(CHAT);
        ComponentName player = new ComponentName(PLAYER, PLAYER + ".Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("audio/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
    }

    /** Installs a package whose resources are the app's own, so the notification icon ids resolve there. */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo(app.getApplicationInfo());
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @After
    public void tearDown() {
        // Null when a test never opened the screen.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private String post(String pkg, int id, String ticker, String text) {
        // Every post uses ic_play as its small icon, which the icon and button checks below
        // compare against.
        Notification notification = new Notification.Builder(app, "c").setSmallIcon(R.drawable.ic_play)
                .setTicker(ticker).setContentText(text).build();
        // Returns the notification's key, which the clear test passes back in a command and then
        // compares with the active keys.
        return shadowOf(service).addActiveNotification(pkg, id, notification);
    }

    private Activity showClock() {
        // Idling after setup lets the posted results of the inline tasks fill the list and the
        // music bar before views are read.
        screen = Robolectric.buildActivity(ShowClockesActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void clockScreenListsActiveNotificationsAndRereadsOnPost() {
        post(PLAYER, 1, "Ticker A", "Text A");
        // Posted by an app that has been uninstalled since: listed without its icon.
        post("org.example.gone", 4, "Ticker D", "Text D");
        post(app.getPackageName(), 2, "Ticker B", "Text B");
        Activity activity = showClock();
        ListView list = activity.findViewById(R.id.grv_noti);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_notidata).getVisibility());
        // All three are listed, including the one from the uninstalled package and the app's own.
        assertEquals(3, list.getAdapter().getCount());

        post(PLAYER, 3, "Ticker C", "Text C");
        StatusBarNotification[] active = service.getActiveNotifications();
        // Calls onNotificationPosted by hand with the newest entry, as the system would, and runs
        // one second of looper time so the screen reads the list again and shows four.
        service.onNotificationPosted(active[active.length - 1]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void listShowsNewestFirstHidesOwnIconAndTellsTappedNotification() {
        post(PLAYER, 1, "Ticker A", "Text A");
        post(app.getPackageName(), 2, "Ticker B", "Text B");
        // Ticker and text are null, to check what a tapped entry with nothing to show does.
        post(PLAYER, 3, null, null);
        Activity activity = showClock();
        ListView list = activity.findViewById(R.id.grv_noti);
        ListAdapter adapter = list.getAdapter();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            icons.add(adapter.getView(i, null, list).findViewById(R.id.img_noti).getVisibility());
        }
        // The adapter lists newest first: position 0 is the post with id 3, position 1 is the
        // app's own post with its icon hidden, and position 2 is the player's first post.
        assertEquals(List.of(View.VISIBLE, View.GONE, View.VISIBLE), icons);

        ImageView icon = activity.findViewById(R.id.img_select_icon);
        // Tapping position 2, the oldest post, shows its content text as the title and its ticker
        // as the data.
        list.performItemClick(null, 2, 2);
        assertEquals("Text A", text(activity, R.id.txt_select_title));
        assertEquals("Ticker A", text(activity, R.id.txt_select_data));
        // Tapping the app's own entry leaves the previous detail in place.
        list.performItemClick(null, 1, 1);
        assertEquals("Text A", text(activity, R.id.txt_select_title));
        // The entry with null ticker and text sets both fields to empty.
        list.performItemClick(null, 0, 0);
        assertEquals("", text(activity, R.id.txt_select_title));
        assertEquals("", text(activity, R.id.txt_select_data));
        // The icon shown is the notification's small icon, carried as PNG bytes.
        Bitmap played = ((BitmapDrawable) app.getDrawable(R.drawable.ic_play)).getBitmap();
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Compared by width and one sampled pixel, since the shown bitmap is a separate object
        // from the resource's.
        assertEquals(played.getWidth(), shown.getWidth());
        assertEquals(played.getPixel(24, 24), shown.getPixel(24, 24));
    }

    @Test
    public void listStaysHiddenWhenNotificationsOffOrListenerNotRunning() {
        post(PLAYER, 1, "Ticker A", "Text A");
        prefs.setNoti_service(false);
        // Music control alone still reads the notifications, for the music bar only.
        prefs.setMusic_control(true);
        Activity activity = showClock();
        // The music bar shows even with the notification list turned off, and the list stays gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_music).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.grv_noti).getVisibility());
        screen.pause().stop().destroy();
        prefs.setNoti_service(true);
        // With the notification setting back on but no running services reported, the list is
        // hidden again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of());
        assertEquals(View.GONE, showClock().findViewById(R.id.grv_noti).getVisibility());
    }

    private List<String> activeKeys() {
        List<String> keys = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            keys.add(sbn.getKey());
        }
        return keys;
    }

    @Test
    public void clearCommandsCancelOneOrAllNotifications() {
        String a = post(PLAYER, 1, "A", "A"), b = post(PLAYER, 2, "B", "B"), c = post(PLAYER, 3, "C", "C");
        // clearnoti with idNotyRemove set to B's key cancels only B, leaving A and C in their
        // order.
        app.sendBroadcast(new Intent(ACTION).putExtra("command", "clearnoti").putExtra("idNotyRemove", b));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(a, c), activeKeys());
        // A broadcast with no command and one with the list command leave the active set as it
        // was.
        app.sendBroadcast(new Intent(ACTION));
        app.sendBroadcast(new Intent(ACTION).putExtra("command", "list"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(a, c), activeKeys());
        // clearallnoti cancels every active notification.
        app.sendBroadcast(new Intent(ACTION).putExtra("command", "clearallnoti"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), activeKeys());
    }

    /** The media-button broadcasts sent so far: key code, negative for a key-up. */
    private List<Integer> mediaKeys() {
        List<Integer> keys = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                keys.add(event.getAction() == KeyEvent.ACTION_DOWN ? event.getKeyCode() : -event.getKeyCode());
            }
        }
        return keys;
    }

    @Test
    public void musicButtonsSendMediaKeysWhileMusicPlays() {
        prefs.setMusic_control(true);
        post(PLAYER, 1, "Ticker", "Song title");
        // With music reported active and a notification from the player, the bar shows and uses
        // the notification's content text as the song title.
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        Activity activity = showClock();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_music).getVisibility());
        assertEquals("Song title", text(activity, R.id.tv_music));
        activity.findViewById(R.id.btn_farward).performClick();
        activity.findViewById(R.id.btn_previous).performClick();
        activity.findViewById(R.id.btn_play).performClick();
        // Each button sends a key-down followed by a key-up: next, then previous, then pause
        // because music is playing; afterwards the play button shows ic_play.
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_NEXT, -KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                -KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PAUSE, -KeyEvent.KEYCODE_MEDIA_PAUSE), mediaKeys());
        assertEquals(R.drawable.ic_play, shadowOf(activity.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
    }

    @Test
    public void withoutMusicOnlyPlayActsAndOtherAppsShowNoMusic() {
        prefs.setMusic_control(true);
        // A notification from the chat app, which opens no audio, with no music reported active.
        post(CHAT, 1, "Ticker", "Hello");
        Activity activity = showClock();
        assertEquals(1, ((ListView) activity.findViewById(R.id.grv_noti)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_music).getVisibility());
        activity.findViewById(R.id.btn_farward).performClick();
        activity.findViewById(R.id.btn_previous).performClick();
        activity.findViewById(R.id.btn_play).performClick();
        // Next and previous send nothing without music, while play sends a play key and the button
        // switches to ic_pause.
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY, -KeyEvent.KEYCODE_MEDIA_PLAY), mediaKeys());
        assertEquals(R.drawable.ic_pause, shadowOf(activity.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId());
    }
}
