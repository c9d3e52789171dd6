/*
 * Shows search hits from a list of ScheduleSlot objects passed to the constructor, kept apart from
 * the inherited items list. Each row's layout depends on the slot's work date field, which is used
 * as a type code. Every shown field has the adapter key wrapped in a colored font tag before
 * Html.fromHtml renders it.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.ScheduleSlot;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchResultAdapter extends BaseListAdapter {

    private List items4;

    public SearchResultAdapter(Context context, List list) {
        super(context);
        items4 = list;
    }

    /**
     * quoteReplacement keeps a $ or backslash in the key from being read as a group reference.
     * Example: key "ab" in "xaby" gives "x<font color='#16AEFC'>ab</font>y". A null text yields an
     * empty string, and a non-null text needs a non-null key.
     */
    private String highlightKeyword(String text) {
        if (text != null) {
            // 关键字按字面匹配，不作为正则表达式
            return text.replaceAll(Pattern.quote(getKey()),
                    Matcher.quoteReplacement("<font color='#16AEFC'>" + getKey() + "</font>"));
        } else {
            return "";
        }
    }

    @Override
    public final int getCount() {
        return items4.size();
    }

    @Override
    public final Object getItem(int position) {
        return items4.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        boolean needRefresh;
        // Rows are tagged with their ScheduleSlot, so a recycled row from this adapter is always
        // rebuilt.
        if (view == null || (ScheduleSlot) view.getTag() != null) {
            needRefresh = true;
        } else {
            needRefresh = false;
        }
        if (needRefresh) {
            if (items4 != null && !items4.isEmpty()) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_dep_doc_item, parent, false);
                TextView text2 = (TextView) view.findViewById(R.id.tv_text1);
                String tableId = ((ScheduleSlot) items4.get(pos)).getWorkDate();
                // classNo and name2 both hold the doctor title.
                String classNo = ((ScheduleSlot) items4.get(pos)).getDoctorTitle();
                String timeId = ((ScheduleSlot) items4.get(pos)).getStartTime();
                String name = ((ScheduleSlot) items4.get(pos)).getDeptName();
                String name2 = ((ScheduleSlot) items4.get(pos)).getDoctorTitle();
                // Code "0" shows the start time only, "1" the doctor title then the start time,
                // and "2" the dept name, doctor title and start time; any other code leaves the
                // text empty.
                if (tableId != null) {
                    if ("0".equals(tableId)) {
                        String string2 = highlightKeyword(timeId);
                        text2.setText(Html.fromHtml(string2));
                    } else if ("1".equals(tableId)) {
                        String string = highlightKeyword(classNo);
                        String string2 = highlightKeyword(timeId);
                        // The HTML entity &#160; is a non-breaking space, so the fields stay apart
                        // after HTML parsing.
                        String content = string + "&#160;&#160;" + string2;
                        text2.setText(Html.fromHtml(content));
                    } else if ("2".equals(tableId)) {
                        String string = highlightKeyword(name);
                        String string3 = highlightKeyword(name2);
                        String string2 = highlightKeyword(timeId);
                        String content = string + "&#160;&#160;" + string3 + "&#160;&#160;" + string2;
                        text2.setText(Html.fromHtml(content));
                    }
                }
                view.setTag(items4.get(pos));
            }
        }
        return view;
    }
}
