/*
 * Lets the user pick an image, pan and zoom it in a preview drawn under a digital clock, date and
 * battery text, and then apply what is visible as the picture-clock background. onCreate shows the
 * previously saved image unless the stored path is "no". SelectImage opens a content picker, and
 * onActivityResult decodes the chosen stream into the preview. ApplyPicture captures the preview
 * as drawn, writes it as JPEG to internal storage, stores that path and the picture-clock flags,
 * and opens the applied-clock screen. A separate path requests storage permission with code 2 and,
 * once it is granted, opens the gallery picker.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ClockesConceptDigital.SimpleDigiClock;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking.AdaptiveBannerAD;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.LockScreenConcept.ConceptAppliedClockActivity;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.SharedPreferenceCustom;
import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept.StaticValues;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PictureSelectionActivity extends AppCompatActivity {
    //---- SharedPreference Obj
    SharedPreferenceCustom sharedPreference_obj;

    //------Variables-------//
    final int RESULT_LOAD_IMAGE = 113;

    //------Controllers-----//
    ZoomageView ivCustom;
    TextView tvDate;
    SimpleDigiClock digitalWatch;
    LinearLayout btnApply, btnSelectImg, btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_images);

        ivCustom = findViewById(R.id.iv_custom);
        tvDate = findViewById(R.id.tv_date);
        btnApply = findViewById(R.id.btn_apply_Picture);
        btnSelectImg = findViewById(R.id.btn_sel_img);
        digitalWatch=findViewById(R.id.digitalClock_show2);
        btnCancel=findViewById(R.id.btn_cancel_Picture);

        btnApply.setVisibility(View.VISIBLE);
        btnSelectImg.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        // Preferences must exist before set_date runs, because set_date reads the battery level
        // from them.
        sharedPreference_obj = new SharedPreferenceCustom(this);

        //==== DigitalClock ====//
        Typeface digital = Typeface.createFromAsset(getAssets(), "montse_regular.ttf");
        digitalWatch.setTypeface(digital);
        // tvDate must already be bound here, since set_date writes straight into it.
        set_date();

        //-----Initializing-----//
        if (!sharedPreference_obj.getImage_Path().equals("no"))
            ivCustom.setImageBitmap(BitmapFactory.decodeFile(sharedPreference_obj.getImage_Path()));

        new AdaptiveBannerAD().showAdaptiveBanner(this);
    }

    public void SelectImage(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // OPENABLE restricts the picker to URIs that can be opened as a stream, and
        // onActivityResult depends on that.
        intent.setType("image/*");
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 matches the request made in callPhonePermistion; when it is granted, the
            // gallery picker opens under the same result code.
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                } else {
                    Toast.makeText(this, "Permission is needed before", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                // Any other request code shows a toast and nothing else.
                Toast.makeText(this, "Permission is needed after", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or a missing result intent leaves the preview
        // unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Uri filePath = data.getData();
            // Getting the Bitmap from Gallery
            try (InputStream in = getContentResolver().openInputStream(filePath)) {
                // decodeStream returns null for content that is not an image, which clears the
                // preview.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Setting the Bitmap to ImageView
                ivCustom.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true before Android M or when storage write permission is already held. Otherwise it
     * starts the request and returns false, and the answer later arrives in
     * onRequestPermissionsResult with code 2.
     */
    protected boolean callPhonePermistion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * getFilename records the path in preferences before anything is written, so the stored path
     * and the returned path point to temp.jpg even when PNG writing fails.
     */
    public String saveImageFile(Bitmap bitmap) {
        String fname = getFilename();
        try (FileOutputStream out = new FileOutputStream(fname)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fname;
    }

    //----saved in mobile internal----//
    private void saveImage(Bitmap finalBitmap, String image_name) {
        String fname = image_name + ".jpg";
        // getFilesDir is the app's private internal directory, so no storage permission is needed
        // for this write.
        File mypath = new File(getFilesDir(), fname);
        Log.i("iamindf", "filePath sav = " + mypath.getAbsolutePath());
        if (mypath.exists()) {
            mypath.delete();
        }
        // The path is stored only once the whole JPEG is written; the stream is closed either way.
        try (FileOutputStream out = new FileOutputStream(mypath)) {
            // compress returns false when it cannot encode; throwing here sends that case to the
            // catch, so the path is not stored.
            if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG not written");
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("iamindf", "error sav = " + e);
            // On failure the preference keeps whatever path it held before.
            return;
        }
        sharedPreference_obj.setImage_Path(mypath.getAbsolutePath());
    }

    /**
     * Has side effects beyond building the name: it creates TestFolder, stores the path in
     * preferences and shows an "Apply" toast. It always returns the same temp.jpg path, so each
     * call overwrites the previous file.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "TestFolder");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + "temp.jpg");
        sharedPreference_obj.setImage_Path(uriSting);
        Toast.makeText(this, "Apply", Toast.LENGTH_SHORT).show();

        return uriSting;

    }

    public void set_date() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat new_date = new SimpleDateFormat("dd MMMM");
        String formattedDate = new_date.format(date);
        // Weekday is abbreviated per the default locale and joined with a comma to "dd MMMM",
        // meaning a two-digit day then the full month name.
        String dateWithoutTime = new SimpleDateFormat("EE").format(new Date());
        tvDate.setText(dateWithoutTime + "," + formattedDate);
        tvDate.setTypeface(Typeface.createFromAsset(getAssets(), "date_font.otf"));
        final TextView tvBattery = findViewById(R.id.txt_battery);
        // The battery value comes from preferences, not from a live battery broadcast.
        tvBattery.setText(sharedPreference_obj.getBatteryLevel() + "%");
    }

    /**
     * Sets the picture-clock flag and clears the side-clock flag, saves the preview as shown,
     * mirrors both flags into StaticValues, then moves on to the applied-clock screen.
     */
    public void ApplyPicture(View view) {
        sharedPreference_obj.setPictureClock(true);
        sharedPreference_obj.setSideClock(false);
        ivCustom.setDrawingCacheEnabled(true);
        ivCustom.buildDrawingCache(true);
        // The drawing cache holds the view as displayed, including the current zoom and pan.
        // Scaling to the view's own size needs a laid-out view, because a width or height of 0
        // makes createScaledBitmap throw.
        Bitmap f = Bitmap.createScaledBitmap(ivCustom.getDrawingCache(true), ivCustom.getWidth(), ivCustom.getHeight(), true);
        ivCustom.setDrawingCacheEnabled(false);
        // This becomes temp_pic.jpg in the internal files directory and replaces any earlier
        // picture.
        saveImage(f, "temp_pic");
        StaticValues.isPicClock = true;
        StaticValues.isSideClock = false;
        startActivity(new Intent(PictureSelectionActivity.this, ConceptAppliedClockActivity.class));
        // finish removes the picker, so Back from the clock screen does not return here.
        finish();
    }

    public void CancelPicture(View view) {
        // Leaves without saving, so all stored preferences stay as they were.
        finish();
    }
}
