/*
 * Runs in the background and, when the screen turns off, decides whether to open
 * ShowClockesActivity as an always-on clock. onStartCommand builds the preferences wrapper, then
 * registers overlayReceiver through BAckTask, and onDestroy unregisters it. On SCREEN_OFF the
 * receiver checks several things in turn: the battery level from getBatteryLevel and the stored
 * in-call flag, and, when a secure lock is set and enabled in preferences, the keyguard state and
 * lock timeout. show_amoled then checks the charge option against the plug state, and
 * showOverlayActivity starts the activity after a further 2 s. The screen_on field is cleared on
 * SCREEN_OFF and set on SCREEN_ON, so a delayed show can be skipped if the user wakes the screen
 * first.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.LockScreenDetector;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ShowClockesActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

public class DisplayClockService extends Service {

	
	/**
	 * Tracks the last screen broadcast: false after SCREEN_OFF, true after SCREEN_ON. The delayed
	 * runnable in overlayReceiver reads it and drops a pending show once the screen is back on.
	 */
	boolean screen_on=false;
	 private static final String TAG =
		        DisplayClockService.class.getSimpleName();
		    
		    /**
		     * This action is added to the receiver's filter, but onReceive has no branch for it,
		     * so it only produces the log line.
		     */
		    private static final String ACTION_DEBUG = "daichan4649.lockoverlay.action.DEBUG";
		
		// Overriden method ==========================================
	 
		    @Override
			public IBinder onBind(Intent intent) {
				// No binder is returned, so binding clients get nothing and the service works only
				// as a started service.
				return null;
			
		    }
		    
		    @Override
		    public int onStartCommand(Intent intent, int flags, int startId) { 
		    	// This is created before the receiver is registered, because overlayReceiver,
		    	// getBatteryLevel and show_amoled all read sharedPreference_obj and would throw
		    	// NullPointerException without it.
		    	sharedPreference_obj=new SharedPreferenceCustom(this);	 
		    	
		    	 // Registration runs in BAckTask's doInBackground, and every start command runs a
		    	 // new task.
		    	 new BAckTask().execute();	    
		    	
					
		        return super.onStartCommand(intent, flags, startId);
		    }

		    
		  SharedPreferenceCustom sharedPreference_obj;
		  /**
		   * Only doInBackground does work here; the progress and post-execute hooks are empty.
		   */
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
		  
		    @Override
		    public void onDestroy() {
		        // Stops screen broadcasts from reaching this instance once the service is being
		        // destroyed.
		        unregisterOverlayReceiver();
		        super.onDestroy();
		        
		    }
		    
		    

		    
		    
		    
		    
		    /**
		     * Screen on and off broadcasts are delivered only to receivers registered in code, so
		     * this registration is what makes the service react at all.
		     */
		    private void registerOverlayReceiver() {
		        IntentFilter filter = new IntentFilter();
		        filter.addAction(Intent.ACTION_SCREEN_ON);
		        filter.addAction(ACTION_DEBUG);
		        filter.addAction(Intent.ACTION_SCREEN_OFF);
		        
		        registerReceiver(overlayReceiver, filter);
		    }
		    
		    private void unregisterOverlayReceiver() {
		        // Any exception from unregisterReceiver, such as the IllegalArgumentException
		        // raised for a receiver that was never registered, is swallowed, so onDestroy
		        // still reaches super.onDestroy().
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
		           
		            // A Handler built here binds to the thread running onReceive, which is the
		            // main thread for a receiver registered without a scheduler, so delayed
		            // runnables run there too.
		            final Handler handler = new Handler();
		                
		            // All three conditions must hold. For example, with battery mode on and 25%
		            // charge, getBatteryLevel returns 25, the test fails and nothing is shown; a
		            // SCREEN_ON intent falls through to the else-if instead.
		            if(action.equals(Intent.ACTION_SCREEN_OFF) && getBatteryLevel()>30 && !sharedPreference_obj.getIscalling()) {
		            	
		            	 Log.d("iamindo", "[onReceive]" + action+"  getIscalling = "+sharedPreference_obj.getIscalling());
		            	 screen_on=false;
		            	 
		            	 // The keyguard-aware path is taken only when the device has a secure lock
		            	 // and the user preference asks for it; otherwise the show is requested at
		            	 // once below.
		            	 if (LockScreenDetector.doesDeviceHaveSecuritySetup(context) && sharedPreference_obj.getIsScreenLocked()){
		            		 KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		            		 // True while the keyguard is showing, which chooses between an
		            		 // immediate show and a delayed one.
		            		 boolean locked = km.inKeyguardRestrictedInputMode();
		            		 Log.i("iaminl", " locked or not = "+locked);
		            		 
		            		 // This is the delay in milliseconds for postDelayed: the setting's
		            		 // value, 0 when the setting is absent, or 500 if reading it throws.
		            		 // For example, a setting of 5000 gives 5 s here plus the 2 s in
		            		 // showOverlayActivity, so the clock appears 7 s after screen off.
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
				                        	 // This re-checks screen_on because the user may have
				                        	 // turned the screen on during the wait.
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
		            		 // No keyguard-aware path applies, so the show request is made
		            		 // straight away.
		            		 show_amoled(context);
		            	 }
		            }
		            else if(action.equals(Intent.ACTION_SCREEN_ON)) {
		            	Log.i("iamind", "[onReceive]else   battery level = "+getBatteryLevel());
		            	// Marks the screen as on, so any delayed runnable still pending skips
		            	// show_amoled.
		            	screen_on=true;
		            }
		        }
		    };
		    
		    
			/**
			 * Waits 2000 ms, records in preferences that the clock screen is up, then starts
			 * ShowClockesActivity; this runnable does not check screen_on again.
			 */
			private void showOverlayActivity(final Context context) {
		        final Handler handler = new Handler();
		        handler.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		                sharedPreference_obj.setScreen_status(true);
		            	Intent intent = new Intent(context, ShowClockesActivity.class);
		            	
		            	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            	// NEW_TASK is required to start an activity from a non-activity context
		            	// such as this service, and EXCLUDE_FROM_RECENTS keeps the clock out of
		            	// the recents list.
		            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            	intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		                context.startActivity(intent);
		            }
		        },2000);
		    }
		    
		    
		    /**
		     * Reads the sticky ACTION_BATTERY_CHANGED intent returned by registerReceiver with a
		     * null receiver, so no receiver stays registered. A level of 150 on a scale of 200
		     * gives 150*100/200 = 75.0. With battery mode off it returns 50, which always passes
		     * the >30 test in overlayReceiver.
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
			 * Charge option 1 always shows the clock, option 2 only while the phone is plugged in,
			 * and any other value only while it is not.
			 */
			public void show_amoled(Context context)
			{
				Log.i("iamind", "[onReceive]Action OFF  battery Level = "+getBatteryLevel());
				// EXTRA_PLUGGED is 0 on battery and non-zero for any charger, so the stored charge
				// status is true exactly while plugged in. It is written before the checks below
				// read it back. For example, option 2 on a USB charger shows the clock, while any
				// option other than 1 or 2 on that charger does not.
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
		  

	 
	 
}
