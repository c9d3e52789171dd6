/*
 * Filters the hospital list on the selection screen by the text typed in the name field, matching
 * against each entry's secondary field, while an empty query puts the full list back into the
 * adapter.
 */
package com.dalsalio.hospital.activity;

import android.view.View;

import com.dalsalio.zsyybz.data.ThreeFieldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤
 */
final class HospitalFilterClickListener implements View.OnClickListener {
	final ReportSelectHospitalActivity activity;
	HospitalFilterClickListener(ReportSelectHospitalActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The trimmed query is stored in the activity's searchKeyword field, replacing any earlier
		// one.
		activity.searchKeyword = activity.hospitalNameView.getText().toString().trim();
		if(!"".equals(activity.searchKeyword)){
			// If no list has loaded yet, a non-empty query does nothing at all, not even a toast.
			if(activity.hospitalList != null){
				List<ThreeFieldBean> dataList = new ArrayList<ThreeFieldBean>();
				for(ThreeFieldBean bean : activity.hospitalList){
					// Matching is a case-sensitive substring test: the query "ab" keeps "xaby" but
					// not "xAby".
					if(bean.getSecondary().contains(activity.searchKeyword.trim())){
						dataList.add(bean);
					}
				}
				// 更新列表
				if(dataList.size() > 0){
					activity.hospitalAdapter.setItems(dataList);
					activity.hospitalListView.setAdapter(activity.hospitalAdapter);
					activity.hospitalAdapter.notifyDataSetChanged();
				}else{
					// When nothing matches, the adapter keeps showing its earlier items and only a
					// toast appears.
					activity.showToast("\u6682\u65e0\u5339\u914d\u533b\u9662");
				}
			}
		}else{
			//刷新
			activity.hospitalAdapter.setItems(activity.hospitalList);
			// An empty query resets the adapter to the full hospital list.
			activity.hospitalAdapter.notifyDataSetChanged();
		}
	}
}
