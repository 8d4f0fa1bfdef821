/*
 * Shows the result of applying a clock and lets the user switch an overlay clock service on or
 * off. Starting needs READ_PHONE_STATE and, from Android Q, overlay permission; missing either
 * sends the user to TakePermitActivity. onResume re-checks those permissions while isCheckResume
 * is set, starts the service once they are granted, and switches the texts between the success
 * state and the permission-needed state. The service class depends on API level:
 * OreoServiceShowWatches runs as a foreground service from O, and DisplayClockService runs below
 * it. launchOverlayService and StopService keep the toggle image, the stored on/off flag and
 * isStartService in step.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.AdvanceNativeShow;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos.TakePermitActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.DisplayClockService;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptServicesReceiver.OreoServiceShowWatches;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

import java.util.Locale;

public class ConceptAppliedClockActivity extends AppCompatActivity {
    ImageView btnScreenService;
    TextView tvTitleApplied, tvDescpt;
    Button btnGotIt;
    SharedPreferenceCustom sharedPreference_obj;
    /**
     * isStartService stops a second launch from this activity instance. isCheckResume starts true,
     * so the first onResume evaluates permissions. isDrawOverAllow caches the last result of
     * checkDrawPermission.
     */
    boolean isStartService = false, isCheckResume = true, isDrawOverAllow = true, isLangChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_applied_clock);
        sharedPreference_obj = new SharedPreferenceCustom(ConceptAppliedClockActivity.this);
        btnScreenService = findViewById(R.id.btn_Firstservice);
        tvTitleApplied = findViewById(R.id.tvTitleApplied);
        tvDescpt = findViewById(R.id.tv_amoleddescp);
        btnGotIt = findViewById(R.id.btn_gotit);
        new AdvanceNativeShow().showNativeAdmob(ConceptAppliedClockActivity.this);
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label doubles as the mode. onResume sets "Got it" only after a successful
                // launch, and "Continue" while permissions are missing. Continuing re-arms
                // isCheckResume, so the return from TakePermitActivity is checked again.
                if (btnGotIt.getText().toString().equals("Got it"))
                    finish();
                else {
                    isCheckResume = true;
                    startActivity(new Intent(ConceptAppliedClockActivity.this, TakePermitActivity.class));
                }

            }
        });
        btnScreenService.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The stored flag decides the direction. Turning the service off clears
                // isCheckResume, so the next onResume cannot start it again straight away.
                if (sharedPreference_obj.getClock_mainservice()) {
                    isCheckResume = false;
                    StopService();
                } else {
                    isDrawOverAllow = checkDrawPermission();
                    int hasCallPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
                    // The service starts only when both permissions hold and this instance has not
                    // already launched it. Otherwise the user goes to the permission screen, and
                    // the re-check runs on return.
                    if (hasCallPermission == PackageManager.PERMISSION_GRANTED && isDrawOverAllow && !isStartService) {
                        launchOverlayService();

                    } else {
                        isCheckResume = true;
                        startActivity(new Intent(ConceptAppliedClockActivity.this, TakePermitActivity.class));
                    }


                }
            }
        });

        // The settings hint is shown only on Xiaomi devices from M onward. Lowercasing with
        // Locale.ROOT keeps the comparison independent of the device locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            findViewById(R.id.iv_setting_per).setVisibility(View.VISIBLE);
        }
        // start service
        if (sharedPreference_obj.getClock_mainservice()) {
            // If the stored flag says on, any running instance is stopped and then started again,
            // using the class that matches the API level.
            btnScreenService.setBackgroundResource(R.drawable.toggle_on);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final Intent SnoverlayService = new Intent(this, OreoServiceShowWatches.class);
                stopService(SnoverlayService);
                startForegroundService(SnoverlayService);
            } else {
                final Intent SnoverlayService = new Intent(this, DisplayClockService.class);
                stopService(SnoverlayService);
                startService(SnoverlayService);
            }
        } else {
            btnScreenService.setBackgroundResource(R.drawable.toggle_off);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While armed, every return to the screen, for example from TakePermitActivity or system
        // settings, re-evaluates both permissions and updates the texts to match.
        if (isCheckResume) {
            isDrawOverAllow = checkDrawPermission();
            int hasCallPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
            Log.i("iaminsd", "onresume ischecksum =  " + isCheckResume + " hasCallPermissions  =  " + hasCallPermission);

            if (hasCallPermission == PackageManager.PERMISSION_GRANTED && isDrawOverAllow && !isStartService) {

                launchOverlayService();
                // Disarming after success means later resumes neither relaunch the service nor
                // overwrite the success texts.
                isCheckResume = false;
                btnGotIt.setText("Got it");
                tvTitleApplied.setText(getString(R.string.apply_sucessfuly));
                tvDescpt.setText(getString(R.string.amoled_display_descp));
            } else {
                btnGotIt.setText("Continue");
                tvTitleApplied.setText(getString(R.string.permission_nedded));
                tvDescpt.setText(getString(R.string.amoled_display_permissiondescp));
            }
            Log.i("iaminsd", "onresume ischecksum =  " + isCheckResume + " isdrawover  =  " + isDrawOverAllow);
        }

    }

    /**
     * Takes a View so it fits the click-handler signature. The view itself is ignored.
     */
    public void InfoSettingPermission(View view) {
        launchSettingPermi();
    }


    void launchSettingPermi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "xiaomi".equals(Build.MANUFACTURER.toLowerCase(Locale.ROOT))) {
            // The explicit class targets the MIUI permission editor for this package. On other
            // makers or before M, nothing happens. Because the dialog is not cancelable, only its
            // button dismisses it.
            final Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());
            new AlertDialog.Builder(ConceptAppliedClockActivity.this)
                    .setTitle("Need More Permissions !")
                    .setMessage("If Amoled Screen not shown please grant permission in settings.")
                    .setPositiveButton("Go to Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(intent);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setCancelable(false)
                    .show();

        }
    }

    /**
     * Below Q this returns true whatever the real setting is, so on API 28 the overlay check never
     * blocks a start. From Q it reports Settings.canDrawOverlays.
     */
    public boolean checkDrawPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.canDrawOverlays(this);
        } else {
            return true;
        }
    }

    /**
     * isStartService is set before the service starts, so a repeat toggle or resume in the same
     * instance skips launching again. The stored flag lets onCreate restart the service next time.
     */
    private void launchOverlayService() {
        isStartService = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            startForegroundService(new Intent(ConceptAppliedClockActivity.this, OreoServiceShowWatches.class));
        } else {
            startService(new Intent(ConceptAppliedClockActivity.this, DisplayClockService.class));
        }

        btnScreenService.setBackgroundResource(R.drawable.toggle_on);
        sharedPreference_obj.setClock_mainservice(true);
    }

    /**
     * Stops only the service class for the current API level. It then clears the stored flag and
     * isStartService, so a later toggle can launch the service again.
     */
    public void StopService() {
        btnScreenService.setBackgroundResource(R.drawable.toggle_off);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final Intent SnoverlayService = new Intent(ConceptAppliedClockActivity.this, OreoServiceShowWatches.class);
            stopService(SnoverlayService);
        } else {
            final Intent SnoverlayService = new Intent(ConceptAppliedClockActivity.this, DisplayClockService.class);
            stopService(SnoverlayService);
        }

        sharedPreference_obj.setClock_mainservice(false);
        isStartService = false;
    }

}
