package com.dalsalio.zsyybz.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分组列表的项点击：把列表位置换成(组, 组内位置)，点在组头上不回调
 */
public abstract class ItemSelectListener implements AdapterView.OnItemClickListener {

	public ItemSelectListener() {
	}

	public abstract void onChildClick(View view, int section, int position);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SectionedAdapter adapter = (SectionedAdapter) parent.getAdapter();
		if (adapter != null && !adapter.isSectionHeader(position)) {
			onChildClick(view, adapter.getSectionForPosition(position),
					adapter.getPositionInSectionForPosition(position));
		}
	}
}
