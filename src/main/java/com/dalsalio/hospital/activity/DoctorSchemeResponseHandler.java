/*
 * Handles network results for the doctor scheme screen, choosing a branch by the action code the
 * request was sent with. Code 1 caches and applies the doctor's details, then asks the screen to
 * refresh the schedule. Code 2 turns the schedule into per-page slot maps, builds the intro page
 * plus one page per bookable scheme, and binds the half-day list. Code 4 fills the current scheme
 * page with remaining numbers, fee and the slot grid, and code 5 only shows the server message.
 * The branches write straight into the activity's shared lists and views, and the progress dialog
 * closes after any code.
 */
package com.dalsalio.hospital.activity;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.adapter.TimeSlotAdapter;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.BookingInfo;
import com.dalsalio.zsyybz.util.DialogUtils;
import com.dalsalio.zsyybz.util.JsonUtils;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.WeekDayUtils;
import com.dalsalio.zsyybz.view.MyHorizontalScrollView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class DoctorSchemeResponseHandler implements ResponseCallback {

	DoctorSchemeResponseHandler(DoctorSchemeAndMemo memo) {
		this.memo=memo;
	}

	private final DoctorSchemeAndMemo memo;

	@Override
	public final void onResponse(String resultJson, int appActionCode) {
		JSONObject jsonObj = JsonUtils.parseObject(resultJson);
		Log.i("me", "排班得到的数据jsonObj=" + jsonObj);
		// 查询医生信息 appActionCode=1
		if (appActionCode == 1) {
			// The raw doctor object is cached under the screen's file name; the code 2 branch
			// reads it back from the same name to fill the intro text.
			AppDataStore.writeTmpFile10(jsonObj, this.memo.schemeFileName());
			DoctorSchemeAndMemo.applyDoctorInfo(this.memo, jsonObj);
			// The schedule refresh follows only once the doctor details have been applied.
			DoctorSchemeAndMemo.refreshScheme(this.memo);
		} else if (appActionCode == 2) {
			JSONObject dataJson, obj = null;
			HashMap<String, BookingInfo> item = new HashMap<String, BookingInfo>();
			// 初始化各页面数据
			for (int pos = 0; pos < this.memo.pageSize; pos++) {
				item = new HashMap<String, BookingInfo>();
				// 每个页面初始化数据
				for (int i = 0; i <= this.memo.pageLimit; i++) {
					item.put(String.valueOf(pos) + "_" + i, null);
				}
				this.memo.pageItems.add(item);
			}
			String resCode = JsonUtils.getString(jsonObj, "code");
			if ("0".equals(resCode)) {
				// On success the response is stored under scheme.dat and read back, so obj and
				// dataJson come from the stored copy.
				AppDataStore.writeTmpFile09(jsonObj, "scheme.dat");
				obj = AppDataStore.readTmpFile08("scheme.dat");
				dataJson = JsonUtils.getChildObject(obj, "data");
				JSONArray statusArray = JsonUtils.getChildArray(dataJson,
						"schemeList");
				String beginYmd = "";
				// An empty schemeList skips grid filling, which leaves only null slots and no
				// schemeItems.
				if (statusArray != null && statusArray.length() > 0) {
					// The grid starts the day after the server's curDate, or the day after the
					// device date in yyyyMMdd when curDate is missing; beginYmd stays empty if
					// addDays yields nothing.
					String curDate = JsonUtils.getString(dataJson, "curDate");
					if (!TextUtils.isEmpty(curDate)) {
						beginYmd = WeekDayUtils.addDays(curDate, 1);
					} else {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
						String nowYmd = sdf.format(new Date());
						String tempDate = WeekDayUtils.addDays(nowYmd, 1);
						if (!TextUtils.isEmpty(tempDate)) {
							beginYmd = tempDate;
						}
					}
					// Row 0 is a header row, and each of its slots holds one placeholder carrying
					// only the start date.
					BookingInfo bookingInfo = new BookingInfo();
					bookingInfo.setResDate(beginYmd);

					// 填充左边
					for (int i = 1; i <= this.memo.pageLimit; i++) {
						((HashMap<String, BookingInfo>)this.memo.pageItems.get(0)).put("0_"
								+ String.valueOf(i), bookingInfo);
					}

					// 填充右边
					for (int i = 0; i < statusArray.length(); i++) {
						obj = JsonUtils.getObjectAt(statusArray, i);
						if (obj != null) {
							String resDate = JsonUtils.getString(obj, "resDate");
							String schemeId = JsonUtils.getString(obj,
									"schemeId");
							String img = JsonUtils.getString(obj, "imgSign");
							String resTime = JsonUtils.getString(obj,
									"resTimeSign");
							String hospitalInfo = JsonUtils.getString(obj,
									"date");
							String regFee = JsonUtils.getString(obj, "regFee");
							String amOrderNo = JsonUtils.getString(obj,
									"amResRemaining");
							String pmOrderNo = JsonUtils.getString(obj,
									"pmResRemaining");
							String amRemark = JsonUtils.getString(obj,
									"amReaRemaining");
							String pmRemark = JsonUtils.getString(obj,
									"pmReaRemaining");
							Log.i("me", "resDate=" + resDate + "   beginYmd="
									+ beginYmd + " img=" + img
									+ " amResRemaining=" + amOrderNo
									+ " pmResRemaining=" + pmOrderNo
									+ " amReaRemaining=" + amRemark
									+ " pmReaRemaining=" + pmRemark);

							// 记录对应的排班号信息
							BookingInfo booking = new BookingInfo();
							booking.setResDate(resDate); // 预约日期
							// The setters hold other fields than their names say: doctorName holds
							// imgSign, deptName the half-day sign, hospitalId the fee, patientName
							// and orderNo the am and pm remaining counts, and scheduleId and
							// remark amReaRemaining and pmReaRemaining. The code 4 branch reads
							// them back through the same getters.
							booking.setDoctorName(img);
							booking.setDeptName(resTime); // 上午或下午
							booking.setResTime(schemeId); // 排班号
							booking.setHospitalName(hospitalInfo);
							booking.setHospitalId(regFee);
							booking.setStatus(i);
							booking.setPatientName(amOrderNo);
							booking.setOrderNo(pmOrderNo);
							booking.setScheduleId(amRemark);
							booking.setRemark(pmRemark);
							// Only entries with imgSign "0" and a scheme id become schemeItems,
							// each of which later gets its own page; all entries still land in the
							// grid below.
							if ("0".equals(img)) {
								if (!TextUtils.isEmpty(schemeId)) {
									this.memo.schemeItems.add(booking);
								}
							}

							// 行: 上午或下午, 列: 距开始日期的天数
							int index = 1;
							int column = 1;
							if (!TextUtils.isEmpty(beginYmd)
									&& !TextUtils.isEmpty(resDate)) {
								int temp;
								if (resDate.equals(WeekDayUtils.addDays(
										beginYmd, 1)))
									temp = 2;
								else if (resDate.equals(WeekDayUtils.addDays(
										beginYmd, 2)))
									temp = 3;
								else if (resDate.equals(WeekDayUtils.addDays(
										beginYmd, 3)))
									temp = 4;
								else if (resDate.equals(WeekDayUtils.addDays(
										beginYmd, 4)))
									temp = 5;
								else if (resDate.equals(WeekDayUtils.addDays(
										beginYmd, 5)))
									temp = 6;
								else if (resDate.equals(WeekDayUtils.addDays(
										beginYmd, 6)))
									temp = 7;
								else
									temp = 0;
								Log.i("me", "行列 索引temp=" + temp);
								if (temp != 0) {
									column = temp;
								}
							}
							// Sign "0" maps to row 1, "1" to row 2, and anything else stays in row
							// 1.
							if (!TextUtils.isEmpty(resTime)) {
								if ("0".equals(resTime)) {
									index = 1;
								} else if ("1".equals(resTime)) {
									index = 2;
								}
							}
							Log.i("me", "行列   22========" + index + "_" + column);
							// The row number also picks which pageItems map receives the slot, so
							// rows 1 and 2 need pageSize of at least 3.
							this.memo.pageItems.get(index).put(
									String.valueOf(index) + "_"
											+ String.valueOf(column), booking);
						}
					}
				}
				// 初始化各页面
				for (int i = 0; i <= this.memo.schemeItems.size(); i++) {
					if (i == 0) {
						// 左边页面
						LinearLayout leftLayout = new LinearLayout(this.memo);
						leftLayout.setOrientation(LinearLayout.VERTICAL);
						View itemLeftView = LayoutInflater.from(this.memo)
								.inflate(R.layout.doctor_scheme_memo_center,
										null);

						View view1 = LayoutInflater.from(this.memo).inflate(
								R.layout.doctor_detail, null);
						// listView is assigned here and again in the failure branch; the adapter
						// bound at the end relies on one of them having run.
						this.memo.listView = (ListView) view1
								.findViewById(R.id.am_pm_list);

						MyHorizontalScrollView scrollView = (MyHorizontalScrollView) view1
								.findViewById(R.id.myHorizontalScrollView);
						scrollView.setViewPager(this.memo.viewPager);

						TextView left = (TextView) itemLeftView
								.findViewById(R.id.tv_title_left);
						TextView title = (TextView) itemLeftView
								.findViewById(R.id.tv_title);
						TextView right = (TextView) itemLeftView
								.findViewById(R.id.tv_title_right);
						left.setVisibility(View.GONE);
						title.setText("医生介绍");
						right.setVisibility(View.GONE);
						// The title's right side shows the first scheme's formatted date and
						// half-day followed by ">>", and stays hidden when there is no scheme or
						// either value is empty.
						if (this.memo.schemeItems.size() > 0) {
							String schemeTime = this.memo.schemeItems.get(0)
									.getResDate();
							String date = this.memo.schemeItems.get(0)
									.getDeptName();
							if (!TextUtils.isEmpty(schemeTime)
									&& !TextUtils.isEmpty(date)) {
								right.setVisibility(View.VISIBLE);
								String s = DoctorSchemeAndMemo
										.formatSchemeTime(schemeTime, date);
								StringBuilder builder = new StringBuilder(
										String.valueOf(s));
								builder.append(">>");
								right.setText(builder.toString());
							}
						}
						leftLayout.addView(itemLeftView);
						leftLayout.addView(view1);
						this.memo.pageViews.add(leftLayout);
					} else {
						// 右边页面
						LinearLayout rightLayout = new LinearLayout(this.memo);
						rightLayout.setOrientation(LinearLayout.VERTICAL);
						View itemRightView = LayoutInflater.from(this.memo)
								.inflate(R.layout.doctor_scheme_memo_center,
										null);
						// Schedule pages stay empty here; the code 4 branch fills their grid,
						// number and fee views when the page is queried.
						LinearLayout view2 = (LinearLayout) LayoutInflater
								.from(this.memo).inflate(R.layout.scheme_time,
										null);

						rightLayout.addView(itemRightView);
						rightLayout.addView(view2);
						this.memo.pageViews.add(rightLayout);
					}
				}

				// The intro text views are looked up on page 0, which was built just above.
				View schemeLayout = this.memo.pageViews.get(0);
				TextView tvShortDesc = (TextView) schemeLayout
						.findViewById(R.id.tv_short_desc);
				TextView tvSpecialDesc = (TextView) schemeLayout
						.findViewById(R.id.tv_special_desc);
				JSONObject jsonObject = AppDataStore
						.readTmpFile09(this.memo.schemeFileName());
				if (jsonObject != null) {
					DoctorSchemeAndMemo.showDoctorIntro(jsonObject, tvShortDesc);
				}
				// The special description always gets the fixed placeholder, and without a docId
				// the short description is overwritten as well, even after the cached intro was
				// shown.
				tvSpecialDesc.setText("暂无介绍");

				if (this.memo.docId == null) {
					tvShortDesc.setText("暂无简介");
				}
				// Pages must be fully built before reloadPages, and the pager then returns to the
				// intro page.
				this.memo.reloadPages();
				this.memo.viewPager.setCurrentItem(0);
			} else {
				// Failure path: row 0 still gets the start date, but only the intro page is built
				// and no schemeItems are added.
				BookingInfo bookingInfo = new BookingInfo();
				String beginYmd = "";
				String curDate = "";
				if (jsonObj != null) {
					JSONObject curDateObj = JsonUtils.getChildObject(jsonObj,
							"data");
					curDate = JsonUtils.getString(curDateObj, "curDate");
				}
				if (!TextUtils.isEmpty(curDate)) {
					beginYmd = WeekDayUtils.addDays(curDate, 1);
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					String nowYmd = sdf.format(new Date());
					String tempDate = WeekDayUtils.addDays(nowYmd, 1);
					if (!TextUtils.isEmpty(tempDate)) {
						beginYmd = tempDate;
					}
				}
				bookingInfo.setResDate(beginYmd);
				// 填充左边
				for (int i = 1; i <= this.memo.pageLimit; i++) {
					this.memo.pageItems.get(0).put("0_" + String.valueOf(i),
							bookingInfo);
				}

				// 左边页面
				LinearLayout leftLayout = new LinearLayout(this.memo);
				leftLayout.setOrientation(LinearLayout.VERTICAL);
				View itemLeftView = LayoutInflater.from(this.memo).inflate(
						R.layout.doctor_scheme_memo_center, null);

				View view1 = LayoutInflater.from(this.memo).inflate(
						R.layout.doctor_detail, null);
				this.memo.listView = (ListView) view1
						.findViewById(R.id.am_pm_list);

				MyHorizontalScrollView scrollView = (MyHorizontalScrollView) view1
						.findViewById(R.id.myHorizontalScrollView);
				scrollView.setViewPager(this.memo.viewPager);

				TextView left = (TextView) itemLeftView
						.findViewById(R.id.tv_title_left);
				TextView title = (TextView) itemLeftView
						.findViewById(R.id.tv_title);
				TextView right = (TextView) itemLeftView
						.findViewById(R.id.tv_title_right);
				left.setVisibility(View.GONE);
				title.setText("医生介绍");
				right.setVisibility(View.GONE);
				leftLayout.addView(itemLeftView);
				leftLayout.addView(view1);
				this.memo.pageViews.add(leftLayout);

				String message = JsonUtils.getString(jsonObj, "message");
				if (!TextUtils.isEmpty(message)) {
					DialogUtils.showMessage(this.memo, this.memo.getResources()
							.getString(R.string.hint), message);
				}
			}
			// Both branches reach this point, so the half-day list is bound even after a failure;
			// setItems gets pageItems first and then schemeItems.
			TimeSlotAdapter myAdapter = new TimeSlotAdapter(this.memo);
			myAdapter.setItems((java.util.List) this.memo.pageItems);
			myAdapter.setItems(this.memo.schemeItems);
			myAdapter.setViewPager(this.memo.viewPager);

			this.memo.listView.setAdapter(myAdapter);
			myAdapter.notifyDataSetChanged();
		} else if (appActionCode == 4) {
			// Fills the page being shown; page 0 is the intro, so currentPage - 1 picks the
			// matching schemeItems entry.
			if (jsonObj != null) {
				String resultCode = JsonUtils.getString(jsonObj, "code");
				if ("0".equals(resultCode)) {
					JSONObject dataJson = JsonUtils.getChildObject(jsonObj,
							"data");
					if (dataJson != null) {
						// The data is cached under "schemeId" + schemeId + resDate + resTimeSign,
						// and the pager adapter is given the same key.
						AppDataStore.writeTmpFile16(dataJson, "schemeId"
								+ this.memo.schemeId + this.memo.resDate
								+ this.memo.resTimeSign);
						this.memo.pagerAdapter.setSchemeId("schemeId"
								+ this.memo.schemeId + this.memo.resDate
								+ this.memo.resTimeSign);
						View orderLayout = this.memo.pageViews
								.get(this.memo.currentPage);
						GridView gvGridView = (GridView) orderLayout
								.findViewById(R.id.gv_gridview);
						TextView tvOrderNumber = (TextView) orderLayout
								.findViewById(R.id.tv_ordernumber);
						TextView tvFee = (TextView) orderLayout
								.findViewById(R.id.tv_fee);
						// deptName holds the half-day sign: "0" reads the morning counts, anything
						// else reads the afternoon ones.
						if ("0".equals(this.memo.schemeItems.get(
								this.memo.currentPage - 1).getDeptName())) {
							String orderNumber = "";
							if (!TextUtils.isEmpty(this.memo.schemeItems.get(
									this.memo.currentPage - 1).getPatientName())) {
								orderNumber = this.memo.schemeItems.get(
										this.memo.currentPage - 1)
										.getPatientName();
							}
							String bookingNumber = this.memo.schemeItems.get(
									this.memo.currentPage - 1).getScheduleId();
							String canBook = "";
							// The bookable count is remaining minus the rea count, so 10 and 4
							// give 6. If either value is empty the count shows blank, and
							// non-numeric text makes parseInt throw NumberFormatException.
							if (!TextUtils.isEmpty(orderNumber)
									&& !TextUtils.isEmpty(bookingNumber)) {
								canBook = String.valueOf(Integer
										.parseInt(orderNumber)
										- Integer.parseInt(bookingNumber));
							}
							tvOrderNumber.setText(Html.fromHtml(
									"剩余号源<font color='#f55100'>"
											+ orderNumber
											+ "</font>(可预约<font color='#f55100'>"
											+ canBook+ "</font>)&nbsp;&nbsp;"));
						} else {
							String orderNumber = "";
							if (!TextUtils.isEmpty(this.memo.schemeItems.get(
									this.memo.currentPage - 1).getOrderNo())) {
								orderNumber = this.memo.schemeItems.get(
										this.memo.currentPage - 1).getOrderNo();
							}
							String bookingNumber = this.memo.schemeItems.get(
									this.memo.currentPage - 1).getRemark();
							String canBook = "";
							if (!TextUtils.isEmpty(orderNumber)
									&& !TextUtils.isEmpty(bookingNumber)) {
								canBook = String.valueOf(Integer
										.parseInt(orderNumber)
										- Integer.parseInt(bookingNumber));
							}
							tvOrderNumber.setText(Html.fromHtml(
									"剩余号源<font color='#f55100'>"
											+ orderNumber
											+ "</font>(可预约<font color='#f55100'>"
											+ canBook+ "</font>)&nbsp;&nbsp;"));
						}
						// The fee shown and the filter passed to pagerAdapter are both the regFee
						// stored in hospitalId.
						tvFee.setText(Html.fromHtml("诊查费<font color='#f55100'>"
								+ this.memo.schemeItems.get(
										this.memo.currentPage - 1)
										.getHospitalId()
								+ "</font>元"));
						// A tap on a grid slot goes to the screen's itemClickListener.
						gvGridView
								.setOnItemClickListener(this.memo.itemClickListener);
						this.memo.pagerAdapter
								.setFilter(this.memo.schemeItems
										.get(this.memo.currentPage - 1)
										.getHospitalId());
						Log.i("me", "schemeTimeAdapter:count="+this.memo.pagerAdapter.getCount());
						gvGridView.setAdapter(this.memo.pagerAdapter);
						this.memo.pagerAdapter.notifyDataSetChanged();
					}
				} else {
					// 网络请求失败
					String message = JsonUtils.getString(jsonObj, "message");
					if (!TextUtils.isEmpty(message)) {
						DialogUtils.showMessage(this.memo, this.memo.getResources()
								.getString(R.string.hint), message);
					}
					Log.i("me",
							"schemeTimeAdapter:网络不是太稳定，请稍后再试。");
				}
			}
		} else if (appActionCode == 5) {
			// Code 5 only reports the server's message.
			String res = JsonUtils.getString(jsonObj, "message");
			if (!TextUtils.isEmpty(res)) {
				DialogUtils.showMessage(this.memo, this.memo.getResources()
						.getString(R.string.hint), res);
			}
		}
		// This runs after every action code, unknown ones included, so the progress dialog closes
		// after any handled response.
		this.memo.progressHelper.dismiss();
	}
}
