/*
 * Sectioned list adapter that draws the sections held by ComplicatingSymptom: sectionTitles gives
 * the headers and sectionItems holds one DeptInfo list per section. With more than one item list,
 * section 0 shows plain part rows and later sections show checkable symptom rows; with a single
 * list, every row is checkable. Checked state lives in the symptom's checkedItems, which is read
 * here while binding and updated by SymptomCheckListener.
 */
package com.dalsalio.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.DeptInfo;
import com.dalsalio.zsyybz.view.SectionedAdapter;

import java.util.List;

final class SymptomAdapter extends SectionedAdapter {
	
	final ComplicatingSymptom symptom;
	
	private SymptomAdapter(ComplicatingSymptom symptom) {
		super();
		this.symptom = symptom;
	}

	/**
	 * The byte argument is unused; it only lets package code reach the private constructor.
	 */
	SymptomAdapter(ComplicatingSymptom symptom, byte unused) {
		this(symptom);
	}

	@Override
	public final int getSectionCount() {
		return symptom.sectionTitles.size();
	}

	@Override
	public final int getCountForSection(int section) {
		// sectionItems must hold a list for every section index below the title count.
		return ((List<?>)symptom.sectionItems.get(section)).size();
	}

	@Override
	public final View getItemView(int section, int position) {
		View view;
		// The layout choice depends on the number of item lists, not titles: with lists [parts,
		// symptoms], section 0 inflates parts_item and section 1 inflates symptom_item.
		if (symptom.sectionItems.size() > 1) {
			if (section == 0) {
				// Item rows are inflated fresh on every call, and no view is reused.
				view = symptom.layoutInflater.inflate(R.layout.parts_item, null);
			} else {
				view = symptom.layoutInflater.inflate(R.layout.symptom_item, null);
			}
			TextView title = (TextView)view.findViewById(R.id.tv_title);
			DeptInfo deptinfo = (DeptInfo)((List<?>)symptom.sectionItems.get(section)).get(position);
			if (deptinfo != null) {
				if (section == 0) {
					// Part rows show the entry's parent code rather than its department name.
					title.setText(deptinfo.getParentCode());
				} else {
					bindCheckItem(position, view, title, deptinfo);
				}
			}
		} else {
			view = symptom.layoutInflater.inflate(R.layout.symptom_item, null);
			TextView title = (TextView)view.findViewById(R.id.tv_title);
			DeptInfo deptinfo = (DeptInfo)((List<?>)symptom.sectionItems.get(section)).get(position);
			if (deptinfo != null) {
				bindCheckItem(position, view, title, deptinfo);
			}
		}
		return view;
	}
	
	/**
	 * Binds a department entry to a checkable row.
	 */
	private void bindCheckItem(int position, View view, TextView title, DeptInfo deptinfo) {
		CheckBox checkbox = (CheckBox)view.findViewById(R.id.ck_check);
		Integer positionValue = position;
		// checkedItems is keyed only by position within the section, so the same position in
		// different sections shares one flag; unchecked rows keep the layout's default state.
		if (symptom.checkedItems.get(position)) {
			checkbox.setChecked(true);
			checkbox.setBackgroundResource(R.drawable.ic_login_check_select);
		}
		title.setText(deptinfo.getDeptName());
		// The listener is attached after setChecked, so restoring the saved state does not trigger
		// it.
		checkbox.setOnCheckedChangeListener(new SymptomCheckListener(this, positionValue, checkbox));
	}

	@Override
	public final View getSectionHeaderView(int section, View convertView) {
		PartsViewHolder holder;
		// Header views are recycled: a parts_item header is inflated and styled only when
		// convertView is null, and otherwise the holder stored in its tag is reused.
		if (convertView == null) {
			convertView = symptom.layoutInflater.inflate(R.layout.parts_item, null);
			holder = new PartsViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.layout = (LinearLayout)convertView.findViewById(R.id.ll_bg);
			holder.arrow = (ImageView)convertView.findViewById(R.id.iv_right);
			holder.title.setTextColor(symptom.getResources().getColor(R.color.black));
			holder.layout.setBackgroundColor(symptom.getResources().getColor(R.color.divider_color));
			// Headers hide the arrow and use black text on the divider colour.
			holder.arrow.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (PartsViewHolder)convertView.getTag();
		}
		String str = (String)symptom.sectionTitles.get(section);
		// An empty title leaves whatever text the recycled header showed before.
		if (!TextUtils.isEmpty(str)) {
			holder.title.setText(str);
		}
		return convertView;
	}
}
