/*
 * Downloads images on one background thread into a cache directory and has them set on views from
 * the UI thread. loadImage queues requests in pendingRequests. run takes them in order, downloads
 * any file missing from the cache, moves finished requests to loadedRequests and posts an
 * ImageDispatcher to the activity. Both lists are guarded by synchronizing on the list itself.
 * startLoader must come first, since the other static methods do nothing without an instance, and
 * requests are processed only after setActivity.
 */
package com.dalsalio.zsyybz.util;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import com.dalsalio.zsyybz.data.StorageUtil;

public final class ImageLoader2 extends Thread {
	private static ImageLoader2 instance = null;

	private final int maxRetries;
	/**
	 * Ends the run loop when stopLoader clears it.
	 */
	private boolean running;
	/**
	 * Gates both processing and UI dispatch. A request taken from the queue while this is false is
	 * dropped, and a download in progress stops reading.
	 */
	boolean active;
	private Activity activity;
	private ArrayList pendingRequests;
	ArrayList loadedRequests;

	public ImageLoader2() {
		this.running = true;
		this.active = false;
		this.activity = null;
		this.pendingRequests = new ArrayList();
		this.loadedRequests = new ArrayList();
		this.maxRetries = 3;
	}

	/**
	 * Any running loader is stopped and joined first, so a fresh thread replaces it.
	 */
	public static void startLoader() {
		stopLoader();
		if (instance == null) {
			instance = new ImageLoader2();
			// Priority 5 is the normal thread priority.
			instance.setPriority(5);
			instance.start();
		}
	}

	public static void setActivity(Activity activity) {
		if (instance != null) {
			ImageLoader2 h = instance;
			h.activity = activity;
			h.active = true;
		}
	}

	/**
	 * Blank or null arguments are ignored. root is the cache directory, created here, and the file
	 * is later stored there under the MD5 of url.
	 */
	public static void loadImage(ImageView view, String root, String url) {
		if (instance != null) {
			ImageLoader2 h = instance;
			Log.i("me", "asyncThreadGetImage:addRequest:" + root + ":" + url);
			if (view != null && root != null && root.trim().length() > 0
					&& url != null && url.trim().length() > 0) {
				StorageUtil.ensureDirectory(root);
				ImageRequest l = new ImageRequest(h);
				l.view = view;
				l.name = root;
				l.url = url;
				l.retryCount = 0;
				synchronized (h.pendingRequests) {
					h.pendingRequests.add(l);
				}
			}
		}
	}

	/**
	 * Compares views by identity across both queues, locking each queue in turn.
	 */
	final boolean isNotQueued(ImageRequest request) {
		boolean notQueued = true;
		synchronized (loadedRequests) {
			for (ImageRequest l : (ArrayList<ImageRequest>) loadedRequests) {
				if (l.view == request.view) {
					notQueued = false;
					break;
				}
			}
		}

		if (notQueued) {
			synchronized (pendingRequests) {
				for (ImageRequest l : (ArrayList<ImageRequest>) pendingRequests) {
					if (l.view == request.view) {
						notQueued = false;
						break;
					}
				}
			}
		}
		return notQueued;
	}

	/**
	 * Blocks until the thread leaves its loop, which can take as long as a sleep or the read in
	 * progress. The instance is dropped even if join is interrupted.
	 */
	public static void stopLoader() {
		if (instance != null) {
			try {
				ImageLoader2 h = instance;
				h.active = false;
				h.running = false;
				try {
					h.join();
				} catch (InterruptedException e) {

				}
			} catch (Exception e2) {

			}

			instance = null;
		}
	}

	/**
	 * Detaches the activity and empties both queues while the thread keeps running. setActivity
	 * resumes processing.
	 */
	public static void clearRequests() {
		if (instance != null) {
			ImageLoader2 h = instance;
			h.activity = null;
			h.active = false;

			synchronized (h.pendingRequests) {
				h.pendingRequests.clear();
			}

			synchronized (h.loadedRequests) {
				h.loadedRequests.clear();
			}
		}
	}

	/**
	 * Posts nothing without an activity, so loaded requests wait until the next post.
	 */
	private void notifyLoaded() {
		if (active && activity != null) {
			try {
				activity.runOnUiThread(new ImageDispatcher(this));
			} catch (Exception e) {

			}
		}
	}

	@Override
	public final void run() {
		while (running) {
			// Stays true only when nothing was dequeued. The thread therefore sleeps 250 ms when
			// idle but loops at once while work remains.
			boolean bNeedWait = true;
			boolean bLoadErr;

			// Perform Loading
			if (pendingRequests.size() > 0) {
				ImageRequest l = null;

				synchronized (pendingRequests) {
					l = (ImageRequest) pendingRequests.remove(0);
				}

				if (l != null && active) {
					bLoadErr = false;
					bNeedWait = false;

					// image file exists
					if (ImageLoader.fileExists(l.name, l.url)) {
						Log.i("me", "loadImage:exist:" + l.name + ":" + l.url);
						synchronized (loadedRequests) {
							loadedRequests.add(l);
						}
						notifyLoaded();
					}
					// image file not exist ,download image and set view
					else {
						Log.i("me", "loadImage:load:" + l.name + ":" + l.url);
						bLoadErr = true;
						try {
							URL uRL = new URL(l.url);
							URLConnection conn = uRL.openConnection();
							conn.setConnectTimeout(1500);
							conn.setReadTimeout(15000);
							conn.connect();
							// This is -1 when the server sends no length.
							int fileLen = conn.getContentLength();
							InputStream in = conn.getInputStream();
							String dataFilTmp = StorageUtil
									.withTrailingSeparator(l.name)
									+ Md5Utils.md5(l.url);
							File dataFil = new File(dataFilTmp);
							OutputStream out = new FileOutputStream(dataFil);
							byte[] data = new byte[1024];
							int count = 0;
							int readLen = 0;
							while ((readLen = in.read(data)) > 0 && active) {
								count += readLen;
								out.write(data, 0, readLen);
							}
							out.close();
							// Success needs the full length, or any bytes when the length is
							// unknown. A short read, such as one stopped by deactivation, counts
							// as a failure.
							if (count == fileLen || (count > 0 && fileLen < 0)) {
								bLoadErr = false;

								synchronized (loadedRequests) {
									loadedRequests.add(l);
								}

								notifyLoaded();
							}

							in.close();
						} catch (Exception e) {
							Log.i("me", "loadImage:" + e.toString());
						}

						// retry loading
						if (bLoadErr) {
							// retryCount is raised before the test, so with maxRetries 3 a request
							// is attempted three times. After the first and second failures it is
							// requeued at the end; after the third it is dropped.
							if (++l.retryCount < maxRetries) {
								synchronized (pendingRequests) {
									pendingRequests.add(l);
								}
							}
							String dataFilTmp = StorageUtil
									.withTrailingSeparator(l.name)
									+ Md5Utils.md5(l.url);
							File dataFil = new File(dataFilTmp);
							dataFil.delete();// delete the incomplete file now
						}
					}
				}
			}

			if (bNeedWait) {
				try {
					Thread.sleep(250);
				} catch (Exception e) {

				}
			}
		}
	}
}
