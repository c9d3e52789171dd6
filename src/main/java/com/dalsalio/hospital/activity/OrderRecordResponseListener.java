/*
 * Turns an order-list response into RecordBean rows for the order record screen. Status 1 replaces
 * the contents of orderList, and status 2 appends a following page. In both, a "0" code updates
 * hasNextPage and pageNo from the page object and copies each order into a RecordBean before one
 * adapter refresh. On failure the list is emptied, noMessageText is shown and, where the response
 * allows, a dialog appears; only status 2 failures also call resetPageNo. The progress indicator
 * is dismissed at the end of every call.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.RecordBean;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class OrderRecordResponseListener implements ResponseCallback {
    final OrderRecordActivity activity;
    OrderRecordResponseListener(OrderRecordActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onResponse(String response, int statusCode) {
        // Parsed once before the status check so that both branches share it; a null result sends
        // either branch to its no-records dialog.
        JSONObject json = JsonUtils.parseObject(response);
        // Status 1 is the replacing load: existing rows are cleared before new ones are added.
        if (statusCode == 1) {
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getChildObject(json, "data");
                    JSONArray orders = JsonUtils.getChildArray(data, "orderList");
                    // The data object and its orderList array must both exist for the success
                    // path. If either is missing, the list is emptied and the empty-state text is
                    // shown instead.
                    if (data != null && orders != null) {
                        // Hidden as soon as the array exists, even if it turns out to hold no
                        // entries.
                        activity.noMessageText.setVisibility(View.GONE);
                        JSONObject page = JsonUtils.getChildObject(data, "page");
                        // Without a page object, hasNextPage and pageNo keep whatever values the
                        // previous response left.
                        if (page != null) {
                            String hasNext = JsonUtils.getString(page, "hasNextPage");
                            String nextPage = JsonUtils.getString(page, "nextPage");
                            // Only the exact string "true" enables paging. hasNextPage is the flag
                            // OrderRecordScrollListener checks before it calls loadNextPage, and
                            // pageNo takes the digits StringUtils.parseDigits reads from nextPage.
                            if ("true".equals(hasNext)) {
                                activity.hasNextPage = true;
                                activity.pageNo = StringUtils.parseDigits(nextPage);
                            } else {
                                // Any other value, including a missing field, stops further page
                                // loads and leaves pageNo unchanged.
                                activity.hasNextPage = false;
                            }
                        }

                        // An empty array skips the clear below, so rows from earlier loads stay on
                        // screen while the empty-state text stays hidden.
                        if (orders != null && orders.length() > 0) {
                            // The list is cleared only once there is at least one entry, which
                            // makes this path replace the list instead of adding to it.
                            activity.orderList.clear();

                            for(int index = 0; index < orders.length(); ++index) {
                                // Null entries are skipped without ending the loop, so the row
                                // count can be lower than orders.length().
                                JSONObject order = JsonUtils.getObjectAt(orders, index);
                                if (order != null) {
                                    // All eighteen fields are read as strings and copied
                                    // unchecked, so the bean holds whatever getString returned for
                                    // each key.
                                    String deptId = JsonUtils.getString(order, "deptId");
                                    String deptName = JsonUtils.getString(order, "deptName");
                                    String docId = JsonUtils.getString(order, "docId");
                                    String docName = JsonUtils.getString(order, "docName");
                                    String hosId = JsonUtils.getString(order, "hosId");
                                    String hosName = JsonUtils.getString(order, "hosName");
                                    String judgeDate = JsonUtils.getString(order, "judgeDate");
                                    String orderDate = JsonUtils.getString(order, "orderDate");
                                    String orderId = JsonUtils.getString(order, "orderId");
                                    String orderNumber = JsonUtils.getString(order, "orderNumber");
                                    String orderState = JsonUtils.getString(order, "orderState");
                                    String orderTimeSign = JsonUtils.getString(order, "orderTimeSign");
                                    String pltDocId = JsonUtils.getString(order, "pltDocId");
                                    String pltHosId = JsonUtils.getString(order, "pltHosId");
                                    String qhzt = JsonUtils.getString(order, "qhzt");
                                    String ratFlag = JsonUtils.getString(order, "ratFlag");
                                    String regFee = JsonUtils.getString(order, "regFee");
                                    String takeCode = JsonUtils.getString(order, "takeCode");
                                    // The slot numbers don't follow the read order. orderId goes
                                    // to slot 01, hosId to 02, hosName to 03, deptId to 04,
                                    // deptName to 05, docName to 06, docId to 07, regFee to 08,
                                    // pltHosId to 09 and pltDocId to 10. orderDate, orderTimeSign,
                                    // orderState, qhzt, ratFlag, judgeDate, takeCode and
                                    // orderNumber fill slots 14 to 21 in that order. Any reader of
                                    // RecordBean depends on this mapping.
                                    RecordBean record = new RecordBean();
                                    record.setSlot04(deptId);
                                    record.setSlot05(deptName);
                                    record.setSlot07(docId);
                                    record.setSlot06(docName);
                                    record.setSlot02(hosId);
                                    record.setSlot03(hosName);
                                    record.setSlot19(judgeDate);
                                    record.setSlot14(orderDate);
                                    record.setSlot01(orderId);
                                    record.setSlot21(orderNumber);
                                    record.setSlot16(orderState);
                                    record.setSlot15(orderTimeSign);
                                    record.setSlot10(pltDocId);
                                    record.setSlot09(pltHosId);
                                    record.setSlot17(qhzt);
                                    record.setSlot18(ratFlag);
                                    record.setSlot08(regFee);
                                    record.setSlot20(takeCode);
                                    activity.orderList.add(record);
                                }
                            }
                        }

                        // A single notify after the loop redraws every added row, and it also runs
                        // when the array was empty.
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        // When data or orderList is missing, the list is emptied, the adapter
                        // redrawn and the empty-state text shown, with no dialog.
                        activity.orderList.clear();
                        activity.adapter.notifyDataSetChanged();
                        activity.noMessageText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A code other than "0" empties the list in the same way. The dialog text
                    // comes from the data field, not message, and is shown only when it is
                    // non-empty.
                    activity.orderList.clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.noMessageText.setVisibility(View.VISIBLE);
                    String errorData = JsonUtils.getString(json, "data");
                    if (!TextUtils.isEmpty(errorData)) {
                        DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), errorData);
                    }
                }
            } else {
                // A body that failed to parse also empties the list and always shows the fixed
                // no-records dialog.
                activity.orderList.clear();
                activity.adapter.notifyDataSetChanged();
                activity.noMessageText.setVisibility(View.VISIBLE);
                DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "没有预约记录");
            }
        } else if (statusCode == 2) {
            if (json != null) {
                String code = JsonUtils.getString(json, "code");
                if ("0".equals(code)) {
                    JSONObject data = JsonUtils.getChildObject(json, "data");
                    // Unlike status 1, only data is required here; a missing orderList array just
                    // adds no rows.
                    if (data != null) {
                        activity.noMessageText.setVisibility(View.GONE);
                        JSONObject page = JsonUtils.getChildObject(data, "page");
                        if (page != null) {
                            String hasNext = JsonUtils.getString(page, "hasNextPage");
                            String nextPage = JsonUtils.getString(page, "nextPage");
                            if ("true".equals(hasNext)) {
                                activity.hasNextPage = true;
                                activity.pageNo = StringUtils.parseDigits(nextPage);
                            } else {
                                activity.hasNextPage = false;
                            }
                        }

                        // Looked up after the paging fields, so hasNextPage and pageNo update even
                        // when this page has no orders.
                        JSONArray orders = JsonUtils.getChildArray(data, "orderList");
                        if (orders != null && orders.length() > 0) {

                            // Same null skip and field-to-slot mapping as the status 1 loop; a
                            // change to one loop has to be repeated in the other to keep rows
                            // consistent.
                            for(int index = 0; index < orders.length(); ++index) {
                                JSONObject order = JsonUtils.getObjectAt(orders, index);
                                if (order != null) {
                                    String deptId = JsonUtils.getString(order, "deptId");
                                    String deptName = JsonUtils.getString(order, "deptName");
                                    String docId = JsonUtils.getString(order, "docId");
                                    String docName = JsonUtils.getString(order, "docName");
                                    String hosId = JsonUtils.getString(order, "hosId");
                                    String hosName = JsonUtils.getString(order, "hosName");
                                    String judgeDate = JsonUtils.getString(order, "judgeDate");
                                    String orderDate = JsonUtils.getString(order, "orderDate");
                                    String orderId = JsonUtils.getString(order, "orderId");
                                    String orderNumber = JsonUtils.getString(order, "orderNumber");
                                    String orderState = JsonUtils.getString(order, "orderState");
                                    String orderTimeSign = JsonUtils.getString(order, "orderTimeSign");
                                    String pltDocId = JsonUtils.getString(order, "pltDocId");
                                    String pltHosId = JsonUtils.getString(order, "pltHosId");
                                    String qhzt = JsonUtils.getString(order, "qhzt");
                                    String ratFlag = JsonUtils.getString(order, "ratFlag");
                                    String regFee = JsonUtils.getString(order, "regFee");
                                    String takeCode = JsonUtils.getString(order, "takeCode");
                                    RecordBean record = new RecordBean();
                                    record.setSlot04(deptId);
                                    record.setSlot05(deptName);
                                    record.setSlot07(docId);
                                    record.setSlot06(docName);
                                    record.setSlot02(hosId);
                                    record.setSlot03(hosName);
                                    record.setSlot19(judgeDate);
                                    record.setSlot14(orderDate);
                                    record.setSlot01(orderId);
                                    record.setSlot21(orderNumber);
                                    record.setSlot16(orderState);
                                    record.setSlot15(orderTimeSign);
                                    record.setSlot10(pltDocId);
                                    record.setSlot09(pltHosId);
                                    record.setSlot17(qhzt);
                                    record.setSlot18(ratFlag);
                                    record.setSlot08(regFee);
                                    record.setSlot20(takeCode);
                                    activity.orderList.add(record);
                                }
                            }
                        }

                        activity.adapter.notifyDataSetChanged();
                    } else {
                        // A missing data object on a following page wipes the whole list,
                        // including pages already loaded, so the next load starts at page one.
                        activity.orderList.clear();
                        activity.resetPageNo();
                        activity.adapter.notifyDataSetChanged();
                        activity.noMessageText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A code other than "0" on a following page wipes all loaded pages and resets
                    // the page number, which the status 1 failure path does not do. It then shows
                    // the data field text when that is non-empty.
                    activity.orderList.clear();
                    activity.resetPageNo();
                    activity.adapter.notifyDataSetChanged();
                    activity.noMessageText.setVisibility(View.VISIBLE);
                    String errorData = JsonUtils.getString(json, "data");
                    if (!TextUtils.isEmpty(errorData)) {
                        DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), errorData);
                    }
                }
            } else {
                // An unparseable following page gets the same wipe and page reset, followed by the
                // fixed no-records dialog.
                activity.orderList.clear();
                activity.resetPageNo();
                activity.adapter.notifyDataSetChanged();
                activity.noMessageText.setVisibility(View.VISIBLE);
                DialogUtils.showDialog(activity, activity.getResources().getString(R.string.hint), "没有预约记录");
            }
        }

        // Reached on every path, including status values other than 1 and 2, which change nothing
        // else.
        activity.progressHelper.dismiss();
    }
}
