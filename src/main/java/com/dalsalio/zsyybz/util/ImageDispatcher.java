/*
 * Runs on the UI thread, posted by ImageLoader2, and drains that loader's list of loaded requests,
 * setting each view from the cached file.
 */
package com.dalsalio.zsyybz.util;

import android.util.Log;

final class ImageDispatcher implements Runnable {
	final ImageLoader2 loader;

    ImageDispatcher(ImageLoader2 loader) {
        this.loader = loader;
    }

	@Override
	public final void run() {
		if(loader.active) {
            while(loader.loadedRequests.size() > 0) {
                ImageRequest l = null;
	            synchronized(loader.loadedRequests) {
		            l = (ImageRequest)loader.loadedRequests.remove(0);
	            }

                // A request is skipped while another request for the same view is still queued, so
                // the view is not set to an image that is about to be replaced.
                if((l != null) && (l.view != null) && loader.isNotQueued(l)) {
                    if(ImageLoader.fileExists(l.name, l.url)) {
	                    Log.i("me", "setImageOnUIThread:" + l.name + ":" + l.url);
                        ImageLoader.loadLocalImage(l.view, l.name, l.url);
                    }
                }
            }
        }
	}
}
