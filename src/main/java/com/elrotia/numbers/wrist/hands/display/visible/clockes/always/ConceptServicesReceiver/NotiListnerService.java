/*
 * Acts as the app's notification listener. While it exists, it exposes itself through a static
 * field, marks notifications as enabled in the GLANCE_PLUS preferences and accepts commands
 * through an in-app broadcast. Posted and removed notifications send a "list" command to its own
 * NLServiceReceiver, which can also cancel one notification or all of them on request.
 * ReadAllNotificatio collects the active notifications off the main thread into models and hands
 * them to the current FragmentShowWatches instance; isNotiGet is false while that read runs.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.GetNotificatHandling;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept.NotificationsModle;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.FragmentShowWatches;

import java.util.ArrayList;

public class NotiListnerService extends NotificationListenerService {

	private NLServiceReceiver nlservicereciver;
	private SharedPreferences sharedPreferences;
	private Context mContext;
	/**
	 * Static, so one value is shared across the process; it is true when no ReadAllNotificatio
	 * read is in progress.
	 */
	public static  boolean isNotiGet=true;
	/**
	 * Replaced with a new list on each ReadAllNotificatio run.
	 */
	public ArrayList<NotificationsModle> models;
	/**
	 * Set in onCreate so other classes can reach the running instance.
	 */
	public static NotiListnerService notiListnerService_obj;
	
	
	@Override
	public void onCreate() {
		mContext = getApplicationContext();
		nlservicereciver = new NLServiceReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.noti.NOTIFICATION_LISTENER_SERVICE");
		Log.i("iaminq", "New Notification Service ");
		notiListnerService_obj=this;
		// The receiver is registered as not exported, so only this app's broadcasts reach it. The
		// action matches the one sent by onNotificationPosted and onNotificationRemoved.
		ContextCompat.registerReceiver(this, nlservicereciver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		// ENABLE_NOTI is true while the service exists and is set back to false in onDestroy.
		saveStatusNoti(true);
		super.onCreate();
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		// Each posted notification produces a "list" command, which NLServiceReceiver only logs.
		Intent intent= new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
		intent.putExtra("command","list");
		sendBroadcast(intent);
		super.onNotificationPosted(sbn);
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
		Intent intent= new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
		intent.putExtra("command","list");
		sendBroadcast(intent);
		super.onNotificationRemoved(sbn);
	}
	
	private void saveStatusNoti(boolean value){
		sharedPreferences = getSharedPreferences("GLANCE_PLUS", MODE_PRIVATE);
		SharedPreferences.Editor _edt = sharedPreferences.edit();
		_edt.putBoolean("ENABLE_NOTI", value);
		// commit writes synchronously, so the flag is stored before this method returns.
		_edt.commit();
	}

	@Override
	public void onNotificationRankingUpdate(RankingMap rankingMap) {
		super.onNotificationRankingUpdate(rankingMap);
		Log.i("iaminq", "onNotification Ranked Update" + rankingMap);
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver from onCreate before the enabled flag is cleared.
		unregisterReceiver(nlservicereciver);
		saveStatusNoti(false);
		super.onDestroy();
	}
	

	class NLServiceReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			try {
				
				 // A broadcast with no command extra is only logged; testing for null first keeps
				 // the equalsIgnoreCase calls below from throwing.
				 if (intent.getStringExtra("command") == null) {
					Log.i("iaminq", "New Notification Service command = null " );
					
				}
				
				else if(intent.getStringExtra("command").equalsIgnoreCase("clearnoti")){
					String packNoty = intent.getStringExtra("packagerNoti");
					String tagNoty = intent.getStringExtra("tagNoti");
					
					
					// Before Lollipop, cancelling takes package, tag and int id. From Lollipop on,
					// it takes the notification key as one string.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {  
						// Here idNotyRemove must hold a decimal int; a non-numeric value makes
						// parseInt throw NumberFormatException, which is caught below.
						cancelNotification(packNoty, tagNoty,  Integer.parseInt(intent.getStringExtra("idNotyRemove")));
					}
					else
					{
						// On this path idNotyRemove is passed as the key, and packagerNoti and
						// tagNoti are only logged.
						cancelNotification(intent.getStringExtra("idNotyRemove"));
						Log.i("iaminq", "New Notification Service packNoty =  " +  packNoty);
					}
					
				}else if(intent.getStringExtra("command").equalsIgnoreCase("list")){
					Log.i("iaminn", "New Notification Service packNoty = " +  "GetObjectNotiAsyn()");
					
				}
				
				else if(intent.getStringExtra("command").equalsIgnoreCase("clearallnoti"))
				{
					cancelAllNotifications();
				}
				
			} 
			catch (Exception e) {
				// Any exception from the branches above is logged and dropped.
				Log.i("iaminq", "New Notification Service packNoty = " +  "ERRORRRR");
			}
		}
	}
	
		
	public class ReadAllNotificatio extends AsyncTask<Void, Void, Void>
	{
		
		@Override
		protected void onPreExecute() {
			// Set before doInBackground starts, so other code can see that a read is in progress.
			isNotiGet=false;
			super.onPreExecute();
			Log.i("iaminnp", "notiiiiiii onPreExecute()");
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			GetNotificatHandling gtnoti =new GetNotificatHandling();
			Log.i("iaminnp", "notiiiiiii doInBackGround");
			// A new list on each run keeps results from earlier runs out.
			models= new ArrayList<NotificationsModle>();
			
			try {


				// Any exception here or in processNotification is swallowed, leaving models with
				// whatever was added before it.
				StatusBarNotification[] statusBarNotifications = getActiveNotifications();

				for (StatusBarNotification item : statusBarNotifications){
					gtnoti.processNotification(NotiListnerService.this, item,models);
				}
			} 
			catch (Exception e) { }

			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			Log.i("iaminnp", "notiiiiiii ONPOSTEXEcute");
			// The flag is reset before the result is handed on, even if the read failed.
			isNotiGet=true;
		
			
			  // The list is delivered only when a FragmentShowWatches instance exists; otherwise
			  // it just stays in models.
			  if (FragmentShowWatches.getFragment_ClocksDisplay_obj()!=null) 
			  {
				  try {
					  FragmentShowWatches.getFragment_ClocksDisplay_obj().detect_notification(models);
				} 
			catch (Exception e) { }
	
			}
			
		}
		
	}
	
	
	
}
