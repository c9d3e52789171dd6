/*
 * Renders a weekly booking grid in three rows: row 0 holds weekday labels, row 1 the morning (上午)
 * slots and row 2 the afternoon (下午) slots. Each row's item is a HashMap keyed "row_column" with
 * columns 1 to 7, and its BookingInfo values fill the seven cells after the label cell. A slot's
 * status string sets its text and colour through applyStatus. Tapping a slot passes its key and
 * the row's map to SlotClickListener. The adapter also keeps an associated ViewPager and one
 * reusable Toast.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.BookingInfo;
import com.dalsalio.zsyybz.util.WeekDayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class TimeSlotAdapter extends BaseListAdapter {
	
	ArrayList items2;
    /** 关联的ViewPager */
    ViewPager viewPager = null;

    
    
    
    /**
     * <p>
     * 根据状态改变view的显示
     * </p>
     * 
     * @param view
     * @param status
     *            为当前状态(0预约，1已满，2停诊，3预约)
     */
    private void applyStatus(TextView view, String status) {
        // 设置默认文字颜色
        view.setTextColor(context.getResources().getColor(R.color.white));
        // getView passes BookingInfo.getDoctorName() as the status. Statuses 0 and 3 both read 预约
        // but use different background colours. Any unlisted value, including null, gives empty
        // text on a transparent background.
        if ("0".equals(status)) {
            view.setText("预约");
            view.setBackgroundColor(context.getResources().getColor(R.color.is_regist));
        } else if ("1".equals(status)) {
            view.setText("已满");
            view.setBackgroundColor(context.getResources().getColor(R.color.is_full));
        } else if ("2".equals(status)) {
            view.setText("停诊");
            view.setBackgroundColor(context.getResources().getColor(R.color.is_stop));
        } else if ("3".equals(status)) {
            view.setText("预约");
            view.setBackgroundColor(context.getResources().getColor(R.color.list_text_small_color));
        } else {
            view.setText("");
            view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }

    public TimeSlotAdapter(Context context) {
        super(context);
    }

    /**
     * <p>
     * 设置关联的ViewPager
     * </p>
     * 
     * @param viewPager
     */
    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Shared by showToast, and null until its first call.
     */
    protected Toast toast;

    /**
     * <p>
     * 显示Toast
     * </p>
     * 
     * @param text
     */
    protected final void showToast(String text) {
        // The Toast is created once and then reused with updated text and duration, so repeated
        // calls go through one instance.
        if (toast == null) {
            toast = Toast.makeText(this.context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

	public void setItems(ArrayList items) {
		this.items2=items;
		
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Throws if the list is null or the position is out of range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row's item must be a HashMap, or this cast throws ClassCastException.
		HashMap map = (HashMap) getItem(position);

		// A fresh row is inflated on every call, so no cell carries text, colour or a listener
		// over from another position.
		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ampmadapter_item, parent, false);

		TextView content1, content2, content3, content4, content5, content6, content7, content8;
		content1 = (TextView) convertView.findViewById(R.id.resource_item_content1);
		content2 = (TextView) convertView.findViewById(R.id.resource_item_content2);
		content3 = (TextView) convertView.findViewById(R.id.resource_item_content3);
		content4 = (TextView) convertView.findViewById(R.id.resource_item_content4);
		content5 = (TextView) convertView.findViewById(R.id.resource_item_content5);
		content6 = (TextView) convertView.findViewById(R.id.resource_item_content6);
		content7 = (TextView) convertView.findViewById(R.id.resource_item_content7);
		content8 = (TextView) convertView.findViewById(R.id.resource_item_content8);
		Object obj;

		// Stays empty unless cell 0_1 holds a BookingInfo whose date has at least 8 characters. In
		// that case it holds the weekday labels used as column headers.
		ArrayList arrayList = new ArrayList();	//星期的返回
		String dateStr = "";
		// Row 0 sets no text in content1. Its other cells get weekday labels only where the map
		// has the matching key.
		if (position == 0) {
			
			obj = map.get(position + "_" + 1);
			if(obj!=null && obj instanceof BookingInfo){
				// Only cell 0_1's date is read, and the labels for all seven columns derive from
				// it.
				dateStr = ((BookingInfo) obj).getResDate();
				if(!TextUtils.isEmpty(dateStr) && dateStr.length() >= 8){
					arrayList = WeekDayUtils.getWeekDayLabels(dateStr);
				}
				if(arrayList.size()>0){
					String schemeId = (String)arrayList.get(0);
					if(!TextUtils.isEmpty(schemeId))
						content2.setText(schemeId);
				}
			}

			obj = map.get(position + "_" + 2);
			// Column k takes label k-1, so the list needs an entry for each column present in the
			// map, or get throws IndexOutOfBoundsException. For example, key "0_2" fills content3
			// with label index 1.
			if (obj != null && obj instanceof BookingInfo && arrayList.size()>0) {
				String schemeId = (String)arrayList.get(1);
				if(!TextUtils.isEmpty(schemeId))
					content3.setText(schemeId);
			}
			
			obj = map.get(position + "_" + 3);
			if (obj != null && obj instanceof BookingInfo && arrayList.size()>0) {
				String schemeId = (String)arrayList.get(2);
				if(!TextUtils.isEmpty(schemeId))
					content4.setText(schemeId);
			}
			
			obj = map.get(position + "_" + 4);
			if (obj != null && obj instanceof BookingInfo && arrayList.size()>0) {
				String schemeId = (String)arrayList.get(3);
				if(!TextUtils.isEmpty(schemeId))
					content5.setText(schemeId);
			}
			
			obj = map.get(position + "_" + 5);
			if (obj != null && obj instanceof BookingInfo && arrayList.size()>0) {
				String schemeId = (String)arrayList.get(4);
				if(!TextUtils.isEmpty(schemeId))
					content6.setText(schemeId);
			}
			
			obj = map.get(position + "_" + 6);
			if (obj != null && obj instanceof BookingInfo && arrayList.size()>0) {
				String schemeId = (String)arrayList.get(5);
				if(!TextUtils.isEmpty(schemeId))
					content7.setText(schemeId);
			}
			
			obj = map.get(position + "_" + 7);
			if (obj != null && obj instanceof BookingInfo && arrayList.size()>0) {
				String schemeId = (String)arrayList.get(6);
				if(!TextUtils.isEmpty(schemeId))
					content8.setText(schemeId);
			}
		} else if (1 == position) {
			// Example: key "1_5" is the morning slot of column 5 and fills content6. Cells whose
			// value is missing or not a BookingInfo keep the layout's defaults and get no
			// listener.
			content1.setText("上午");
			obj = map.get(position + "_" + 1);

			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content2, ((BookingInfo) obj).getDoctorName());
				// The listener receives the cell key and the whole row map rather than the
				// BookingInfo itself.
				content2.setOnClickListener(new SlotClickListener(this, position + "_" + 1, map));
			}

			obj = map.get(position + "_" + 2);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content3, ((BookingInfo) obj).getDoctorName());
				content3.setOnClickListener(new SlotClickListener(this, position + "_" + 2, map));
			}

			obj = map.get(position + "_" + 3);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content4, ((BookingInfo) obj).getDoctorName());
				content4.setOnClickListener(new SlotClickListener(this, position + "_" + 3, map));
			}

			obj = map.get(position + "_" + 4);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content5, ((BookingInfo) obj).getDoctorName());
				content5.setOnClickListener(new SlotClickListener(this, position + "_" + 4, map));
			}

			obj = map.get(position + "_" + 5);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content6, ((BookingInfo) obj).getDoctorName());
				content6.setOnClickListener(new SlotClickListener(this, position + "_" + 5, map));
			}

			obj = map.get(position + "_" + 6);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content7, ((BookingInfo) obj).getDoctorName());
				content7.setOnClickListener(new SlotClickListener(this, position + "_" + 6, map));
			}

			obj = map.get(position + "_" + 7);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content8, ((BookingInfo) obj).getDoctorName());
				content8.setOnClickListener(new SlotClickListener(this, position + "_" + 7, map));
			}

		} else if (2 == position) {
			// Same binding as the morning row, using keys "2_1" to "2_7".
			content1.setText("下午");

			obj = map.get(position + "_" + 1);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content2, ((BookingInfo) obj).getDoctorName());
				content2.setOnClickListener(new SlotClickListener(this, position + "_" + 1, map));
			}

			obj = map.get(position + "_" + 2);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content3, ((BookingInfo) obj).getDoctorName());
				content3.setOnClickListener(new SlotClickListener(this, position + "_" + 2, map));
			}

			obj = map.get(position + "_" + 3);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content4, ((BookingInfo) obj).getDoctorName());
				content4.setOnClickListener(new SlotClickListener(this, position + "_" + 3, map));
			}

			obj = map.get(position + "_" + 4);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content5, ((BookingInfo) obj).getDoctorName());
				content5.setOnClickListener(new SlotClickListener(this, position + "_" + 4, map));
			}

			obj = map.get(position + "_" + 5);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content6, ((BookingInfo) obj).getDoctorName());
				content6.setOnClickListener(new SlotClickListener(this, position + "_" + 5, map));
			}

			obj = map.get(position + "_" + 6);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content7, ((BookingInfo) obj).getDoctorName());
				content7.setOnClickListener(new SlotClickListener(this, position + "_" + 6, map));
			}

			obj = map.get(position + "_" + 7);
			if (obj != null && obj instanceof BookingInfo) {
				applyStatus(content8, ((BookingInfo) obj).getDoctorName());
				content8.setOnClickListener(new SlotClickListener(this, position + "_" + 7, map));
			}
		}

		// Positions beyond 2 return the inflated layout with nothing bound.
		return convertView;
	}
}
