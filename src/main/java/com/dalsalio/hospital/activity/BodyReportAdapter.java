/*
 * Feeds an expandable list from state that the report activity owns. Group rows come from its
 * groupTitles list, children come from the list at the same index in groupChildren, and each
 * group's arrow comes from its groupExpanded array. The adapter keeps no data of its own, so the
 * activity must fill or change those three structures and then refresh the list. Group rows reuse
 * views through a holder kept in the view tag. Each child row is inflated fresh and gets one added
 * row for each of its exam items.
 */
package com.dalsalio.hospital.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.ArticleInfo;
import com.dalsalio.zsyybz.data.ExamItem;

import java.util.Iterator;
import java.util.List;

/**
 * 体检报告查询Adapter
 */
final class BodyReportAdapter extends BaseExpandableListAdapter {
    //体检详细信息查询Activity引用
    final BodyReportActivity activity;

    private BodyReportAdapter(BodyReportActivity activity) {
        this.activity = activity;
    }

    BodyReportAdapter(BodyReportActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Child lists line up by index with groupTitles. Each group index needs a list in
        // groupChildren, or this throws.
        return ((List) this.activity.groupChildren.get(groupPosition)).get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list keeps no row
        // identity across data changes.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // convertView is ignored and a new layout is inflated for every child, so the item rows
        // added to ll_items below can never pile up on a recycled view.
        View view = this.activity.layoutInflater.inflate(R.layout.final_check_detail, null);
        TextView patientName = (TextView) view.findViewById(R.id.tv_item_name);
        TextView operator = (TextView) view.findViewById(R.id.tv_operator);
        TextView operationTime = (TextView) view.findViewById(R.id.tv_operat_time);
        TextView reviewer = (TextView) view.findViewById(R.id.tv_reviewer);
        TextView auditTime = (TextView) view.findViewById(R.id.tv_audit_time);
        // This is the same lookup as getChild. A null entry leaves the new row showing its layout
        // defaults.
        ArticleInfo articleInfo = (ArticleInfo) ((List) this.activity.groupChildren.get(groupPosition)).get(childPosition);

        if (articleInfo != null) {
            patientName.setText(articleInfo.getTitle());
            operator.setText(articleInfo.getAuthor());
            // Fields are mapped by position, not by name: the cover fills the operation-time view,
            // the date fills the reviewer view and the summary fills the audit-time view.
            operationTime.setText(articleInfo.getCover());
            reviewer.setText(articleInfo.getDate());
            auditTime.setText(articleInfo.getSummary());
            List itemList = articleInfo.getItems();
            if (itemList != null) {
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_items);
                Iterator iterator = itemList.iterator();
                // One check_report_item row is appended per exam item, in list order. An empty
                // list leaves ll_items with no rows.
                while (iterator.hasNext()) {
                    ExamItem examItem = (ExamItem) iterator.next();
                    LinearLayout itemLayout = (LinearLayout) this.activity.layoutInflater.inflate(R.layout.check_report_item, null);
                    TextView ivProject = (TextView) itemLayout.findViewById(R.id.iv_project);
                    TextView ivResult = (TextView) itemLayout.findViewById(R.id.iv_result);
                    TextView ivRefer = (TextView) itemLayout.findViewById(R.id.iv_refer);
                    TextView ivUnit = (TextView) itemLayout.findViewById(R.id.iv_unit);
                    View viewDriver = itemLayout.findViewById(R.id.view_driver);
                    // Again the mapping is positional: type goes to project, title to result, date
                    // to reference and doctor to unit.
                    ivProject.setText(examItem.getType());
                    ivResult.setText(examItem.getTitle());
                    ivRefer.setText(examItem.getDate());
                    ivUnit.setText(examItem.getDoctor());
                    viewDriver.setBackgroundColor(this.activity.getResources().getColor(R.color.title_bg));
                    linearLayout.addView(itemLayout);
                }
            }
        }

        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // This must agree with the list that getChildView indexes, so every group position needs a
        // child list, even an empty one.
        return ((List) this.activity.groupChildren.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.activity.groupTitles.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.activity.groupTitles.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View layoutView;
        ReportViewHolder itemHolder;
        // Recycled views are assumed to carry a ReportViewHolder tag, which holds only if they
        // were created by this branch.
        if (convertView == null) {
            layoutView = this.activity.layoutInflater.inflate(R.layout.parts_item, null);
            itemHolder = new ReportViewHolder();
            itemHolder.title = (TextView) layoutView.findViewById(R.id.tv_title);
            itemHolder.icon = (ImageView) layoutView.findViewById(R.id.iv_right);
            layoutView.setTag(itemHolder);
        } else {
            ReportViewHolder holder = (ReportViewHolder) convertView.getTag();
            itemHolder = holder;
            layoutView = convertView;
        }
        // The cast means every groupTitles entry must be a CharSequence.
        itemHolder.title.setText((CharSequence) this.activity.groupTitles.get(groupPosition));
        // groupExpanded must have at least as many entries as groupTitles, or this index throws.
        if (this.activity.groupExpanded[groupPosition]) {
            itemHolder.icon.setImageResource(R.drawable.iv_check_down);
        } else {
            itemHolder.icon.setImageResource(R.drawable.iv_check_right);
        }
        return layoutView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so the list treats them as display only.
        return false;
    }
}
