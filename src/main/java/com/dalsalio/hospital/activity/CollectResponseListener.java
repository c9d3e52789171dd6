/*
 * Handles server replies for the favourite-doctor screen, chosen by type. Type 3 turns a page of
 * doctors into ExamReport entries appended to collectList. It also sets hasMore and currentPage
 * from the pager, which CollectScrollListener reads to decide whether to load more. Type 5 is a
 * delete result: on success it resets paging, and when cancelTarget is 2 it decrements the doctor
 * tab count, clears the list and reloads. The progress dialog is dismissed after every reply.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.ExamReport;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class CollectResponseListener implements ResponseCallback {
    final MyCollectActivity activity;

    CollectResponseListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String mes, int type) {
        // resp may be null when parsing fails; the type 3 branch then does nothing besides the
        // final dismiss.
        JSONObject resp = JsonUtils.parseObject(mes);
        String value;
        if (type == 3) {
            if (resp != null) {
                // Code "0" means success; any other code shows the empty-list message instead.
                if ("0".equals(JsonUtils.getString(resp, "code"))) {
                    this.activity.tvNoMessage.setVisibility(View.GONE);
                    JSONObject node = JsonUtils.getChildObject(JsonUtils.getChildObject(resp, "data"), "docList");
                    JSONArray results = JsonUtils.getChildArray(node, "result");
                    node = JsonUtils.getChildObject(node, "pager");
                    // Without a pager object, hasMore and currentPage keep their previous values.
                    if (node != null) {
                        value = JsonUtils.getString(node, "hasNextPage");
                        String nextPage = JsonUtils.getString(node, "nextPage");
                        if ("true".equals(value)) {
                            this.activity.hasMore = true;
                            // currentPage takes the server's nextPage, so the next loadCollectList
                            // call requests that page.
                            this.activity.currentPage = StringUtils.parseDigits(nextPage);
                        } else {
                            this.activity.hasMore = false;
                        }
                    }

                    // Entries are appended rather than replaced, so pages accumulate; collectList
                    // must be cleared before reloading from the start.
                    if (results != null && results.length() > 0) {
                        for (int index = 0; index < results.length(); index++) {
                            JSONObject entry = JsonUtils.getObjectAt(results, index);
                            if (entry != null) {
                                String docId = JsonUtils.getString(entry, "docId");
                                String docName = JsonUtils.getString(entry, "docName");
                                String docTitle = JsonUtils.getString(entry, "docTitle");
                                String rateDoc = JsonUtils.getString(entry, "rateDoc");
                                String collectId = JsonUtils.getString(entry, "collectId");
                                String hosName = JsonUtils.getString(entry, "hosName");
                                String hosId = JsonUtils.getString(entry, "hosId");
                                String deptName = JsonUtils.getString(entry, "deptName");
                                String deptId = JsonUtils.getString(entry, "deptId");
                                String pltHosId = JsonUtils.getString(entry, "pltHosId");
                                value = JsonUtils.getString(entry, "pltDocId");
                                // ExamReport fields are reused for doctor data. The item click and
                                // long-click listeners read them back through the matching
                                // getters, so changing a pairing here must be mirrored there.
                                ExamReport item = new ExamReport();
                                item.setReportNo(collectId);
                                item.setExamName(docId);
                                item.setExamDate(docName);
                                item.setReportStatus(docTitle);
                                item.setDoctorComment(rateDoc);
                                item.setPatientName(hosName);
                                item.setDeptName(hosId);
                                item.setHospitalName(deptName);
                                item.setResultUrl(deptId);
                                item.setNote(value);
                                item.setImageUrl(pltHosId);
                                this.activity.collectList.add(item);
                            }
                        }
                    }

                    // Refreshes the list for every success reply, including one with no results.
                    this.activity.collectAdapter.notifyDataSetChanged();
                } else {
                    this.activity.tvNoMessage.setText("您还没有收藏过医生");
                    this.activity.tvNoMessage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (type == 5) {
                // message is read before the code check so it is shown for both success and
                // failure.
                String message = JsonUtils.getString(resp, "message");
                if ("0".equals(JsonUtils.getString(resp, "code"))) {
                    // Paging restarts at page one. hasMore false stops CollectScrollListener from
                    // loading more until the reload's pager reply sets it again.
                    this.activity.currentPage = 1;
                    this.activity.tabIndex = 0;
                    this.activity.hasMore = false;
                    if (this.activity.cancelTarget == 2) {
                        TextView doctorTab = this.activity.tvDoctor;
                        String label = doctorTab.getText().toString();
                        // decrement the count shown in the tab label
                        if (label.contains("(")) {
                            // The label is taken as five characters ending in the opening
                            // parenthesis, then digits, then a closing parenthesis. For "Docs(3)",
                            // the digits "3" give 2 and the new label is "Docs(2)".
                            int count = StringUtils.parseDigits(label.substring(5, label.length() - 1)) - 1;
                            StringBuilder newLabel = new StringBuilder(String.valueOf(label.substring(0, 5)));
                            newLabel.append(count);
                            newLabel.append(")");
                            doctorTab.setText(newLabel.toString());
                        }

                        // The list is cleared before reloading because type 3 replies append.
                        this.activity.collectList.clear();
                        this.activity.loadCollectList();
                    }
                }

                if (!TextUtils.isEmpty(message)) {
                    DialogUtils.showMessageDialog(this.activity, this.activity.getString(R.string.hint), message);
                }
            }
        }

        // Runs for every type, including unknown ones and unparsable replies.
        this.activity.progressRequest.dismiss();
    }
}
