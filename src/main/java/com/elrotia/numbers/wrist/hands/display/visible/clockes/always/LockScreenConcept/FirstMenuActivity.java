/*
 * Builds the menu screen by binding six button ids to six activities through one helper, so every
 * entry takes the same click path: a log event named after the entry, then an explicit Intent to
 * its screen. Adding an entry needs only a button in activity_first_menu and one more
 * set_menu_entry call.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.DigitalWatchesActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptAnalogWatches.WristClockActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks.EdgeWatchActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptEdgeClocks.ManageLogEvents;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos.MemoActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept.PictureSelectionActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.AllSettingsActivity;

/**
 * Main menu opened by SplashScreen, with one button for each screen of the app.
 */
public class FirstMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before set_menu_entry runs, since findViewById returns null
        // without it and setOnClickListener would then throw.
        setContentView(R.layout.activity_first_menu);
        // The name string is passed only to the log call, so changing it renames the logged event
        // and leaves the button as it is.
        set_menu_entry(R.id.btn_menu_digital, "Digital", DigitalWatchesActivity.class);
        set_menu_entry(R.id.btn_menu_analog, "Analog", WristClockActivity.class);
        set_menu_entry(R.id.btn_menu_edge, "Edge", EdgeWatchActivity.class);
        set_menu_entry(R.id.btn_menu_picture, "Picture", PictureSelectionActivity.class);
        set_menu_entry(R.id.btn_menu_memo, "Memo", MemoActivity.class);
        set_menu_entry(R.id.btn_menu_settings, "Settings", AllSettingsActivity.class);
    }

    /**
     * A tap on the button logs the entry name and opens its screen; the menu stays open below it.
     */
    void set_menu_entry(int id, final String name, final Class<?> screen) {
        // name and screen are final so the anonymous listener can capture them.
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging comes first, so the event is recorded even if startActivity throws.
                ManageLogEvents.logClickAdsEvent(FirstMenuActivity.this, name);
                // The Intent carries no flags and the menu is not finished, so the new screen
                // lands on top of the back stack.
                startActivity(new Intent(FirstMenuActivity.this, screen));
            }
        });
    }
}
