/*
 * Starts a new keyword search from the search box and records the keyword in search history.
 * History is kept both in the activity's historyList and as a comma-joined string under the
 * searchText preference.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.zsyybz.data.AppPrefs;

final class SearchDepAndDocSubmitClickListener implements View.OnClickListener {
    final SearchDepAndDocActivity activity;

    SearchDepAndDocSubmitClickListener(SearchDepAndDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Clearing departList and setting page back to 1 stops rows and paging from an earlier
        // search from mixing into the new one, since replies append.
        this.activity.departList.clear();
        this.activity.page = 1;
        this.activity.pendingKeyword = this.activity.searchInput.getText().toString();
        this.activity.search(this.activity.pendingKeyword);

        this.activity.hideKeyboard();
        // An empty keyword still searches but leaves history alone.
        if (!TextUtils.isEmpty(this.activity.pendingKeyword)) {
            String historyText = AppPrefs.readString("searchText", null);
            boolean flag = true;
            if (!TextUtils.isEmpty(historyText)) {
                String[] texts = historyText.split(",");
                if (texts != null && texts.length > 0) {
                    for (String text : texts) {
                        // A keyword already stored moves to the front of historyList, while the
                        // stored string keeps its old order.
                        if (text.equals(this.activity.pendingKeyword)) {
                            this.activity.historyList.remove(this.activity.pendingKeyword);
                            this.activity.historyList.add(0, this.activity.pendingKeyword);
                            flag = false;
                            break;
                        }
                    }
                }
            }

            if (flag) {
               // A new keyword is appended to the stored string, e.g. "a,b" with "c" becomes
               // "a,b,c", but it goes first in historyList.
               if (historyText != null) {
                    AppPrefs.writeString("searchText", historyText + "," + this.activity.pendingKeyword);
                } else AppPrefs.writeString("searchText", this.activity.pendingKeyword);
                this.activity.historyList.add(0, this.activity.pendingKeyword);
            }
        }
    }
}
