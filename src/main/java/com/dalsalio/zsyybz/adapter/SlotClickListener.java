/*
 * Handles a click on one booking slot. It looks up the slot's BookingInfo by key in a map held by
 * reference, refuses slots that cannot be booked with a toast, and otherwise moves the owner's
 * ViewPager to the matching page.
 */
package com.dalsalio.zsyybz.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalsalio.zsyybz.data.BookingInfo;

import java.util.HashMap;

final class SlotClickListener implements View.OnClickListener {
    final TimeSlotAdapter owner;
    private String slotKey;
    private HashMap slotMap;

    public SlotClickListener(TimeSlotAdapter owner, String key, HashMap map) {
        this.owner = owner;
        slotKey = key;
        slotMap = map;
    }

    @Override
    public final void onClick(View view) {
        // The lookup runs at click time, so entries put into the map after construction are seen.
        Object obj = slotMap.get(slotKey);
        if (obj != null && obj instanceof BookingInfo) {
            BookingInfo info = (BookingInfo) obj;
            Log.i("me", "\u70b9\u79cdpos=" + slotKey);
            // A doctor name of "3" marks a slot that cannot be booked; the toast is shown and
            // nothing else happens.
            if ("3".equals(info.getDoctorName())) {
                owner.showToast("\u6682\u672a\u653e\u53f7\u6216\u8005\u5df2\u8fc7\u9884\u7ea6\u65f6\u95f4\u3002");
                return;
            }
            if (owner.items2 != null && owner.items2.size() > 0 && owner.viewPager != null) {
                for (int i = 0; i < owner.items2.size(); i++) {
                    if (!TextUtils.isEmpty(info.getResTime()) && info.getResTime().equals(((BookingInfo) owner.items2.get(i)).getResTime()))
                        if (!TextUtils.isEmpty(info.getDeptName()) && info.getDeptName().equals(((BookingInfo) owner.items2.get(i)).getDeptName())) {
                            // Pages are offset by one from the items2 indexes; the loop does not
                            // stop at a match, so the last entry with equal time and dept decides
                            // the page.
                            owner.viewPager.setCurrentItem(i + 1);
                        }

                }

            }
        }
    }
}
