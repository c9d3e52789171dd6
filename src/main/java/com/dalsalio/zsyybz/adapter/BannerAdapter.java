/*
 * Shows an endlessly repeating strip of banner images. getCount reports Integer.MAX_VALUE, and
 * each position is wrapped onto the items list by modulo, so position 5 of a three-item list shows
 * item 2. getView inflates a row and shows the drawable chosen by setDefaultImage while
 * ImageLoader fetches the item's string as an image. It then tags the row with its position, so a
 * recycled row for the same position is returned untouched.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.util.ImageLoader;

	public final class BannerAdapter extends BaseListAdapter {
		private int defaultImageRes;
		private Context context2;

		public BannerAdapter(Context context) {
			super(context);
			this.context2 = context;
		}

		/**
		 * Call this before rows are drawn; until then defaultImageRes keeps its int default of 0.
		 */
		public void setDefaultImage() {
			defaultImageRes = R.drawable.index_default;
		}

		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public Object getItem(int position) {
			// Wraps the unbounded position onto the list; with an empty items list the modulo
			// throws ArithmeticException.
			return items.get(position % items.size());
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			boolean isfirst = true;

			// A recycled row is kept only when its Integer tag equals this exact position; a row
			// tagged with any other position is replaced by a freshly inflated one.
			if (null != convertView
					&& ((Integer) convertView.getTag()).intValue() == position) {
				isfirst = false;
			}

			if (isfirst) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.list_msg, parent, false);
				ImageView imageView = (ImageView) convertView
						.findViewById(R.id.grid_image);

				imageView.setImageResource(defaultImageRes);
				String data = (String) items.get(position % items.size());
				Log.i("me", "广告图片=" + data);
				ImageLoader.loadImage(imageView, data,
						AppDataStore.getDownloadDir(), defaultImageRes);

				convertView.setTag(Integer.valueOf(position));
			}

			return convertView;
		}
	}
