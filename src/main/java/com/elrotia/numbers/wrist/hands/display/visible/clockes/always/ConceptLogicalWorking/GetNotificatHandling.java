/*
 * Turns a posted status bar notification into a NotificationsModle and puts it at the front of a
 * list the caller supplies. The model holds the posting package, the ticker text, the body text
 * and a PNG icon. processNotification extracts these fields, using the large icon when there is
 * one and the app's small icon otherwise, then passes them to addModel. The caller's list is kept
 * in models and changed in place, so the caller sees the new entry in its own list.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ConceptLogicalWorking;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept.NotificationsModle;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class GetNotificatHandling {
    /**
     * addModel adds to this list, so it must be set before addModel is called directly;
     * processNotification sets it first.
     */
    public ArrayList<NotificationsModle> models;

    public void processNotification(final Context context, StatusBarNotification statusBarNotification, ArrayList<NotificationsModle> modle) {
        Log.i("iaminn", "notiiiiiii  Receiver = processNotification");

        models = modle;

        byte[] iconBytes;
        final String packageName = statusBarNotification.getPackageName();
        Log.i("iaminn", "notiiiiiii  Receiver = statusBarNotification = " + packageName);

        // Both start empty rather than null, so a missing ticker or body still gives the model an
        // empty string.
        String tickerName = "";
        String text = "";
        if (statusBarNotification.getNotification().tickerText != null) {
            tickerName = statusBarNotification.getNotification().tickerText.toString();
            Log.i("iaminn", "notiiiiiii  Name = " + tickerName);
        }
        iconBytes = null;
        // The small icon id belongs to the posting app, so its resources are needed; an app that
        // cannot be found any more leaves the drawable null, and so the icon empty.
        Context mcontext;
        try {
            // Flag 0 asks for a plain context, used only to read the other package's resources.
            mcontext = context.createPackageContext(statusBarNotification.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            mcontext = null;
        }
        Drawable drawable = mcontext == null ? null : mcontext.getResources().getDrawable(statusBarNotification.getNotification().icon);
        // When a large icon is present it is used and encoded as PNG. PNG is lossless, so the
        // quality value 100 has no effect.
        if (statusBarNotification.getNotification().largeIcon != null) {
            Bitmap largeIcon = statusBarNotification.getNotification().largeIcon;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            largeIcon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            iconBytes = byteArrayOutputStream.toByteArray();
            Log.i("iaminn", "New Notification bArr = " + iconBytes);
        } else {
            try {
                Bitmap bitmap;
                // A BitmapDrawable already holds pixels. Any other drawable is drawn into a new
                // ARGB bitmap at its intrinsic size. A null drawable, or one reporting -1 for its
                // size, throws here; the exception is caught and iconBytes stays null.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
                // PNG ignores the quality value, so 5 gives the same bytes that 100 would.
                bitmap.compress(Bitmap.CompressFormat.PNG, 5, byteArrayOutputStream2);
                iconBytes = byteArrayOutputStream2.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // EXTRA_TEXT is the notification body. Any exception while reading it leaves
            // text empty.
            if (statusBarNotification.getNotification().extras.get(Notification.EXTRA_TEXT).toString() != null) {
                text = statusBarNotification.getNotification().extras.get(Notification.EXTRA_TEXT).toString();
                Log.i("iaminn", "New Notification text = " + text);
            }
        } catch (Exception e) {
            Log.i("iaminn", "New Notification ERROR = " + e);
        }
        // iconBytes can still be null here, and then the model holds no image.
        addModel(context, tickerName, text, iconBytes, packageName);

    }

    /**
     * The second parameter is stored as the title; processNotification passes the notification
     * body there.
     */
    public void addModel(Context context, String name, String title, byte[] image, String packageName) {

        NotificationsModle notificationsModle = new NotificationsModle();

        notificationsModle.setPakage(packageName);
        notificationsModle.setName(name);
        notificationsModle.setTitle(title);
        notificationsModle.setImaBitmap(image);

        Log.i("iaminn", "Name after trim  = " + name);

        // Index 0 puts the newest entry first and shifts older ones down. There is no duplicate
        // check, so a reposted notification is added again.
        models.add(0, notificationsModle);

    }
}
