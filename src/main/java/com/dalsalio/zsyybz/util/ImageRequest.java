/*
 * Holds one image request: the target view, the cache directory in name, the source url and the
 * count of failed downloads.
 */
package com.dalsalio.zsyybz.util;

import android.widget.ImageView;

final class ImageRequest {
	final ImageLoader2 owner;
	
    ImageView view;
    String name;
    String url;
    int retryCount;

	ImageRequest(ImageLoader2 owner) {
		this.owner = owner;
	}
}
