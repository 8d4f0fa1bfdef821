/*
 * Shows a clock page on a black background: onCreateView builds the saved clock face into a
 * layout, then applies the saved memo, font, colour, date, battery and music-button state.
 * checks_conditions registers two receivers, one for battery changes and one for a custom
 * notification action, and onDestroy unregisters both. detect_notification takes a list of
 * notification models and fills the music row and the clickable notification list from it. The
 * music buttons first ask AudioManager whether audio is playing, then send either a legacy
 * music-service broadcast or media-button key events, depending on the SDK level.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.HandMotionController;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.NotiListnerService;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept.NotificationListsAdapter;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept.NotificationsModle;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.ClockesSettingClass;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.DigitalClockStyle;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment that draws the chosen clock face with memo, date, battery, notification list and music
 * controls; the last created instance is kept in a static field, until it is destroyed, so other
 * classes can reach it.
 */
public class FragmentShowWatches extends Fragment {

    /**
     * Set in onCreateView and read through getFragment_ClocksDisplay_obj; onDestroy clears it only
     * while it still points to the instance being destroyed.
     */
    public static FragmentShowWatches fragment_ClocksDisplay_obj;
    TextView tvMemo, tvTitleSel, tvDataSel, tvDate, tvBatteryStatus;
    LinearLayout linearLayout_clock, llMusic;
    RelativeLayout rel_notifications, relBattery;
    ClockesSettingClass watchSetting_Class_obj;
    SharedPreferenceCustom sharedPreference_obj;

    ListView grv_noti;
    ArrayList<NotificationsModle> notifi_list;
    NotificationListsAdapter notificationListsAdapter;
    ImageView imgSelecticon;

    DigitalClockStyle digitalClockStyleSettings_obj;
    Button btnFarward, btnPause, btnPrevious, btnPlay;
    TextView tvMusic;
    GestureDetector mGestureDetector;

    /**
     * Written only by the legacy branch of pause_music: false when a pause broadcast is sent, true
     * when a play broadcast is sent.
     */
    boolean isPlay = true;

    public static FragmentShowWatches newInstance() {
        return new FragmentShowWatches();
    }

    /**
     * Legacy music-service command: an intent with action SERVICECMD whose CMDNAME extra holds one
     * of the command values below; only used below KITKAT_WATCH.
     */
    public static final String SERVICECMD = "com.android.music.musicservicecommand";
    public static final String CMDNAME = "command";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDPAUSE = "pause";
    public static final String CMDNEXT = "next";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view_obj = inflater.inflate(R.layout.content_fragment_amoloed, container, false);

        // These helpers must exist before init_all_obj, which calls set_clocks_list on the
        // settings object and set_fonts_list on the style object.
        fragment_ClocksDisplay_obj = this;
        watchSetting_Class_obj = new ClockesSettingClass();
        Log.i("iamind", " Oveerlay fragment");
        digitalClockStyleSettings_obj = new DigitalClockStyle();
        HandMotionController mSwipe = new HandMotionController(getActivity());
        mGestureDetector = new GestureDetector(getActivity(), mSwipe);

        init_all_obj(view_obj);

