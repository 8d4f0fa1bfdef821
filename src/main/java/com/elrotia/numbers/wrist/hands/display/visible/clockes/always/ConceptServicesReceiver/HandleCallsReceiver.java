/*
 * Keeps a persisted in-call flag current from the call callbacks that PhonecallReceiver invokes,
 * so the clock services can skip showing the clock on screen-off during a call. Starting an
 * incoming or outgoing call sets the flag; ending a call or missing one clears it.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver;

import android.content.Context;
import android.util.Log;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import java.util.Date;

public class HandleCallsReceiver extends PhonecallReceiver {
	SharedPreferenceCustom sharedPreference_obj;
	@Override
	protected void onIncomingCallStarted(Context context, String number, Date start) {
	Log.i("iaminc", " onIncomingCallStarted ");
	// Each callback builds a fresh preferences wrapper from its own context; the field is not
	// reused across events.
	sharedPreference_obj=new SharedPreferenceCustom(context);
	sharedPreference_obj.setIscalling(true);
	}

	@Override
	protected void onOutgoingCallStarted(Context context, String number, Date start) {
		Log.i("iaminc", " onOutgoingCallStarted ");
		sharedPreference_obj=new SharedPreferenceCustom(context);
		sharedPreference_obj.setIscalling(true);
	}

	@Override
	protected void onIncomingCallEnded(Context context, String number, Date start, Date end) {
		Log.i("iaminc", " onIncomingCallEnded ");
		sharedPreference_obj=new SharedPreferenceCustom(context);
		sharedPreference_obj.setIscalling(false);
	}

	@Override
	protected void onOutgoingCallEnded(Context context, String number, Date start, Date end) {
		Log.i("iaminc", " onOutgoingCallEnded ");
		sharedPreference_obj=new SharedPreferenceCustom(context);
		sharedPreference_obj.setIscalling(false);
	}

	@Override
	protected void onMissedCall(Context context, String number, Date start) {
		Log.i("iaminc", " onMissedCall ");
		sharedPreference_obj=new SharedPreferenceCustom(context);
		sharedPreference_obj.setIscalling(false);
	}
	
	@Override
	protected void onCallAnswered(Context context, String number, Date start) {
		// Does not touch the in-call flag.
		Log.i("iaminc", " onCallAnswered ");
	}

}
