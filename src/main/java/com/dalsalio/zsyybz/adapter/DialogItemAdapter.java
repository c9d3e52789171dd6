/*
 * Shows the inherited items list as text rows in a dialog and marks one selected row. Each row is
 * tagged with its position and is kept only when it is offered again for that same position. The
 * selected background is applied again on every call.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;

public final class DialogItemAdapter extends BaseListAdapter {

	private Integer selectedPosition;

	public void setSelectedPosition(Integer selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public DialogItemAdapter(Context pcontext) {
		super(pcontext);
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int iPosition) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 生成列表项
	 * 
	 * @param iPosition
	 *            列表位置索引
	 * @param pcView
	 *            当前(原)视图
	 * @param pcGroup
	 *            视图容器
	 */
	public View getView(int iPosition, View pcView, ViewGroup pcGroup) {
		// For example, a view tagged 3 that is offered for position 5 is replaced by a newly
		// inflated row.
		if (pcView == null || (Integer) pcView.getTag() != iPosition) {
			pcView = (View) inflater.inflate(R.layout.custom_dialog_item,
					pcGroup, false);
			// Each element is cast to String. A null element leaves the row's text empty but still
			// gets the position tag.
			Object ob = items.get(iPosition);
			if (ob != null) {
				String name = (String) ob;
				
					TextView text_name = (TextView) pcView.findViewById(R.id.text_name);
				text_name.setText(name);
				
			}
			pcView.setTag(iPosition);
		}
		 
		TextView tempView = (TextView) pcView.findViewById(R.id.text_name);
		// When nothing is selected, the row backgrounds are left untouched.
		if (tempView != null && selectedPosition != null){
			
			if (selectedPosition == iPosition) {
				tempView.setBackgroundResource(R.drawable.custom_dialog_item_bg_false);
			} else {
				tempView.setBackgroundResource(R.drawable.custom_dialog_item_bg);
			}
			
		}
		
		return pcView;
	}
}
