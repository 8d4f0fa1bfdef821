/*
 * Keeps a battery label and the stored battery level current while its owner is alive, and formats
 * the day and date for display. The constructor registers mBatInfoReceiver on the given context,
 * and the owner must call onDestory to unregister it.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;
import android.widget.TextView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MAnageBatteryStat {

	TextView tvBatteryStatus;
	Context activity;
	public MAnageBatteryStat(Context activity_p,TextView tvBatteryStatus_p,SharedPreferenceCustom sharedPreference_obj_p)
	{
		tvBatteryStatus=tvBatteryStatus_p;
		activity=activity_p;
		sharedPreference_obj=sharedPreference_obj_p;
		// ACTION_BATTERY_CHANGED is sticky, so the receiver is also handed the current state soon
		// after registering, not only on the next change. sharedPreference_obj is assigned before
		// this line because the receiver writes to it.
		activity.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	
	public void onDestory()
	{
		// Unregistering twice, or without the constructor's registration, throws
		// IllegalArgumentException.
		activity.unregisterReceiver(this.mBatInfoReceiver);
	}
	
	
	 private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
			@Override
		        public void onReceive(Context ctxt, Intent intent){
		    // Defaults to 0 if the intent carries no level extra.
		    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		    
		    Log.i("iaminf", " showwahtc batter  = "+ ""+level);
		    
		     // The label is optional; the level is stored whether or not a TextView was given.
		     if (tvBatteryStatus!=null) tvBatteryStatus.setText(String.valueOf(level)+"%" );
			    sharedPreference_obj.setBatteryLevel(level);
		    
		    }
		};
		
		
		// set date ============
		
		public String set_date()
		{
	        // For example, on Monday 5 March in an English default locale this returns "Mon,05
	        // March".
	        Date currentTime = Calendar.getInstance().getTime();
			String strDate = new SimpleDateFormat("dd MMMM").format(currentTime) ;
			String strDay = new SimpleDateFormat("EE").format(new Date()) +","+strDate;
			return strDay;
		}
		
		SharedPreferenceCustom sharedPreference_obj;
		
		
}
