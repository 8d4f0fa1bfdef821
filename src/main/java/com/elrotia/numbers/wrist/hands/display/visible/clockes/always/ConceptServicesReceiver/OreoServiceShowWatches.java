/*
 * Hosts screen-off clock logic in a JobIntentService that, on Android O and later, runs in the
 * foreground with a notification. Each start command creates the preferences wrapper and registers
 * overlayReceiver for screen on and off through BAckTask, while onHandleWork only logs. On
 * SCREEN_OFF the receiver checks the battery level and the stored in-call flag, and, when a secure
 * lock is set and enabled, the keyguard state and lock timeout. show_amoled then checks the charge
 * option against the plug state, and showOverlayActivity opens ShowClockesActivity 2 s later. The
 * screen_on field lets a delayed show be dropped if the screen comes back on first.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.LockScreenDetector;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ShowClockesActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

public class OreoServiceShowWatches   extends JobIntentService{


	/**
	 * This job id is passed to enqueueWork; every enqueue for this class must use the same id.
	 */
	public static final int JOB_ID = 1;

	/**
	 * Static entry point that queues an intent for this service through JobIntentService.
	 */
	public static void enqueueWork(Context context, Intent work) {
		enqueueWork(context, OreoServiceShowWatches.class,JOB_ID, work);
	}

	@Override
	protected void onHandleWork(Intent intent) {
		// Queued intents arrive here and are only logged.
		Log.i("iamigw", " onHandelWork");

	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("iamigw", " onStartCommand");
		// This is created before the receiver is registered, because overlayReceiver,
		// getBatteryLevel and show_amoled all read it.
		sharedPreference_obj=new SharedPreferenceCustom(this);	 

		new BAckTask().execute();	    

		// The return value comes from JobIntentService's own start handling.
		return super.onStartCommand(intent, flags, startId);


	}


	@Override
	public void onCreate() {

		super.onCreate();
		// Notification channels exist only from O on; below that no channel or foreground
		// notification is set up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String NOTIFICATION_CHANNEL_ID = "my_channel_01";
			String channelName="Channel human readable title";
			NotificationChannel chan =null;
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// Creating a channel whose id already exists is allowed, so running onCreate again
			// does not fail here.
			manager.createNotificationChannel(chan);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
			notificationBuilder.setContentTitle("Amoled")
			.setContentText("");
			Notification notification = notificationBuilder.build();

			// Puts the service in the foreground with notification id 1 on the channel just
			// created.
			startForeground(1,notification);


		}


	}

	@Override
	public void onDestroy() {
		Log.i("iamigw", " onDestroy");

		// Swallows the error if the receiver was never registered, so super.onDestroy still runs.
		unregisterOverlayReceiver();
		super.onDestroy();

	}

	/**
	 * False after SCREEN_OFF and true after SCREEN_ON; the delayed runnable reads it to skip a
	 * show once the screen is back on.
	 */
	boolean screen_on=false;
	private static final String TAG =
			OreoServiceShowWatches.class.getSimpleName();

	/**
	 * Included in the filter, but onReceive does nothing for it beyond logging.
	 */
	private static final String ACTION_DEBUG = "daichan4649.lockoverlay.action.DEBUG";

	SharedPreferenceCustom sharedPreference_obj;
	private class BAckTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params) {
			Log.i("iamind", "[onReceive]Do in back");
			registerOverlayReceiver();
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Void result)
		{


		}
	}

	/**
	 * Screen on and off broadcasts reach only receivers registered in code, so this registration
	 * is what makes the service react.
	 */
	private void registerOverlayReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(ACTION_DEBUG);
		filter.addAction(Intent.ACTION_SCREEN_OFF);

		registerReceiver(overlayReceiver, filter);
	}

	private void unregisterOverlayReceiver() {
		try {
			if (overlayReceiver != null)
				unregisterReceiver(overlayReceiver);
		} catch (Exception ignore) {}
	}

	private BroadcastReceiver overlayReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			Log.d(TAG, "[onReceive]" + action);

			// This Handler binds to the thread running onReceive, so the delayed runnable runs on
			// that same thread.
			final Handler handler = new Handler();

			// For example, with battery mode on and 25% charge the test fails and nothing happens.
			// With battery mode off, getBatteryLevel returns 50 and only the in-call flag can
			// block the show.
			if(action.equals(Intent.ACTION_SCREEN_OFF) && getBatteryLevel()>30 && !sharedPreference_obj.getIscalling()) {

				Log.d("iamindo", "[onReceive]" + action+"  getIscalling = "+sharedPreference_obj.getIscalling());
				screen_on=false;

				// A secure lock plus the user's preference selects the keyguard-aware path;
				// otherwise the show is requested at once below.
				if (LockScreenDetector.doesDeviceHaveSecuritySetup(context) && sharedPreference_obj.getIsScreenLocked()){
					KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
					boolean locked = km.inKeyguardRestrictedInputMode();
					Log.i("iaminl", " locked or not = "+locked);

					// This is the delay in milliseconds for postDelayed: the setting value, 0 if
					// the setting is absent, or 500 if reading it throws. A setting of 5000 gives
					// a 5 s wait plus the 2 s in showOverlayActivity.
					long timeToWait = 500;
					try {
						timeToWait = Settings.Secure.getInt(context.getContentResolver(), "lock_screen_lock_after_timeout",0);
						Log.i("iaminl","lock time = "+timeToWait);

					}
					catch (Exception e) {
						e.printStackTrace();
					}
					if (locked)
					{
						Log.i("iaminl", "locked if");
						if(!screen_on)
							show_amoled(context);

					}
					else

					{
						Log.i("iaminl", "locked else");


						// Not locked yet: wait for the device's lock timeout before showing the clock
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Log.i("iaminl", "handler run");
								// The screen may have been turned on during the wait; in that case
								// nothing is shown.
								if(!screen_on)
								{
									show_amoled(context);
								}

							}
						},timeToWait);
					}

				}
				else if(!screen_on)
				{
					show_amoled(context);
				}
			}
			else if(action.equals(Intent.ACTION_SCREEN_ON)) {
				Log.i("iamind", "[onReceive]else   battery level = "+getBatteryLevel());
				// Pending delayed runnables see this and skip show_amoled.
				screen_on=true;
			}
		}
	};


	/**
	 * Waits 2000 ms, marks the clock screen as shown in preferences, then starts
	 * ShowClockesActivity; screen_on is not checked again here.
	 */
	private void showOverlayActivity(final Context context) {
		final Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				sharedPreference_obj.setScreen_status(true);
				Intent intent = new Intent(context, ShowClockesActivity.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// NEW_TASK is required when starting an activity from a service context, and
				// EXCLUDE_FROM_RECENTS keeps the clock out of the recents list.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(intent);
			}
		},2000);
	}


	/**
	 * Reads the sticky battery intent without keeping a receiver registered. A level of 150 on a
	 * scale of 200 gives 75.0; a missing extra or battery mode off gives 50.
	 */
	public float getBatteryLevel() {
		Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));



		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		// Falls back to 50% when the level is unknown or battery mode is off.

		if(level == -1 || scale == -1 || sharedPreference_obj.getBabttery_mode()==false) {
			return 50.0f;

		}

		return level * 100.0f / scale; 
	}

	/**
	 * Charge option 1 always shows, option 2 only while the phone is plugged in, and any other
	 * value only while it is not.
	 */
	public void show_amoled(Context context)
	{
		Log.i("iamind", "[onReceive]Action OFF  battery Level = "+getBatteryLevel());
		// EXTRA_PLUGGED is 0 on battery and non-zero on any charger, so the stored status is true
		// while plugged in. It is written before the checks below read it. For example, option 2
		// on a USB charger shows the clock, while any option other than 1 or 2 on that charger
		// does not.
		sharedPreference_obj.setCharge_noti_status(registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)).getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);

		if (sharedPreference_obj.getCharg_Optios() == 1) 
		{
			Log.i("iamind", "[onReceive]sharedPreference_obj.getCharg_Optios()==1");

			showOverlayActivity(context);
		} 
		else if(sharedPreference_obj.getCharg_Optios() == 2)
		{
			if (sharedPreference_obj.getCharge_noti_status()) 
			{
				Log.i("iamind", "[onReceive]sharedPreference_obj.getCharg_Optios()==2");
				showOverlayActivity(context);
			}
		}
		else
		{
			if (!sharedPreference_obj.getCharge_noti_status()) 
			{
				Log.i("iamind", "[onReceive]sharedPreference_obj.getCharg_Optios()==3");
				showOverlayActivity(context);
			}

		}

	}

	@Override
	public IBinder onBind(Intent intent) {
		// No binder is returned, so binding clients get nothing.
		return null;

	}



}
