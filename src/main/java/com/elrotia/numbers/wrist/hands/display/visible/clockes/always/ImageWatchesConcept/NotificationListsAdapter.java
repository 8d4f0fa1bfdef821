/*
 * Turns a list of notification records into list rows, one freshly inflated row per position. Each
 * row shows the record's icon, decoded from its stored bytes and tinted white. Records whose
 * package equals this app's own package get no icon at all. The constructor keeps the caller's
 * list object, so the count and the items follow any later change the caller makes to that list.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.ImageWatchesConcept;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elrotia.numbers.wrist.hands.display.visible.clockes.always.R;

import java.util.List;

public class NotificationListsAdapter extends BaseAdapter
{
    private   List<NotificationsModle> listNoti;
    private Context context;

    public NotificationListsAdapter(List<NotificationsModle> listNoti, Context context) {
        this.listNoti = listNoti;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listNoti.size();
    }

    @Override
    public Object getItem(int position) {
        return listNoti.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is never reused.
        View v = inflater.inflate(R.layout.content_notify_amoled, null);
        String pakage= listNoti.get(position).getPakage();
        ImageView ima= v.findViewById(R.id.img_noti);
        // Each record must carry a non-null package, or this comparison throws before the try
        // block is reached.
        if(pakage.equals(context.getPackageName())) {
            ima.setVisibility(View.GONE);
        }else
        {
            try
            {
                if(listNoti.get(position).getImaBitmap()!=null)
                {
                    // decodeByteArray returns null for bytes it cannot decode, which leaves the
                    // icon the layout already shows.
                    Bitmap bit = BitmapFactory.decodeByteArray(listNoti.get(position).getImaBitmap(), 0,
                            listNoti.get(position).getImaBitmap().length);

                    if (bit != null)
                    {
                        ima.setImageBitmap(bit);
                        // SRC_ATOP paints white over every visible pixel and keeps the icon's
                        // alpha, so only its silhouette shows.
                        ima.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    }
                }

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return v;
    }
}
