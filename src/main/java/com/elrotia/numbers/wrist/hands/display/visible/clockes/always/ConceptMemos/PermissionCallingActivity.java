/*
 * A gate screen that requires the READ_PHONE_STATE permission before SplashScreen opens. If the
 * permission is already held at start, it forwards at once and closes. Otherwise the button either
 * confirms the permission or raises the system request. The result callback records a grant in
 * SharedPreferenceCustom and forwards; a denial shows a toast and keeps the screen open for
 * another try.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.SplashScreen;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

public class PermissionCallingActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_givePermission;


    SharedPreferenceCustom sharedPreference_obj;
    /**
     * Stays 1 until a button tap confirms the permission; results are handled only while it is 1.
     */
    int position = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_calling);

        btn_givePermission = findViewById(R.id.btn_givePermission);
        btn_givePermission.setOnClickListener(this);


        // finish() after forwarding removes this screen, so Back does not return to it.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(PermissionCallingActivity.this, SplashScreen.class));
            finish();
        } else {
            // The preferences object is created only here, on the branch that keeps the screen
            // open, which is where the result callback can later use it.
            sharedPreference_obj = new SharedPreferenceCustom(PermissionCallingActivity.this);

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_givePermission:
                // Once the permission is confirmed granted, position becomes 2 and the splash
                // opens, as it does at start when the permission is already held.
                if (position==1) {
                    // True only when the permission is already held, or on Android below 6.0.
                    // False means the system dialog was shown and the outcome arrives in
                    // onRequestPermissionsResult.
                    if (callStoragePermistion()) {
                        position=2;
                        startActivity(new Intent(PermissionCallingActivity.this, SplashScreen.class));
                        finish();

                    }
                }
                break;
        }
    }


    protected boolean callStoragePermistion() {

        // Below API 23, permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1; the result handler does not check it.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same pattern as callStoragePermistion, but for READ_CONTACTS with request code 4.
     */
    protected boolean callPhonePermistion() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 4);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (position==1) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial;
            // only the first entry decides.
            if (grantResults.length > 0 && grantResults[0] ==PackageManager.PERMISSION_GRANTED) {
                sharedPreference_obj.setIsCallPermission(true);

                startActivity(new Intent(PermissionCallingActivity.this,SplashScreen.class));
                finish();
            } else {
                // The screen stays open so the user can tap the button and be asked again.
                Toast.makeText(this, "permission is needed.", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
