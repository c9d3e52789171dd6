/*
 * Feeds an expandable list of hospital units, one group per entry in the activity's floors list,
 * with children taken from that entry's content text. The content is split on "@@", and each piece
 * becomes one floor row labelled 1F, 2F and so on; content without the separator yields a single
 * 1F row. Group and child views are inflated again unless the recycled view's tag matches the
 * current position.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.SettingItem;

/**
 * 楼层科室列表适配器
 */
final class FloorListAdapter extends BaseExpandableListAdapter {
    final HospitalDetailActivity hospitalDetailActivity;

    public FloorListAdapter(HospitalDetailActivity activity) {
	super();
	hospitalDetailActivity = activity;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
	return null;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
	return 0;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
	    boolean isLastChild, View convertView, ViewGroup parent) {
	// Child views are tagged with the group and child positions joined as a string, so group 1
	// child 2 gives "12"; a recycled view is reused only when its tag equals that string.
	boolean needNewView = true;

	if(null != convertView){
	    String obj = ((String)convertView.getTag());
	    if((groupPosition+""+childPosition).equals(obj)){
		needNewView = false;
	    }
	}

	if (needNewView) {

	    convertView = LayoutInflater.from(hospitalDetailActivity)
		    .inflate(R.layout.hospital_floor_detail_item, null);
	    TextView floor_num = (TextView) convertView.findViewById(R.id.floor_num);
	    TextView floor_detail = (TextView) convertView.findViewById(
		    R.id.floor_detail);

	    SettingItem groupItem = (SettingItem) hospitalDetailActivity.floors.get(groupPosition);
	    if (null != groupItem) {
		String content = groupItem.getContent();
		if ( ! TextUtils.isEmpty(content)) {
		    if (content.contains("@@")) {
			String[] str = content.split("@@");
			if ((null != str) && str.length > 0) {
			    // Labels count from one, so child 0 shows "1F" next to the first piece of the
			    // split content.
			    floor_num.setText((childPosition+1) + "F");
			    floor_detail.setText(str[childPosition]);
			}
		    } else {
			floor_num.setText("1F");
			floor_detail.setText(content);
		    }
		}
	    }
	    // The tag is set only on freshly inflated views; a reused view keeps the tag it already
	    // has.
	    convertView.setTag(groupPosition+""+childPosition);
	}

	return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {

	// The count follows the same split as getChildView: "A@@B@@C" gives 3, "A" gives 1, and null
	// or empty content gives 0. Java's split drops trailing empty pieces, so "A@@B@@" gives 2.
	SettingItem groupItem = (SettingItem) hospitalDetailActivity.floors.get(groupPosition);
	int count = 0;
	if (null != groupItem) {
	    String content = groupItem.getContent();

	    if ( ! TextUtils.isEmpty(content) && content.contains("@@")) {
		String[] str = content.split("@@");
		count = str.length;
		return count;
	    }


	    if (( ! TextUtils.isEmpty(content)) && ( ! content.contains("@@")) ) {
		count = 1;
		return count;
	    }
	}

	return count;
    }

    @Override
    public final Object getGroup(int groupPosition) {
	return (hospitalDetailActivity.floors.get(groupPosition) != null) ? hospitalDetailActivity.floors
		.get(groupPosition) : null;
    }

    @Override
    public final int getGroupCount() {
	return hospitalDetailActivity.floors.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
	return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
	    View convertView, ViewGroup parent) {
	boolean needNewView = true;
	// Group views carry an Integer tag holding their position; the view is rebuilt when none is
	// passed in or its tag differs.
	if ((null != convertView)
		&& (((Integer)(convertView.getTag())).intValue() == groupPosition)) {
	    needNewView = false;
	} else {
	    needNewView = true;
	}

	if (needNewView) {
	    Object item = getGroup(groupPosition);
	    // When the entry is null nothing is inflated, and the incoming convertView, possibly null,
	    // is returned with at most its arrow updated.
	    SettingItem groupItem = (item != null) ? (SettingItem) item : null;
	    if (groupItem != null) {
		convertView = LayoutInflater.from(hospitalDetailActivity)
			.inflate(R.layout.hospital_floor_item, null);
		TextView hosUnitText = (TextView) convertView.findViewById(R.id.hospital_unit);
		TextView hosUnitTextName = (TextView) convertView.findViewById(R.id.hospital_unit_name);
		hosUnitText.setText(groupItem.getTitle());
		hosUnitTextName.setText(groupItem.getId());// 科室名称
		convertView.setTag(Integer.valueOf(groupPosition));
	    }
	}

	// The arrow is set on every call, including for reused views, because expansion can change
	// while the position stays the same.
	if (null != convertView) {
	    ImageView groupImg = (ImageView) convertView.findViewById(R.id.group_show);
	    if(isExpanded)  {
		groupImg.setImageResource(R.drawable.iv_check_down);
	    } else {
		groupImg.setImageResource(R.drawable.iv_check_right);
	    }
	}
	return convertView;
    }

    @Override
    public final boolean hasStableIds() {
	return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
	return false;
    }
}
