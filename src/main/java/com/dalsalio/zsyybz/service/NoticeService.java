/*
 * Background service that drives the polling: onCreate schedules a PollTask, whose worker threads
 * call the server and pass the replies back into handleBcPush, handleHeartbeat and handleRealtime.
 * These handlers take the server's pushTime as the next interval. They keep ConfigStore entries
 * keyed by queue, call or appointment id to remember which alerts were shown, and post through the
 * synchronized showNotification. Tapping an alert opens the startup screen, or the home screen for
 * the versionFlag resource when isAppInForeground finds the app on top. The bChaoPush and
 * beginRealTime preferences the handlers write decide whether PollTask starts those polls on the
 * next tick.
 */
package com.dalsalio.zsyybz.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.hospital.activity.HomepageActivityGrid;
import com.dalsalio.hospital.activity.HomepageActivityList;
import com.dalsalio.hospital.activity.IndexActivity;
import com.dalsalio.hospital.activity.StartupActivity;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.ConfigStore;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.SoapHelper;
import com.dalsalio.zsyybz.util.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeService extends Service {
	Context context;
	/**
	 * Used as both the notification id and the pending-intent request code, and incremented after
	 * each post so alerts stack instead of replacing each other.
	 */
	private int notifyId = 0;

	/**
	 * File name under which handleHeartbeat stores the bulletin list data.
	 */
	String healthListFile = "healthList.dat";
	/**
	 * PollTask fills this from the saved id card; while it is empty no realtime poll is started.
	 */
	String patientCard = "";
	/**
	 * Time of the last request of each kind, 0 until the first; each worker thread checks against
	 * its own value before calling.
	 */
	long lastHeartbeatTime = 0;
	long lastRealtimeTime = 0;
	long lastBcTime = 0;
	long lastPollTime = 0;
	/**
	 * Used as both the first delay and the period of the timer, so the first poll comes 30 s after
	 * onCreate.
	 */
	private long pollIntervalMs = 30000L;
	/**
	 * Minimum gaps between server calls of each kind, in ms; the handlers overwrite them from the
	 * reply's pushTime.
	 */
	long bcIntervalMs = 30000;
	long realtimeIntervalMs = 30000;
	long heartbeatIntervalMs = 1800000;
	long reminderIntervalMs = 30000;

	/**
	 * Read by ChaoPushThread and put on queue-call intents as pushBchao.
	 */
	String hosId;
	/**
	 * Both are set from the bulletin in a heartbeat reply and used as the health alert's text and
	 * target type.
	 */
	String bulletinTitle;
	String bulletinTypeId;

	/**
	 * A single timer thread runs PollTask; after cancel in onDestroy this Timer accepts no more
	 * tasks.
	 */
	private final Timer timer = new Timer();
	private TimerTask pollTask = new PollTask(this);

	@Override
	public IBinder onBind(Intent arg0) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.context = this.getApplicationContext();
		this.timer.schedule(this.pollTask, this.pollIntervalMs, this.pollIntervalMs);
	}

	@Override
	public void onDestroy() {
		Log.i("me", "NoticeService onDestroy..mTimer=" + this.timer);
		this.timer.cancel();
		super.onDestroy();
	}

	private String vaccinePlanFile = "childVaccinePlanList.dat";

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Log.i("me", "111 NoticeService onStart.....");
	}

	/**
	 * For each queue in data.list, compares the current number with the number saved for that
	 * queue id in ConfigStore. It notifies when that number is reached or passed, then marks the
	 * queue isHinted so the alert fires once.
	 */
	final void handleBcPush(JSONObject json) {
		Log.i("me", "NoticeService bc实时bcJSONObject=" + json);
		if (json != null) {
			JSONObject lossObject = JsonUtils.getChildObject(json, "data");
			if (lossObject != null) {
				String pushTime = JsonUtils.getString(lossObject, "pushTime");
				if (!TextUtils.isEmpty(pushTime)) {
					// pushTime is in ms, so "60000" makes ChaoPushThread wait a minute; a
					// non-numeric value throws NumberFormatException out of this method.
					this.bcIntervalMs = Long.valueOf(Long.parseLong(pushTime)).longValue();
				}
			}
			JSONArray bcArray = JsonUtils.getChildArray(lossObject, "list");
			if ((bcArray != null) && (bcArray.length() > 0)) {
				// temp_num starts at the list length and drops once for each queue whose saved
				// number is still active. If none are active it stays equal to the length, and
				// bChaoPush is turned off below.
				int temp_num = bcArray.length();
				for (int i = 0; i < bcArray.length(); i++) {
					JSONObject tempJSONObject = JsonUtils.getObjectAt(bcArray, i);
					if (tempJSONObject != null) {
						String curNo = JsonUtils.getString(tempJSONObject, "curNo");
						String deptName = JsonUtils.getString(tempJSONObject, "deptName");
						String queueName = JsonUtils.getString(tempJSONObject, "queueName");
						String queueId = JsonUtils.getString(tempJSONObject, "queueId");
						boolean show = false;
						String tishi = "";
						// The saved entry is an object keyed by the queue id whose value is a
						// number to wait for, or false or isHinted once the queue needs no more
						// alerts.
						tempJSONObject = ConfigStore.readDownloadJson(queueId);
						Log.i("me", "NoticeService bc保存的每一项tempJSONObject=" + tempJSONObject);
						if (tempJSONObject != null) {
							String saveData = JsonUtils.getString(tempJSONObject, queueId);
							Log.i("me", "NoticeService bc保存的每一项saveData=" + saveData);
							if ((TextUtils.isEmpty(saveData)) || ("false".equals(saveData))
									|| ("isHinted".equals(saveData))) {
								show = false;
							} else {
								temp_num--;
								// Equal numbers (case ignored) mean the number is being called
								// now. When both are digits, a larger current number means it was
								// passed: curNo 12 against a saved 9 adds the passed suffix.
								if (saveData.equalsIgnoreCase(curNo)) {
									show = true;
									tishi = "";
								} else if (!TextUtils.isEmpty(curNo)) {
									if ((StringUtils.isDigits(curNo)) && (StringUtils.isDigits(saveData))) {
										if (StringUtils.parseDigits(curNo) > StringUtils.parseDigits(saveData)) {
											show = true;
											tishi = "，已过号";
											Log.i("me", "NoticeService bc数字过号");
										}
									} else if ((!StringUtils.isDigits(curNo)) && (!StringUtils.isDigits(saveData))) {
										if (StringUtils.parseDigits(curNo) > StringUtils.parseDigits(saveData)) {
											show = true;
											tishi = "，已过号";
											Log.i("me", "NoticeService bc不是数字过号");
										}
									}
								}
							}
						}
						// Writing isHinted first makes the next poll treat this queue as done, and
						// it no longer lowers temp_num.
						if (show) {
							tempJSONObject = new JSONObject();
							JsonUtils.putValue(tempJSONObject, queueId, "isHinted");
							ConfigStore.saveDownloadJson(tempJSONObject, queueId);

							Intent appIntent = new Intent(this.context, StartupActivity.class);
							// Tapping opens the startup screen unless the app is in front. In that
							// case the home screen for versionFlag 1, 2 or 3 opens instead, and
							// any other flag keeps the startup screen.
							boolean appRunning = isAppInForeground();
							if (appRunning) {
								if ("1".equals(getString(R.string.versionFlag))) {
									appIntent.setClass(this.context, IndexActivity.class);
								} else if ("2".equals(getString(R.string.versionFlag))) {
									appIntent = new Intent(this.context, HomepageActivityGrid.class);
								} else if ("3".equals(getString(R.string.versionFlag))) {
									appIntent = new Intent(this.context, HomepageActivityList.class);
								}
							}
							appIntent.putExtra("fromHome", "homeToNumberActivityNoLogin");
							appIntent.putExtra("pushBchao", this.hosId);
							Log.i("me", "NoticeService bc  temp_hosId=" + this.hosId);
							showNotification(this.context, deptName + " " + queueName, Html.fromHtml(
									"当前叫到：<font color='#f55100'>" + curNo + "</font>号" + tishi),
									appIntent, 1);
						}
					}
				}
				// Example: two queues, one still active, leaves temp_num at 1 rather than 2, so
				// bChaoPush stays true.
				if (temp_num == bcArray.length()) {
					AppPrefs.writeBoolean("bChaoPush", false);
				} else {
					AppPrefs.writeBoolean("bChaoPush", true);
				}
			}
		}
	}

	/**
	 * Posts one notification. Any non-zero type adds sound and a vibration pattern; every
	 * notification also gets the light and auto-cancel flags. The threads of one poll post at the
	 * same time, so each call holds the service until it has taken its own notifyId.
	 */
	final synchronized void showNotification(Context context, CharSequence title, CharSequence content, Intent intent,
			int type) {
		NotificationManager nNotificationManager = (NotificationManager) context
				.getSystemService("notification");

		Notification mNotification = new Notification(R.drawable.logo_icon, context
				.getString(R.string.app_name), System.currentTimeMillis());

		mNotification.flags |= Notification.FLAG_ONGOING_EVENT;

		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		if (type != 0) {
			mNotification.defaults = Notification.DEFAULT_SOUND;
			mNotification.defaults |= Notification.DEFAULT_VIBRATE;
			// Durations in ms that alternate off and on, starting with a 2 s pause before the
			// first buzz.
			mNotification.vibrate = new long[] { 2000L, 1000L, 2000L, 2000L, 1000L, 2000L };
		}
		PowerManager powerManager = (PowerManager) getSystemService("power");

		// A new lock is made each call, so the held check never finds an earlier one; the lock
		// acquired below is released once the notification is posted.
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");
		if ((wakeLock != null) && (wakeLock.isHeld())) {
			wakeLock.release();
		}
		wakeLock.acquire();

		mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;

		mNotification.defaults |= Notification.DEFAULT_LIGHTS;

		// Red, blinking 1 s on and 1 s off.
		mNotification.ledARGB = Color.RED;

		mNotification.ledOnMS = 1000;

		mNotification.ledOffMS = 1000;

		// CLEAR_TOP drops any activities above the target when it is already in the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A distinct request code per post keeps each pending intent separate; with a shared code,
		// FLAG_UPDATE_CURRENT would rewrite the extras of earlier alerts.
		PendingIntent mIntent = PendingIntent.getActivity(context, this.notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// setLatestEventInfo is gone from the SDK; these are the fields it filled.
		mNotification.contentIntent = mIntent;
		mNotification.extras.putCharSequence(Notification.EXTRA_TITLE, title);
		mNotification.extras.putCharSequence(Notification.EXTRA_TEXT, content);

		nNotificationManager.notify(this.notifyId, mNotification);
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}

		// Incremented only after notify, while the lock on this service is still held, so
		// concurrent posts never share an id.
		this.notifyId += 1;
	}

	/**
	 * Called at the end of handleRealtime with the same data object; a missing or empty dxtx array
	 * posts nothing.
	 */
	final void showDxtxNotices(JSONObject json) {
		JSONArray arrayJSONArray = JsonUtils.getChildArray(json, "dxtx");
		if ((arrayJSONArray == null) || (arrayJSONArray.length() <= 0)) {
			return;
		}
		for (int i = 0; i < arrayJSONArray.length(); i++) {
			JSONObject tempJSONObject = JsonUtils.getObjectAt(arrayJSONArray, i);
			if (tempJSONObject != null) {
				String ddid = JsonUtils.getString(tempJSONObject, "ddid");
				String msg = JsonUtils.getString(tempJSONObject, "msg");

				JSONObject savedJSONObject = ConfigStore.readCachedJson(ddid);
				if (savedJSONObject != null) {
					if ("false".equals(JsonUtils.getString(savedJSONObject, ddid))) {
						continue;
					}
				}
				JSONObject saveJSONObject = new JSONObject();
				// The ddid is stored as "false" before every notification; the stored value is
				// read above and entries already stored as "false" are skipped.
				JsonUtils.putValue(saveJSONObject, ddid, "false");

				ConfigStore.saveCachedJson(saveJSONObject, ddid);

				Intent appIntent = new Intent(this.context, StartupActivity.class);
				boolean appRunning = isAppInForeground();
				if (appRunning) {
					if ("1".equals(getString(R.string.versionFlag))) {
						appIntent.setClass(this.context, IndexActivity.class);
					} else if ("2".equals(getString(R.string.versionFlag))) {
						appIntent = new Intent(this.context, HomepageActivityGrid.class);
					} else if ("3".equals(getString(R.string.versionFlag))) {
						appIntent = new Intent(this.context, HomepageActivityList.class);
					}
				}

				appIntent.putExtra("fromHome", "homeToOrderRecordActivity");
				String title = "";
				String content = "";
				// A message such as 【A】B is split after the first closing bracket: the title keeps
				// both brackets and the text is the rest. Any other message uses the defaults
				// below.
				if ((!TextUtils.isEmpty(msg)) && (msg.contains("【")) && (msg.contains("】"))) {
					int loc = msg.indexOf("】");

					title = msg.substring(0, loc + 1);
					content = msg.substring(loc + 1, msg.length());
				}
				// Both parts fall back separately, so "【A】" alone keeps its title and gets the
				// default text.
				if (TextUtils.isEmpty(title)) {
					title = "【预约就诊提醒】";
				}
				if (TextUtils.isEmpty(content)) {
					content = "点击查看预约记录";
				}
				showNotification(this.context, title, content, appIntent, 1);
			}
		}
	}

	/**
	 * A non-empty data.repList posts one report alert whatever its size. When healthHint is "1"
	 * (the default), a bulletin in the reply triggers a second, blocking call for the bulletin
	 * list before the health alert.
	 */
	void handleHeartbeat(JSONObject json) {
		if (json != null) {
			Log.i("me", "NoticeService健康咨询与检验检查报告=" + json.toString());
			JSONObject lossObject = JsonUtils.getChildObject(json, "data");
			if (lossObject != null) {
				String pushTime = JsonUtils.getString(lossObject, "pushTime");
				if (!TextUtils.isEmpty(pushTime)) {
					this.heartbeatIntervalMs = Long.valueOf(Long.parseLong(pushTime)).longValue();
				}
				JSONArray bcArray = JsonUtils.getChildArray(lossObject, "repList");
				if ((bcArray != null) && (bcArray.length() > 0)) {
					Intent appIntent = new Intent(this.context, StartupActivity.class);
					boolean appRunning = isAppInForeground();
					if (appRunning) {
						if ("1".equals(getString(R.string.versionFlag))) {
							appIntent.setClass(this.context, IndexActivity.class);
						} else if ("2".equals(getString(R.string.versionFlag))) {
							appIntent = new Intent(this.context, HomepageActivityGrid.class);
						} else if ("3".equals(getString(R.string.versionFlag))) {
							appIntent = new Intent(this.context, HomepageActivityList.class);
						}
					}
					appIntent.putExtra("fromHome", "homeToCheckActivity");
					showNotification(this.context, "您有新的检验检查报告信息", "检验检查报告", appIntent, 1);
				}
				String isHealthHint = AppPrefs.readString("healthHint", "1");
				if ("1".equals(isHealthHint)) {
					JSONObject lossObjectb = JsonUtils.getChildObject(lossObject, "bulletin");
					if (lossObjectb != null) {
						String bulletinId = JsonUtils.getString(lossObjectb, "bulletinId");
						String bulletinContent = JsonUtils.getString(lossObjectb, "bulletinContent");
						this.bulletinTitle = JsonUtils.getString(lossObjectb, "bulletinTitle");
						this.bulletinTypeId = JsonUtils.getString(lossObjectb, "typeId");

						// Stored before the list call, so the next heartbeat reports this id even
						// if the call below fails.
						AppPrefs.writeString("newBulletinId", bulletinId);
						JSONObject bodyObject = new JSONObject();
						try {
							Log.i("me", "NoticeService健康id=" + AppPrefs.readString("healthTypeId", ""));
							bodyObject.put("parentId", AppPrefs.readString("healthTypeId", ""));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Reuses the parameter for the list reply; it runs on the HeartbeatThread
						// that called this method, not on the main thread.
						json = SoapHelper.callService("MT2", "bulletinService",
								"QueryHosClassBulletinList", bodyObject);
						// Only code "0" with a data object saves the list and notifies; type 0
						// makes this alert silent, with no sound or vibration.
						if ((json != null) && ("0".equals(JsonUtils.getString(json, "code")))) {
							JSONObject bodyObject0 = JsonUtils.getChildObject(json, "data");
							if (bodyObject0 != null) {
								AppDataStore.writeTmpFile03(bodyObject0, this.healthListFile);

								Intent appIntent2 = new Intent(this.context, StartupActivity.class);
								boolean appRunning2 = isAppInForeground();
								if (appRunning2) {
									if ("1".equals(getString(R.string.versionFlag))) {
										appIntent2.setClass(this.context, IndexActivity.class);
									} else if ("2".equals(getString(R.string.versionFlag))) {
										appIntent2 = new Intent(this.context, HomepageActivityGrid.class);
									} else if ("3".equals(getString(R.string.versionFlag))) {
										appIntent2 = new Intent(this.context, HomepageActivityList.class);
									}
								}
								appIntent2.putExtra("fromHome", "homeToHealthActivity");
								appIntent2.putExtra("toTypeId", this.bulletinTypeId);
								showNotification(this.context, "您有新的健康顾问信息", this.bulletinTitle,
										appIntent2, 0);
							}
						}
						Log.i("me", "NoticeService最新数据=" + bulletinId + " " + this.bulletinTitle
								+ " " + bulletinContent + " " + pushTime + " "
								+ this.bulletinTypeId);
					}
				}
			}
		}
	}

	/**
	 * For each entry in data.call, decides from the saved setting and the remaining count whether
	 * to remind, and posts at most once per call id. It then updates beginRealTime and passes the
	 * same data to showDxtxNotices for appointment reminders.
	 */
	void handleRealtime(JSONObject json) {
		if (json != null) {
			Log.i("me", "NoticeService实时叫号与就诊提醒=" + json.toString());
			JSONObject lossObject = JsonUtils.getChildObject(json, "data");
			if (lossObject != null) {
				String pushTime = JsonUtils.getString(lossObject, "pushTime");
				if (!TextUtils.isEmpty(pushTime)) {
					this.realtimeIntervalMs = Long.valueOf(Long.parseLong(pushTime)).longValue();
				}
				JSONArray bcArray = JsonUtils.getChildArray(lossObject, "call");
				if ((bcArray != null) && (bcArray.length() > 0)) {
					int temp_num = 0;
					for (int i = 0; i < bcArray.length(); i++) {
						JSONObject tempJSONObject = JsonUtils.getObjectAt(bcArray, i);
						if (tempJSONObject != null) {
							String id = JsonUtils.getString(tempJSONObject, "id");
							String deptName = JsonUtils.getString(tempJSONObject, "deptName");
							String docName = JsonUtils.getString(tempJSONObject, "docName");
							String regNo = JsonUtils.getString(tempJSONObject, "regNo");
							String remainCount = JsonUtils.getString(tempJSONObject, "remainCount");
							// An unparsable remainCount leaves 0, which counts as close and does
							// not block the reminder.
							int remainNum = 0;
							try {
								remainNum = StringUtils.parseDigits(remainCount);
							} catch (Exception e) {
							}
							String clinicType = JsonUtils.getString(tempJSONObject, "clinicType");
							String curNo = JsonUtils.getString(tempJSONObject, "curNo");
							String temp_hosId = JsonUtils.getString(tempJSONObject, "hosId");

							Log.i("me", "NoticeService排队叫号每一条=" + id + " " + deptName + " " + docName
									+ " 您的就诊号=" + regNo + " " + remainCount + " " + clinicType
									+ " 当前叫到=" + curNo);
							boolean show = true;
							// Default lead: remind once 5 or fewer people remain ahead.
							int needHint = 5;
							tempJSONObject = ConfigStore.readDownloadJson(id);
							if (tempJSONObject != null) {
								Log.i("me", "NoticeService保存值=" + tempJSONObject.toString());
								String result = JsonUtils.getString(tempJSONObject, id);
								if (!TextUtils.isEmpty(result)) {
									if ("false".equals(result)) {
										show = false;
										// temp_num counts entries saved as false; when every entry
										// is, beginRealTime is set false below.
										temp_num++;
										Log.i("me", "取消提醒=false");
									}
									// saved setting of the form "提前N号": remind N numbers ahead
									if ((result.contains("号")) && (result.length() >= 4)) {
										// Example: a saved 提前3号 gives start 2, end 3, and needHint
										// 3.
										int numberStart = result.indexOf("提前") + 2;
										int numberEnd = result.indexOf("号");
										String temp = result.substring(numberStart, numberEnd);
										try {
											needHint = StringUtils.parseDigits(temp);
										} catch (Exception e) {
											needHint = 5;
										}
									}
								}
							}
							// Skipped when switched off, or when more than needHint and more than
							// 5 people remain: remainNum 8 with needHint 3 skips, while remainNum
							// 4 is never skipped on count. Also skipped when either number is
							// missing.
							if ((!show) || ((needHint < remainNum) && (remainNum > 5))
									|| (TextUtils.isEmpty(regNo)) || (TextUtils.isEmpty(curNo))) {
								continue;
							}
							tempJSONObject = new JSONObject();
							// Saving false means this call id is never reminded again, and on
							// later polls it counts toward temp_num.
							JsonUtils.putValue(tempJSONObject, id, "false");
							ConfigStore.saveDownloadJson(tempJSONObject, id);

							Intent appIntent = new Intent(this.context, StartupActivity.class);
							boolean appRunning = isAppInForeground();
							if (appRunning) {
								if ("1".equals(getString(R.string.versionFlag))) {
									appIntent.setClass(this.context, IndexActivity.class);
								} else if ("2".equals(getString(R.string.versionFlag))) {
									appIntent = new Intent(this.context, HomepageActivityGrid.class);
								} else if ("3".equals(getString(R.string.versionFlag))) {
									appIntent = new Intent(this.context, HomepageActivityList.class);
								}
							}
							appIntent.putExtra("fromHome", "homeToNumberActivityNoLogin");
							appIntent.putExtra("pushHosId", temp_hosId);
							// A regNo not behind curNo shows the waiting count: regNo 15 with
							// curNo 12 shows it, while curNo 16 shows the passed text instead.
							if (StringUtils.parseDigits(regNo) >= StringUtils.parseDigits(curNo)) {
								showNotification(this.context, deptName + " " + docName,
										Html.fromHtml("当前叫到：<font color='#f55100'>"
												+ curNo
												+ "</font>号，您的就诊序号：<font color='#f55100'>"
												+ regNo + "</font>号，前面等待就诊：<font color='#f55100'>"
												+ remainCount + "</font>人"), appIntent, 1);
							} else {
								showNotification(this.context, deptName + " " + docName,
										Html.fromHtml("当前叫到：<font color='#f55100'>"
												+ curNo
												+ "</font>号，已经过号，您的就诊序号：<font color='#f55100'>"
												+ regNo + "</font>号"), appIntent, 1);
							}
						}
					}
					if (temp_num == bcArray.length()) {
						AppPrefs.writeBoolean("beginRealTime", false);
					} else {
						AppPrefs.writeBoolean("beginRealTime", true);
					}
				}
				// An absent or empty list also turns realtime polling off.
				if ((bcArray == null) || (bcArray.length() == 0)) {
					AppPrefs.writeBoolean("beginRealTime", false);
				}
				showDxtxNotices(lossObject);
			}
		}
	}

	/**
	 * True when any of up to 100 running tasks has this package as both its top and its base
	 * activity; it logs each task while scanning.
	 */
	public final boolean isAppInForeground() {
		boolean bResult = false;
		ActivityManager am = (ActivityManager) this.context
				.getSystemService("activity");
		List<ActivityManager.RunningTaskInfo> appList = am.getRunningTasks(100);
		for (int i = 0; i < appList.size(); i++) {
			ActivityManager.RunningTaskInfo ta = (ActivityManager.RunningTaskInfo) appList
					.get(i);
			Log.i("me",
					"正在运行的=" + ta.topActivity.getPackageName() + " 后台运行的="
							+ ta.baseActivity.getPackageName() + " 当前="
							+ this.context.getPackageName());
			if ((ta.topActivity.getPackageName().equals(this.context.getPackageName()))
					&& (ta.baseActivity.getPackageName().equals(this.context.getPackageName()))) {
				bResult = true;
				break;
			}
		}
		return bResult;
	}
}
