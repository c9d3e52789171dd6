/*
 * Shows advertisement images in a list that looks endless: getCount reports Integer.MAX_VALUE and
 * getItem wraps each position onto the items held by the base adapter. Each row shows the
 * placeholder image, then loads a picture whose address is the item's remark appended to a base
 * address from string resources.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.OrderInfo;
import com.dalsalio.zsyybz.util.ImageLoader;

public final class HealthAdAdapter extends BaseListAdapter {

    /**
     * Zero until resetImageToDefault is called, and setting resource zero clears the image, so
     * rows bound before that call show no placeholder.
     */
    private int placeholderResId;

    public HealthAdAdapter( Context context ) {
        super( context );
    }

    public void resetImageToDefault() {
        placeholderResId = R.drawable.health_ad_default;
    }

	public int getCount() {
		return Integer.MAX_VALUE;
	}

	public Object getItem(int position) {
		int size = items.size();
		// Wraps with modulo, e.g. 7 items and position 23 give the item at index 2.
		return items.get( position % size );
	}

	public long getItemId(int position) {
		return 0;
	}

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

		// 检查convertView是否为空,空才新建view
		// 且避免不必要的重复刷新
		if ( view == null || position != ((Integer) view.getTag()).intValue()) {

			// Reached when there is no view or its tag holds another position; a view already
			// tagged with this position is returned untouched, and in every other case a fresh
			// layout is inflated instead of rebinding.
			OrderInfo item = (OrderInfo) getItem(position);
			if (item != null) {
				view = inflater.inflate(R.layout.list_msg, parent, false);
				item.getHospitalId();
				item.getOrderNo();
				item.getPayStatus();
				String remark = item.getRemark(); // 图片路径

				ImageView picIv = (ImageView) view.findViewById(R.id.grid_image);
				picIv.setImageResource(placeholderResId);
				if ( !TextUtils.isEmpty(remark) ) {
				    String imgName = new StringBuilder(context.getResources().getString(R.string.img_website)).append(remark).toString();
				    Log.i("me", "健康资讯图片路径=" + imgName);
				    ImageLoader.loadImage(picIv, imgName, AppDataStore.getDownloadDir(), R.drawable.health_ad_default);
				}
			}
            view.setTag(Integer.valueOf(position));
		}

		return view;

	}

}
