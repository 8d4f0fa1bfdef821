/*
 * Ensures two permissions: READ_PHONE_STATE and, on Android 10 and later, drawing over other apps.
 * When both are held it finishes without starting anything. The button walks a step counter: step
 * 1 asks for phone state, step 2 checks the overlay and finishes once it is allowed. Overlay
 * access goes through a dialog that opens the system settings page. onActivityResult rechecks on
 * return and shows the dialog again until access is granted or the user taps No.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptMemos;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;

public class TakePermitActivity extends AppCompatActivity implements View.OnClickListener {

    Button btn_givePermission;
    LinearLayout llDrawOver;

    SharedPreferenceCustom sharedPreference_obj;
    /**
     * Step counter for the button: 1 asks for phone state, 2 checks overlay access, 3 means done.
     */
    int position = 1;
    /**
     * Captured once in onCreate; it decides whether the overlay explanation row is shown.
     */
    boolean isDrawOverAllow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accesspermission);

        btn_givePermission = findViewById(R.id.btn_givePermission);
        btn_givePermission.setOnClickListener(this);

        llDrawOver = findViewById(R.id.ll_drawover);

        isDrawOverAllow = checkDrawPermission();

        Log.i("iamins", " is drwe = " + isDrawOverAllow);

        // The screen closes at once only if both permissions are already held.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && isDrawOverAllow) {
            finish();
        } else {
            // The preferences object is created only on the branch that keeps the screen open,
            // where the result callback later uses it.
            sharedPreference_obj = new SharedPreferenceCustom(TakePermitActivity.this);

            if (!isDrawOverAllow) {
                llDrawOver.setVisibility(View.VISIBLE);
            }

        }

    }


    public boolean checkDrawPermission() {
        // Overlay access is checked only on API 29 (Q) and later; earlier versions are treated as
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Settings.canDrawOverlays(this);
        } else {
            return true;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_givePermission:

                switch (position) {
                    case 1:
                        // Advances to step 2 only when phone state is already held. After a dialog
                        // grant, onRequestPermissionsResult moves to the overlay step without
                        // changing position. A later tap then first sets position to 2, and only
                        // the tap after that checks overlay access.
                        if (callStoragePermistion()) {
                            position = 2;
                        }
                        break;
                    case 2:
                        if (checkDrawPermission()) {
                            position = 3;
                            finish();
                        } else {
                            // Without overlay access, the button reopens the explanation dialog
                            // each time.
                            dialogDrawPermission();
                        }
                        break;
                    default:
                        break;
                }


                break;
        }
    }


    protected boolean callStoragePermistion() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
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
     * Ok opens the system overlay settings with request code 10. No only dismisses the dialog,
     * leaving position unchanged so the button can bring it back.
     */
    private void dialogDrawPermission() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage("Please enable Draw Overlay over other apps permission.");

        alert.setCancelable(true);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                // The "package:" URI points the settings page at this app's own entry.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10);

            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();


            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10:
                // Rechecks after returning from settings. If access is still missing, the dialog
                // shows again, so the loop ends only on a grant or on No.
                if (checkDrawPermission()) {
                    finish();
                } else {
                    dialogDrawPermission();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked; only the first grant result decides, and an empty array
        // counts as a denial.
        if (position == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sharedPreference_obj.setIsCallPermission(true);

                // After phone state is granted, goes straight to the overlay step, or closes if
                // overlay access is already allowed.
                if (!checkDrawPermission()) {
                    dialogDrawPermission();
                } else {
                    finish();
                }
            } else {
                // Stays open with position still 1, so the next tap asks again.
                Toast.makeText(this, "permission is needed.", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
