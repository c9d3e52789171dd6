/*
 * Handles a tap on a filtered department. It saves the typed text into search history under
 * searchDepartText. When the record has both a key and a label, it stores them in AppPrefs and
 * opens SelectDoctorActivity with request code 3.
 */
package com.dalsalio.hospital.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.SortableRecord;

final class SearchDepartResultItemListener implements AdapterView.OnItemClickListener {
    final SearchDepartActivity activity;

    SearchDepartResultItemListener(SearchDepartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // The text is read before the box is cleared; after setText(null) it would be empty and
        // nothing would reach history.
        String text = this.activity.searchInput.getText().toString().trim();
        this.activity.searchInput.setText(null);

        // pos indexes the adapter's current items, which are cast to SortableRecord.
        SortableRecord record = (SortableRecord) this.activity.departAdapter.getItems().get(pos);
        this.activity.pendingKeyword = record.getKey();
        this.activity.pendingText = record.getLabel();

        // History follows the submit rule: an existing entry moves to the front of historyList
        // only, while a new one is appended to the stored string and put first in the list.
        if (!TextUtils.isEmpty(text)) {
            boolean flag = true;
            String historyText = AppPrefs.readString("searchDepartText", null);
            if (!TextUtils.isEmpty(historyText)) {
                String[] texts = historyText.split(",");
                if (texts != null && texts.length > 0) {
                    for (String text1 : texts) {
                        if (text1.equals(text)) {
                            this.activity.historyList.remove(text);
                            this.activity.historyList.add(0, text);
                            flag = false;
                            break;
                        }
                    }
                }
            }

            if (flag) {
               if (historyText != null) {
                    AppPrefs.writeString("searchDepartText", historyText + "," + text);
                } else AppPrefs.writeString("searchDepartText", text);
                this.activity.historyList.add(0, text);
            }
        }

        if (!TextUtils.isEmpty(this.activity.pendingKeyword) && !TextUtils.isEmpty(this.activity.pendingText)) {
            MobclickAgent.onEvent(this.activity, "SearchDepartToSelectDoctor");
            Intent intent = new Intent(this.activity, SelectDoctorActivity.class);
            // departName takes the record key and deptHisCode takes its label.
            AppPrefs.writeString("departName", this.activity.pendingKeyword);
            AppPrefs.writeString("deptHisCode", this.activity.pendingText);
            this.activity.startActivityForResult(intent, 3);
        }

    }
}
