/*
 * A first-run consent screen that shows a bundled HTML policy in a WebView. Acceptance is stored
 * as a flag in its own "privacylink" preferences file. Once the flag is set, later launches go
 * straight to SplashScreen. The public methods taking a View are click handlers: one accepts, one
 * opens the policy externally, and one does nothing.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.SplashScreen;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

public class PolicyPrivacyActivity extends Activity {

    SharedPrefs sharedPrefs_obj;

    boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_privacy_policy);

        sharedPrefs_obj = new SharedPrefs(this);

        // finish() does not end onCreate, so the views below are still set up before the activity
        // closes.
        if (sharedPrefs_obj.getFirstTerm()) {

            startActivity(new Intent(PolicyPrivacyActivity.this, SplashScreen.class));
            finish();
        }


        Button btn_Start = findViewById(R.id.btn_start);


        CheckBox checkBox = findViewById(R.id.checkbox);

        WebView webview = findViewById(R.id.wv_privacy);

        // Loads the policy from the app's own assets, so no network is needed.
        webview.loadUrl("file:///android_asset/privacy_policy.html");

    }

    public void getAllowed(View view) {

        // commit() writes synchronously, so the flag is saved before SplashScreen starts and this
        // screen closes.
        sharedPrefs_obj.setFirstTerm(true);
        startActivity(new Intent(PolicyPrivacyActivity.this, SplashScreen.class));

        finish();
    }

    
    public void PrivacyRead(View view) {
        // ACTION_VIEW hands the address to whichever installed app handles it, usually a browser.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy")));
    }


    public void termsClicked(View view) {
    }


//    ============================================SharePreference=====================================

    public class SharedPrefs {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;


        /**
         * A single editor is created once and reused for every write through this helper.
         */
        public SharedPrefs(Context context) {

            prefs = context.getSharedPreferences("privacylink", Context.MODE_PRIVATE);
            editor = prefs.edit();
        }

        public void setFirstTerm(boolean status) {
            editor.putBoolean("isprivacyview", status);
            editor.commit();
        }

        public boolean getFirstTerm() {
            // Defaults to false, so the consent screen shows until setFirstTerm(true) has been
            // committed.
            return prefs.getBoolean("isprivacyview", false);
        }
    }
}