        // Returning true consumes every event, including ACTION_DOWN, so the detector gets the
        // whole gesture sequence it needs to recognise swipes.
        view_obj.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);

                return true;
            }

        });

        // The service's reading task runs only when NotiListnerService is among the running
        // services and either the notification or the music-control preference is on; any
        // exception is logged, so view creation still returns the view.
        try {
            if (isNLServiceRunning()) {
                if (sharedPreference_obj.getNoti_service() || sharedPreference_obj.getMusic_control()) {
                    Log.i("iaminnp", "FragmentShowWatches notification list size = ");
                    NotiListnerService.notiListnerService_obj.new ReadAllNotificatio().execute();
                }
            } else {
                Log.i("iaminu", "FragmentShowWatches Notification Not Activated");
            }
        } catch (Exception e) {
            Log.i("iaminq", "FragmentShowWatches onBroadcast error = " + e);
        }

        return view_obj;
    }

    /**
     * The text is the short weekday name, a comma with no space, then the two-digit day and full
     * month name, all in the default locale.
     */
    public void set_date() {
        Date cal = Calendar.getInstance().getTime();
        SimpleDateFormat s = new SimpleDateFormat("dd MMMM");
        String format = s.format(cal);

        SimpleDateFormat sh = new SimpleDateFormat("EE");
        String formatDate = sh.format(new Date());

        tvDate.setText(formatDate + "," + format);

        // Called after the text is set so that the date and battery visibility follow the selected
        // clock number.
        check_s7();
    }

    /**
     * Clock number 0 hides the battery block and date; every other number shows the date, and the
     * battery block as the battery-status choice says.
     */
    public void check_s7() {
        if (sharedPreference_obj.getClok_selected_number() == 0) {
            relBattery.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        } else {
            relBattery.setVisibility(sharedPreference_obj.getBabttery_status() ? View.VISIBLE : View.GONE);
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * onReceive for a receiver registered without a handler runs on the main thread, so the
     * Handler posts to the main looper; one second after each broadcast the service's reading task
     * runs again if its isNotiGet flag is set.
     */
    private BroadcastReceiver getNotificationreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("iaminq", "FragmentShowWatches onBroadcast getParceableLIst");

            Handler mHandlerAdBackground = new Handler();
            Runnable mRunnablePinging = new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.i("iaminnp", "Overlay BroadCast Handler");
                        if (NotiListnerService.isNotiGet) {
                            NotiListnerService.notiListnerService_obj.new ReadAllNotificatio().execute();
                        }
                    } catch (Exception e) {
                        Log.i("iamine", "FragmentShowWatches onBroadcast getNotificationreceiver error = " + e);
                    }
                }
            };
            mHandlerAdBackground.postDelayed(mRunnablePinging, 1000);
        }
    };

    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing level extra reads as 0; the level is both shown and stored in preferences.
            // Example: with battery mode on and the lock-screen flag set, level 30 keeps the
            // screen and level 29 calls finish_layout.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            tvBatteryStatus.setText(String.valueOf(level) + "%");
            sharedPreference_obj.setBatteryLevel(level);


            // In battery mode a level under 30 marks the screen off and finishes the lock screen.
            if (sharedPreference_obj.getBabttery_mode() && StaticValues.isLockeScreen) {
                if (level < 30) {
                    finish_layout();
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops the refresh loop in run_thread at its next check, after its
        // current ten-second sleep.
        if (sharedPreference_obj.getClok_selected_number() == 19) {
            keepRefreshing = false;
        }

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so these calls depend on checks_conditions having registered both, which
        // init_all_obj does once during onCreateView.
        getActivity().unregisterReceiver(getNotificationreceiver);
        getActivity().unregisterReceiver(mBatInfoReceiver);
        // Cleared so the static field does not keep this fragment and its activity alive; a newer
        // fragment that has taken its place stays.
        if (fragment_ClocksDisplay_obj == this) {
            fragment_ClocksDisplay_obj = null;
        }
    }

    public void finish_layout() {
        // The screen status is stored as false before the host activity finishes, so a later
        // reader of that preference sees the screen as closed.
        sharedPreference_obj.setScreen_status(false);
        getActivity().finish();
    }

    public static FragmentShowWatches getFragment_ClocksDisplay_obj() {
        return fragment_ClocksDisplay_obj;
    }

    /**
     * Memo size is capped at 70 sp: a saved size of 90 shows as 70, a saved size of 40 stays 40.
     * When the memo is disabled the text is emptied and the size is left unchanged.
     */
    public void checks_conditions() {
        if (sharedPreference_obj.getMemoenable() == false) {
            tvMemo.setText("");
        } else {
            tvMemo.setText(sharedPreference_obj.getClock_memo_tetx());
            if (sharedPreference_obj.getClock_memo_size() >= 70) {
                tvMemo.setTextSize(70);
            } else {
                tvMemo.setTextSize(sharedPreference_obj.getClock_memo_size());
            }
        }

        if (sharedPreference_obj.getBabttery_status()) {
            relBattery.setVisibility(View.VISIBLE);
        } else {
            relBattery.setVisibility(View.GONE);
        }

        // Each call registers both receivers again, while onDestroy unregisters each once, so this
        // is meant to run once per fragment. ACTION_BATTERY_CHANGED is sticky, so the battery
        // receiver fires right after registration and fills the battery text at once.
        getActivity()
                .registerReceiver(getNotificationreceiver, new IntentFilter("com.noti.NOTIFICATION_LISTENER_SERVICE"));
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private void init_all_obj(View view_obj) {
        linearLayout_clock = view_obj.findViewById(R.id.linear_clock);
        relBattery = view_obj.findViewById(R.id.rel_batteryo);
        imgSelecticon = view_obj.findViewById(R.id.img_select_icon);
        tvTitleSel = view_obj.findViewById(R.id.txt_select_title);
        tvDataSel = view_obj.findViewById(R.id.txt_select_data);
        tvDate = view_obj.findViewById(R.id.tv_date);
        rel_notifications = view_obj.findViewById(R.id.relative_notidata);
        grv_noti = view_obj.findViewById(R.id.grv_noti);
        tvBatteryStatus = view_obj.findViewById(R.id.txt_battery);
        // Preferences are created here, before set_clocks_list and every later step that reads the
        // saved clock number, font, colour and flags.
        sharedPreference_obj = new SharedPreferenceCustom(getActivity());
        // The selected clock number decides which clock face is built into linearLayout_clock.
        watchSetting_Class_obj.set_clocks_list(
                sharedPreference_obj.getClok_selected_number(),
                linearLayout_clock,
                getActivity()
        );
        tvMemo = view_obj.findViewById(R.id.txt_memo);
        btnFarward = view_obj.findViewById(R.id.btn_farward);
        btnPrevious = view_obj.findViewById(R.id.btn_previous);
        btnPlay = view_obj.findViewById(R.id.btn_play);
        tvMusic = view_obj.findViewById(R.id.tv_music);
        llMusic = view_obj.findViewById(R.id.ll_music);

        btnFarward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next_music();
            }
        });
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previous_music();
            }
        });
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The play button toggles through pause_music, which sends pause or play depending
                // on whether audio is active.
                pause_music();
            }
        });
        // The memo and battery texts share the saved clock font and colour.
        tvMemo.setTypeface(
                digitalClockStyleSettings_obj.set_fonts_list(
                        getActivity(),
                        sharedPreference_obj.getClock_font_number()
                )
        );
        tvBatteryStatus.setTypeface(
                digitalClockStyleSettings_obj.set_fonts_list(
                        getActivity(),
                        sharedPreference_obj.getClock_font_number()
                )
        );
        tvMemo.setTextColor(sharedPreference_obj.getClock_color_value());
        tvBatteryStatus.setTextColor(sharedPreference_obj.getClock_color_value());

        // The refresh thread is started before the receivers are registered and before the date is
        // set.
        check_newstyle_clock();

        checks_conditions();

        // A failure in the date or music-icon step is only logged, so the rest of the view stays
        // set up.
        try {
            set_date();
            play_music();
        } catch (Exception r) {
            Log.i("iamind", " play_music exception = r = " + r);
        }
    }

    boolean keepRefreshing = true;

    public void check_newstyle_clock() {
        // Only clock numbers 0 and 1 have a refresh loop; every other number relies on its own
        // clock view.
        if (sharedPreference_obj.getClok_selected_number() == 1 || sharedPreference_obj.getClok_selected_number() == 0) {
            run_thread();
        }
    }

    // Refreshes the digital clock every 10 seconds while the fragment is attached
    public void run_thread() {
        // The loop runs off the main thread and posts each refresh to the UI thread. It ends when
        // keepRefreshing is false, when the fragment has no activity, or when the sleep is
        // interrupted. The clock number is read again on the UI thread: 0 refreshes the new-style
        // clock and any other value refreshes the S8 clock.
        Thread t1 = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (keepRefreshing) {
                        // Read once, so a detach between the check and the call cannot leave null.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (sharedPreference_obj.getClok_selected_number() == 0) {
                                    watchSetting_Class_obj.getNewStyleClock().new_digital_refresh();
                                } else {
                                    watchSetting_Class_obj.getS8Clock().new_digital_refresh();
                                }
                                Log.i("iamino", " Timer call");
                            }
                        });
                        Thread.sleep(10000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        t1.start();
    }

    public void play_music() {
        // Only sets the button icon: the pause icon while audio is active, the play icon
        // otherwise; no playback command is sent.
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        boolean isPlaying = am.isMusicActive();
        if (isPlaying) {

            btnPlay.setBackgroundResource(R.drawable.ic_pause);
        } else {
            btnPlay.setBackgroundResource(R.drawable.ic_play);
        }
    }

    public void pause_music() {
        // Toggles playback: active audio gets a pause command and the play icon; otherwise a play
        // command and the pause icon. Below KITKAT_WATCH the legacy broadcast is used; from that
        // level on, media-button key events are sent. The icon changes at once, without waiting
        // for the player to react.
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        boolean isPlaying = am.isMusicActive();
        if (isPlaying) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent intent = new Intent(SERVICECMD);
                intent.putExtra(CMDNAME, CMDPAUSE);
                isPlay = false;
                getActivity().sendBroadcast(intent);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PAUSE);
            }

            btnPlay.setBackgroundResource(R.drawable.ic_play);

        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent intent = new Intent(SERVICECMD);
                intent.putExtra(CMDNAME, "play");
                isPlay = true;
                getActivity().sendBroadcast(intent);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PLAY);
            }
            btnPlay.setBackgroundResource(R.drawable.ic_pause);
        }

    }

    public void previous_music() {
        // Does nothing unless audio is active; otherwise sends a previous-track command by the
        // same SDK split as pause_music.
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        boolean isPlaying = am.isMusicActive();
        if (isPlaying) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent intent = new Intent(SERVICECMD);
                intent.putExtra(CMDNAME, CMDPREVIOUS);
                getActivity().sendBroadcast(intent);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            }
        }
    }

    public void next_music() {
        // Does nothing unless audio is active; otherwise sends a next-track command by the same
        // SDK split as pause_music.
        AudioManager am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        boolean isPlaying = am.isMusicActive();
        if (isPlaying) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent intent = new Intent(SERVICECMD);
                intent.putExtra(CMDNAME, CMDNEXT);
                getActivity().sendBroadcast(intent);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_NEXT);

            }
        }

    }

    public Boolean get_musicplayers(String music_pakage) {
        Log.i("iamind", " get music");
        Intent music = new Intent(Intent.ACTION_VIEW);
        music.setDataAndType(Uri.fromFile(new File("content://media/internal/audio/media")), "audio/*");
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> lunchables_apps = packageManager
                .queryIntentActivities(music, 0);
        String music_packageNames = "";
        // With no matching activities the loop is skipped and false is returned; a null package
        // argument throws NullPointerException at equals.
        for (int i = 0; i < lunchables_apps.size(); i++) {
            music_packageNames = lunchables_apps.get(i).activityInfo.applicationInfo.packageName
                    .toString();
            Log.i("iamind", " installed app list =  " + music_packageNames);
            if (music_pakage.equals(music_packageNames)) {
                return true;
            }
        }
        return false;
    }

    public void detect_notification(ArrayList<NotificationsModle> notifi_list_temp) {
        {
            // With music control on, each notification from a music-player package sets the music
            // title and shows the row, so with several such notifications the last one's title
            // remains. The row is never hidden here.
            if (sharedPreference_obj.getMusic_control()) {
                notifi_list = notifi_list_temp;
                if (notifi_list != null) {
                    for (int i = 0; i < notifi_list.size(); i++) {
                        if (get_musicplayers(notifi_list.get(i).getPakage())) {
                            tvMusic.setText(notifi_list.get(i).getTitle());
                            llMusic.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (sharedPreference_obj.getNoti_service()) {
                grv_noti.setVisibility(View.VISIBLE);
                rel_notifications.setVisibility(View.VISIBLE);
                notifi_list = notifi_list_temp;
                if (notifi_list != null) {
                    // A new adapter replaces the old one on each call. The click handler reads the
                    // notifi_list field at click time, so it always uses the most recently
                    // received list.
                    notificationListsAdapter = new NotificationListsAdapter(notifi_list, getActivity());
                    grv_noti.setAdapter(notificationListsAdapter);
                    grv_noti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            try {
                                String music_packageNames = notifi_list.get(i).getPakage();
                                // Clicks on this app's own notifications are ignored. For any
                                // other notification the stored image bytes are decoded into the
                                // selected icon; a null byte array throws before any view changes,
                                // and the catch logs it.
                                if (!music_packageNames.equals(getActivity().getPackageName())) {
                                    Log.i("iamind", " installed app list =  " + music_packageNames);
                                    byte[] artimage = notifi_list.get(i).getImaBitmap();
                                    Bitmap decodedImage = BitmapFactory.decodeByteArray(artimage, 0, artimage.length);
                                    imgSelecticon.setImageBitmap(decodedImage);
                                    tvTitleSel.setText(notifi_list.get(i).getTitle());
                                    tvDataSel.setText(notifi_list.get(i).getName());
                                }

                            } catch (Exception e) {
                                Log.i("iamino", "main broadReceiver model list = null error = " + e);
                            }

                        }
                    });

                } else Log.i("iaminu", "main broadReceiver model list = null");

            } else Log.i("iaminu", "main broadReceiver Notification Off");
        }
    }

    private boolean isNLServiceRunning() {
        Log.i("iaminu", "isNLServiceRunning Off");
        // Detects the listener service by comparing its class name with each service that
        // ActivityManager reports as running.
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotiListnerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    // Simulates a media key press by broadcasting a key down followed by a key up event
    private static void sendMediaButton(Activity context, int keyCode) {
        // Ordered broadcasts with no required permission; the down and up events are sent in that
        // order so a receiver sees one complete key press.
        KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        Intent downIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        downIntent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
        context.sendOrderedBroadcast(downIntent, null);

        KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        Intent upIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        upIntent.putExtra(Intent.EXTRA_KEY_EVENT, upEvent);
        context.sendOrderedBroadcast(upIntent, null);
    }
}
