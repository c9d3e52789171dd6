/*
 * Lists departments from the JSON that AppDataStore.readTmpFile07 returns for the key from getKey,
 * using its "departList" array, and can highlight one selected row. getCount and getView both read
 * that data again on every call. Each row is tagged with its position, which decides when a
 * passed-in view can be kept. setSelectedPosition chooses which row gets the
 * listview_selector_false background.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DepartmentAdapter extends BaseListAdapter {

	/**
	 * When this is null, no highlighting is applied. A change only shows on rows drawn after it.
	 */
	private Integer selectedPosition;
	
	
	public void setSelectedPosition(Integer selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public DepartmentAdapter(Context context) {
		super(context);
	}

	public int getCount() {
		JSONObject responseContent = AppDataStore.readTmpFile07(getKey());
		JSONArray departments = JsonUtils.getChildArray(responseContent,
				"departList");

		return departments != null ? departments.length() : 0;

	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 生成列表项
	 * 
	 * @param position
	 *            列表位置索引
	 * @param view
	 *            当前(原)视图
	 * @param parent
	 *            视图容器
	 */
	public View getView(int position, View view, ViewGroup parent) {
		// A passed-in view is kept only when its Integer tag unboxes to this same position. A
		// recycled view from another position is inflated again.
		boolean bUpdate = !(view != null && ((Integer) view.getTag() == position));

		if (bUpdate) {

			JSONObject responseContent = AppDataStore.readTmpFile07(getKey());
			JSONArray departments = JsonUtils.getChildArray(responseContent,
					"departList");

			JSONObject department = departments != null
					&& departments.length() > 0 ? JsonUtils.getObjectAt(
					departments, position) : null;
			// If the department at this position is missing, the incoming view is used below, or an
			// empty row is inflated when there is none.
			if (department != null || view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.text_item, parent, false);
				RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_list_bg);
				relativeLayout.setBackgroundResource(R.drawable.listview_selector2);
				String deptName = department != null ? JsonUtils.getString(
						department,
						"gbDeptName") : null;
				 if (!TextUtils.isEmpty(deptName)) {
					TextView department_name = (TextView) view.findViewById(R.id.text_name);
					department_name.setText(deptName);
				}
				view.setTag(position);
			}
		}
		RelativeLayout rl_list_bg = (RelativeLayout) view.findViewById(R.id.rl_list_bg);
		
		// The background is set again on every call, kept views included, so the highlight follows
		// selectedPosition. For example, with 2 selected, row 2 gets listview_selector_false and
		// every other row gets listview_selector2.
		if (selectedPosition != null) {
			if (selectedPosition == position) {
				rl_list_bg
						.setBackgroundResource(R.drawable.listview_selector_false);
			} else {
				rl_list_bg.setBackgroundResource(R.drawable.listview_selector2);
			}
		}
		return view;
		
	}
	
}
