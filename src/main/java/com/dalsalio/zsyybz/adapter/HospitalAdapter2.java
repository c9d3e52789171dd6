/*
 * Lists hospitals read from a cached JSON file selected by getKey(). getCount and getView both
 * re-read that file through AppDataStore.readTmpFile02 and take its "hosList" array, so the count
 * and rows follow whatever the file currently holds. Each row shows the hospital's image, built
 * from hosId, along with its name, level, address and rating. The row's detail button opens the
 * hospital's detail screen through HospitalDetailClickListener. Rows are tagged with the key plus
 * the position, so a recycled row is reused only when both match.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HospitalAdapter2 extends BaseListAdapter {
	/**
	 * The %s slot takes hosId, so hosId "12" gives an image path ending in hospic/12.jpg.
	 */
	private String imageUrlFormat = "http://www.hospital-portal.example/static/hospic/%s.jpg";

	public HospitalAdapter2(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		Log.i("me", "HospitalAdapter 111 cusDir=" + getKey());
		JSONObject object = AppDataStore.readTmpFile02(getKey());
		JSONArray array = JsonUtils.getChildArray(object, "hosList");

		// When getChildArray gives null, the list shows zero rows.
		if (null != array) {
			return array.length();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isfirst = true;

		if (null != convertView) {
			String cachekey = (String) convertView.getTag();

			Log.i("me", "医院具体===== tag=" + cachekey + "  "
					+ (getKey() + String.valueOf(position)));

			// The tag is the key and position joined as text, so key "k" at position 3 gives "k3";
			// a recycled row tagged for another list or position is rebuilt.
			if ((getKey() + position).equals(cachekey)) {
				isfirst = false;
				Log.i("me", "医院具体     不需要重画   ===== tag=" + cachekey
						+ "  " + (getKey() + String.valueOf(position)));
			}
		}

		if (isfirst) {
			Log.i("me", "HospitalAdapter 222 cusDir=" + getKey());
			JSONObject object = AppDataStore.readTmpFile02(getKey());
			JSONArray array = JsonUtils.getChildArray(object, "hosList");
			// When the array is empty or has no entry at this position, convertView is returned as
			// it was passed in.
			if (null != array && array.length() > 0) {
				object = JsonUtils.getObjectAt(array, position);
				Log.i("me", "选择具体医院=" + object);
				if (null != object) {
					convertView = LayoutInflater.from(parent.getContext())
							.inflate(R.layout.select_hospital_item, parent,
									false);
					String hosId = JsonUtils.getString(object, "hosId");
					String hosName = JsonUtils.getString(object, "hosName");
					String hosLevel = JsonUtils.getString(object, "hosLevel");
					JsonUtils.getString(object, "hosBookCount");
					JsonUtils.getString(object, "hosState");

					ImageView imageView = (ImageView) convertView
							.findViewById(R.id.hos_img);
					ImageLoader.loadImage(imageView,
							String.format(imageUrlFormat, hosId),
							AppDataStore.getDownloadDir(),
							R.drawable.hospital_default);
					JsonUtils.getString(object, "hosAliasName");
					String rateHos = JsonUtils.getString(object, "rateHos");
					String hosAddr = JsonUtils.getString(object, "hosAddr");
					// Each text view is filled only when its field is non-empty, so an empty field
					// leaves the layout's own text in place.
					if (!TextUtils.isEmpty(hosName)) {
						((TextView) convertView.findViewById(R.id.hospital_name))
								.setText(hosName);
					}
					if (!TextUtils.isEmpty(hosLevel)) {
						((TextView) convertView.findViewById(R.id.hospital_level))
								.setText(hosLevel);

					}
					if (!TextUtils.isEmpty(hosAddr)) {
						((TextView) convertView.findViewById(R.id.hospital_address))
								.setText("地址:" + hosAddr);
					}
					if (!TextUtils.isEmpty(rateHos)) {
						// A rating of "0" shows no rating; any other value is shown after the
						// label and two non-breaking spaces, colored #E67814, so "4" renders as an
						// orange 4.
						if ("0".equals(rateHos)) {
							((TextView) convertView.findViewById(R.id.hospital_comment))
									.setText(Html.fromHtml("评价：暂无"));
						} else {
							((TextView) convertView.findViewById(R.id.hospital_comment))
									.setText(Html
											.fromHtml("评价：&nbsp;&nbsp;<font color='#E67814'>"
													+ rateHos + "</font>"));
						}

					}
					((LinearLayout) convertView.findViewById(R.id.detail_btn))
							.setOnClickListener(new HospitalDetailClickListener(
									this, hosId, hosName));

					Log.i("me", "医院具体==== view setTag=" + getKey()
							+ String.valueOf(position));
					// The tag is set only after the row is fully built, so a later call with the
					// same key and position can skip redrawing.
					convertView.setTag(getKey() + String.valueOf(position));
				}
			}
		}

		return convertView;
	}
}
