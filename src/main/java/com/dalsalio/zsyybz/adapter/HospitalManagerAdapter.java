/*
 * Lists hospitals held as VisitorInfo objects and lets the user follow or unfollow each one.
 * getView fills a row from the shared hospitals list and attaches a SubscribeClickListener to the
 * row's add/delete button. That listener shows progressHelper and sends the request through
 * httpClient with subscribeRequestCode or cancelRequestCode. SubscribeResponseListener later tells
 * the two requests apart by that code, and its dialogs use ClearListClickListener to clear the
 * list and refresh the activity. These helpers reach the package-private fields directly, so they
 * all share one list, one requester and one progress dialog.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.VisitorInfo;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;
import java.util.List;

public final class HospitalManagerAdapter extends BaseListAdapter {
	ProgressHelper progressHelper = new ProgressHelper();
	protected SocketRequester httpClient = new SocketRequester();
	/**
	 * The two request codes must differ, because the response listener dispatches on them.
	 */
	int subscribeRequestCode = 1;
	int cancelRequestCode = 2;
	private String imageUrlFormat = "http://www.hospital-portal.example/static/hospic/%s.jpg";
	/**
	 * Raw list shared by reference with the caller and with the listeners that clear it; every
	 * element is cast to VisitorInfo.
	 */
	List hospitals;

	CancelCallback loadingListener = new LoadingListenerImpl(this);

	ResponseCallback responseListener = new SubscribeResponseListener(this);

	DialogInterface.OnClickListener clearListListener = new ClearListClickListener(
			this);

	public HospitalManagerAdapter(Context context,
			ArrayList hospitals) {
		super(context);
		this.hospitals = hospitals;
	}

	public final int getCount() {
		return this.hospitals.size();
	}

	public final Object getItem(int position) {
		return this.hospitals.get(position);
	}

	public final long getItemId(int position) {
		return 0L;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A recycled row is always refilled below, so it never keeps another position's data.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.hospital_manager_item, parent, false);
		}

		// VisitorInfo fields are used as stored: getName supplies the image URL id, getPhone the
		// displayed name, getAddress the address, and getEmail the followed flag.
		if ((this.hospitals != null) && (!this.hospitals.isEmpty())) {
			ImageView imageView = (ImageView) convertView.findViewById(R.id.hos_img);
			TextView tv_name = (TextView) convertView.findViewById(R.id.hospital_name);
			TextView tv_address = (TextView) convertView.findViewById(R.id.hospital_address);
			LinearLayout ll_dal = (LinearLayout) convertView.findViewById(R.id.ll_add_and_del);
			ImageView iv_dal = (ImageView) convertView.findViewById(R.id.iv_add_and_del);
			TextView tv_dal = (TextView) convertView.findViewById(R.id.tv_add_and_del);
			//加载图片
			String hosImages = String.format(imageUrlFormat, ((VisitorInfo) this.hospitals.get(position)).getName());

			ImageLoader.loadImage(imageView, hosImages, AppDataStore.getDownloadDir(), R.drawable.hospital_default);
			//设置医院名称
			tv_name.setText(((VisitorInfo) this.hospitals.get(position)).getPhone());
			//设置地址
			tv_address.setText(((VisitorInfo) this.hospitals.get(position)).getAddress());
			//是否关注
			if ("true".equals(((VisitorInfo) this.hospitals.get(position)).getEmail())) {
				// Only the exact string "true" counts as followed and offers removal; any other
				// value, null included, offers adding.
				iv_dal.setImageResource(R.drawable.iv_del_hospital);
				tv_dal.setText(R.string.del_hospital);
			} else {
				iv_dal.setImageResource(R.drawable.iv_add_hospital);
				tv_dal.setText(R.string.add_hospital);
			}

			convertView.setTag(this.hospitals.get(position));
			// The button carries the same VisitorInfo as its tag, and SubscribeClickListener reads
			// it back to know which hospital to act on.
			ll_dal.setTag(this.hospitals.get(position));
			ll_dal.setOnClickListener(new SubscribeClickListener(this));
		}
		return convertView;
	}
}
