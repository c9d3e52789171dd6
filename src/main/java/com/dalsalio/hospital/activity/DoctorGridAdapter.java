/*
 * Fills one department's doctor grid. Each real cell reads a HashMap from items and takes the
 * DoctorSchedule stored under the department name at deptNames[groupIndex]. The cell then shows a
 * photo loaded from docPicUrlFormat, the name and a half-day label, and gets a click listener. The
 * count is padded up to whole rows, and padding cells only get a placeholder background.
 */
package com.dalsalio.hospital.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

final class DoctorGridAdapter extends BaseAdapter {

	final CommonArrangeActivity activity;

	private ArrayList items;
	private int groupIndex = 0;
	/**
	 * Row width, used only to pad the count in getCount.
	 */
	private int columns = 4;
	Context context;

	public DoctorGridAdapter(CommonArrangeActivity activity, Context context, ArrayList items,
			int groupIndex) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		this.groupIndex = groupIndex;
	}

	@Override
	public final int getCount() {
		// Rounds the size up to a multiple of columns: 5 items gives 5 % 4 = 1, so 5 + 3 = 8
		// cells; 8 items stays 8; null items gives 0.
		return items == null ? 0 : items.size() % columns == 1 ? items.size() + columns - 1
				: items.size() % columns == 2 ? items.size() + columns - 2
						: items.size() % columns == 3 ? items.size() + columns - 3 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		boolean needReDraw = true;
		if (view != null) {
			final String tag = (String) view.getTag();
			// The tag joins group index and position, so group 2 cell 5 gives "25".
			if ((groupIndex + "" + position).equals(tag)) {
				Log.i("me", "不需要重绘=" + tag);
				needReDraw = false;
			}
		}

		if (needReDraw) {
			view = LayoutInflater.from(context).inflate(R.layout.child_grid_item, null, false);
			final View itemlay = view.findViewById(R.id.child_grid_itemlay);
			final ImageView image = (ImageView) itemlay.findViewById(R.id.grid_image);
			final TextView name = (TextView) itemlay.findViewById(R.id.text_name);
			final TextView time = (TextView) itemlay.findViewById(R.id.arrange_time);
			if (items != null) {
				// Positions past the last real item are padding cells.
				if (position <= items.size() - 1) {
					final HashMap item = (HashMap) items.get(position);
					final String departName = activity.deptNames.get(groupIndex);
					final DoctorSchedule info = (DoctorSchedule) item.get(departName);
					if (info != null) {
						if (image != null) {
							image.setImageResource(R.drawable.iv_doctor_img);
							// The format receives getEndTime twice and then getTimeSlot, so the
							// placeholders in docPicUrlFormat consume them in that order.
							final String url = String.format(activity.docPicUrlFormat, (Object) info.getEndTime(), info.getEndTime(), info.getTimeSlot());
							ImageLoader.loadImage(image, url, AppDataStore.getDownloadDir(), R.drawable.iv_doctor_img);
						}
						
						if (name != null) {
							name.setText(info.getDeptName());
						}
						
						if (time != null) {
							String timeStr = "";
							final String status = info.getStatus();
							// Status "0" and "1" pick the half-day labels and "2" the full-day
							// label; any other value leaves the text empty.
							if ("0".equals(status)) {
								timeStr = "(上午)";
							} else if ("1".equals(status)) {
								timeStr = "(下午)";
							}
							timeStr = "2".equals(status) ? "(全天)" : timeStr;
							time.setText(timeStr);
						}

						if (itemlay != null) {
							itemlay.setOnClickListener(new DoctorItemClickListener(this, info, departName));
						}
					}
				} else if (itemlay != null) {
					itemlay.setBackgroundResource(R.drawable.child_grid_item_bg2);
				}
			}
			view.setTag(groupIndex + "" + position);
		}

		return view;
	}
}
