/*
 * Binds each order record of the registration history list to a row and wires the row buttons to
 * the listener classes in this package. getView reads the record's slots and fills the texts. It
 * then picks a status label and a visible button group from slot17, slot16 and slot19, and stores
 * tag objects that the listeners read back. The adapter also holds the state those listeners
 * share: one loading dialog, one socket requester, one response callback, and the order being
 * cancelled.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.RecordBean;
import com.dalsalio.zsyybz.util.CancelCallback;
import com.dalsalio.zsyybz.util.DateUtils;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.ProgressHelper;
import com.dalsalio.zsyybz.util.ResponseCallback;
import com.dalsalio.zsyybz.util.SocketRequester;

import java.util.ArrayList;

/**
 * 
 * 我的挂号记录适配器
 * 
 * 
 */
public final class RegistRecordAdapter extends BaseListAdapter {
	/**
	 * Raw list of RecordBean items, held by reference. ClearRecordsListener clears it in place
	 * before a reload.
	 */
	ArrayList records;
	
	/**
	 * 耗时加载微动画提示
	 */
	protected ProgressHelper loadingDialog = new ProgressHelper();
	/**
	 * 网络请求工具
	 */
	protected SocketRequester requester = new SocketRequester();
	

   /**
    * Doctor photo address with three %s placeholders, which getView fills with the platform
    * hospital id twice and the platform doctor id.
    */
   private String docPicUrlFormat = "http://docpic.example/static/docpic/%s/%s_%s.jpg";
   private Toast toast;
   
   /**
    * Reuses one Toast. The first call creates it, and later calls replace its text and show it
    * again, so quick successive messages update one toast instead of queueing several.
    */
   void showToast(String message) {
       if (toast == null) {
           toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
       } else {
           toast.setText(message);
           toast.setDuration(Toast.LENGTH_SHORT);
       }
       toast.show();
   }

	public RegistRecordAdapter(Context context, ArrayList records) {
		super(context);
		this.records = records;
	}
	public final int getCount() {
		return records.size();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.regist_record_item, parent,
					false);
		}

		if (records == null || records.isEmpty()) {
			return convertView;
		}
		TextView doctorNameTextView = (TextView) convertView
				.findViewById(R.id.doctor_name);
		TextView hospitalTv = (TextView) convertView.findViewById(R.id.hospital);
		ImageView doctorImageView = (ImageView)convertView.findViewById(R.id.doctor_img);
		TextView registResultTextView = (TextView) convertView
				.findViewById(R.id.tv_regist_result);
		TextView registResultNumberTextView = (TextView) convertView
				.findViewById(R.id.tv_regist_result_number);
		LinearLayout cancel_button = (LinearLayout) convertView
				.findViewById(R.id.cancel_btn);
		LinearLayout regist_button = (LinearLayout) convertView
				.findViewById(R.id.regist_btn);
		LinearLayout rescendSms = (LinearLayout) convertView
				.findViewById(R.id.re_send_sms);
		LinearLayout rateButton = (LinearLayout) convertView
				.findViewById(R.id.rate_btn);
		TextView registFee = (TextView) convertView
				.findViewById(R.id.tv_regist_fee);
		LinearLayout waitSeeDoctorLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_wait_see_doctor);
		LinearLayout seeDoctorLayout = (LinearLayout) convertView
				.findViewById(R.id.ll_see_doctor);
		// Both button groups start hidden. The status branches below show exactly one of them
		// again, or neither if orderStatus matches no known value.
		waitSeeDoctorLayout.setVisibility(View.GONE);
		seeDoctorLayout.setVisibility(View.GONE);
		TextView registRealFeeTextView = (TextView) convertView
				.findViewById(R.id.tv_regist_real_fee);
		TextView doctorGradeTextView = (TextView)convertView.findViewById(R.id.doctor_grade);
		TextView takeCodeTextView = (TextView)convertView.findViewById(R.id.tv_take_code);

		String hospitalId = ((RecordBean) records.get(position)).getSlot02();
		String hosName = ((RecordBean) records.get(position)).getSlot03();
		String doctorName = ((RecordBean) records.get(position)).getSlot06();
		String deptSubName= ((RecordBean) records.get(position)).getSlot05();
		String resTime = ((RecordBean) records.get(position)).getSlot14();
		String noonid = ((RecordBean) records.get(position)).getSlot15();
		String platOrderId = ((RecordBean) records.get(position)).getSlot01();
		String resNum = ((RecordBean) records.get(position)).getSlot21();
		String orderStatus = ((RecordBean) records.get(position)).getSlot16();
		String isTreat = ((RecordBean) records.get(position)).getSlot17();
		String takeCode = ((RecordBean) records.get(position)).getSlot20();
		String docId = ((RecordBean) records.get(position)).getSlot07();
		String deptId = ((RecordBean) records.get(position)).getSlot04();
		String registFeeString = ((RecordBean) records.get(position)).getSlot08();
		String rate= ((RecordBean) records.get(position)).getSlot18();
		final String canContinue = ((RecordBean) records.get(position)).getSlot19();
		String plthosId = ((RecordBean) records.get(position)).getSlot09();
		String pltDocId = ((RecordBean) records.get(position)).getSlot10();
		
		// The placeholder is set before loading so a recycled row does not keep the previous
		// doctor's photo. The same drawable is passed as the loader's fallback.
		doctorImageView.setImageResource(R.drawable.iv_doctor_img);
		ImageLoader.loadImage(doctorImageView, String.format(docPicUrlFormat, plthosId,plthosId,pltDocId), AppDataStore.getDownloadDir(), R.drawable.iv_doctor_img);

		takeCodeTextView.setText(takeCode);
		if(TextUtils.isEmpty(registFeeString))
		{
			registFee.setText("无");
		}
		else
		{
			registFee.setText(context.getString(R.string.regist_fee,registFeeString));
		}
		String noonidDisplay;
		// "0" is shown as morning (上午) and any other noonid as afternoon (下午).
		if(noonid.equals("0"))
		{
			noonidDisplay=  "上午";
		}
		else
		{
			noonidDisplay= "下午";
		}
		// An empty doctor name shows the generic 普通医生 label and hides the grade text.
		if(doctorName.equals(""))
		{
			doctorNameTextView.setText("普通医生");
			doctorGradeTextView.setVisibility(View.GONE);
		}
		else
		{
			doctorNameTextView.setText(doctorName);
		}
		
		hospitalTv.setText(hosName + "  " + deptSubName);
		registResultTextView.setText(DateUtils.toDashedDate(resTime) + " "
				+ noonidDisplay);
		registResultNumberTextView.setText(resNum + "号");
		// 用于再次挂号与评价
		RecordBean temp = new RecordBean();
		// temp is a trimmed copy of the record built fresh on each bind. The register-again and
		// rating listeners read it from their button tags.
		temp.setSlot02(hospitalId);
		temp.setSlot03(hosName);
		temp.setSlot05(deptSubName);
		temp.setSlot06(doctorName);
		temp.setSlot07(docId);
		temp.setSlot04(deptId);
		temp.setSlot01(platOrderId);
		temp.setSlot09(plthosId);
		temp.setSlot10(pltDocId);
		// Unlike the display check above, only null falls back to 无 here; an empty fee string is
		// still formatted.
		if(registFeeString == null)
		{
			temp.setSlot08("无");			
		}
		else{
			temp.setSlot08(context.getString(R.string.regist_fee,registFeeString));
		}
		temp.setSlot11(DateUtils.toDashedDate(resTime)+"日"+noonidDisplay);
		temp.setSlot12(resNum+ "号");
		temp.setSlot13("已就诊");
		temp.setSlot17(isTreat);
		temp.setSlot16(orderStatus);
		temp.setSlot18(rate);
		// The blocked listener is the default. Only a rate value of exactly "0" switches the row
		// to the real rating handler.
		rateButton.setOnClickListener(rateBlockedListener);		
		if(!TextUtils.isEmpty(rate) && "0".equals(rate))
		{
			rateButton.setOnClickListener(rateListener);	
		}
		// slot17 is checked before the order status: 1 (no-show) and 2 (treated) override whatever
		// slot16 holds.
		if (isTreat
				.equals("1"))/* 1:违约未取 */
		{
			registRealFeeTextView.setText(Html
					.fromHtml("<font color='#808080'>违约未取</font>"));
			regist_button.setOnClickListener(registClickListener);
			seeDoctorLayout.setVisibility(View.VISIBLE);
		} else if (isTreat.equals("2"))/* 2:已就诊 */
		{
			registRealFeeTextView.setText(Html
					.fromHtml("<font color='#7DCF00'>已就诊</font>"));
			regist_button.setOnClickListener(registClickListener);
			seeDoctorLayout.setVisibility(View.VISIBLE);
		} else {
			if (orderStatus.equals("0"))/* 状态（“orderStatus”订单状态,0挂号成功） */
			{
				// A successful order whose slot19 is "false" is displayed as treated and offered
				// registering again. Any other value, including empty, shows the pending state
				// with the cancel and resend-SMS buttons.
				if(!TextUtils.isEmpty(canContinue) && "false".equals(canContinue))
				{
					registRealFeeTextView.setText(Html
							.fromHtml("<font color='#7DCF00'>已就诊</font>"));
					seeDoctorLayout.setVisibility(View.VISIBLE);
					regist_button.setOnClickListener(registClickListener);
				}
				else
				{
					registRealFeeTextView.setText(Html
							.fromHtml("<font color='#E67814'>待就诊</font>"));
					waitSeeDoctorLayout.setVisibility(View.VISIBLE);
					cancel_button.setOnClickListener(cancelClickListener);
					rescendSms.setOnClickListener(reSendSmsListener);
				}
			} else if (orderStatus.equals("1"))/*
												 * 1:正在取消
												 */
			{
				registRealFeeTextView.setText(Html
						.fromHtml("<font color='#808080'>取消中</font>"));
				regist_button.setOnClickListener(registClickListener);
				seeDoctorLayout.setVisibility(View.VISIBLE);
			} else if (orderStatus.equals("2"))/* 2:失败 */
			{
				registRealFeeTextView.setText(Html
						.fromHtml("<font color='#808080'>已失败</font>"));
				regist_button.setOnClickListener(registClickListener);
				seeDoctorLayout.setVisibility(View.VISIBLE);
			} else if (orderStatus.equals("3"))/* 订单状态:为3表示该订单已退号 */
			{
				regist_button.setOnClickListener(registClickListener);
				registRealFeeTextView.setText(Html
						.fromHtml("<font color='#808080'>已退号</font>"));
				seeDoctorLayout.setVisibility(View.VISIBLE);
			}
		}
	   //用于取消预约
		OrderCancelInfo cancelInfo = new OrderCancelInfo(this);
		cancelInfo.setHosId(hospitalId);
		cancelInfo.setPlatOrderId(platOrderId);
		cancelInfo.setTakeCode(takeCode);
		cancel_button.setTag(cancelInfo);
		
		regist_button.setTag(temp);
		// The resend-SMS button gets the bare order id string; ResendSmsListener does nothing when
		// it is empty.
		rescendSms.setTag(platOrderId);
		rateButton.setTag(temp);
		convertView.setTag(records.get(position));
		return convertView;
	}
	
	/**
	 * 再次获取取预约短信
	 */
	private android.view.View.OnClickListener reSendSmsListener = new ResendSmsListener(this);

	/**
	 * 评价挂号
	 */
	private View.OnClickListener rateListener = new RateClickListener(this);
	private View.OnClickListener rateBlockedListener = new RateBlockedListener(this);
	/**
	 * 取消挂号
	 */
	String hosId = null;
	/**
	 * Pending cancel state. CancelOrderClickListener sets it, CancelConfirmListener reads it, and
	 * both CancelConfirmListener and ClearPendingListener reset it to null. Only one cancel can be
	 * pending at a time.
	 */
	String platOrderId = null;
	String takeCode = null;
	/**
	 * Each listener is created once per adapter and shared by every row; rows differ only by their
	 * tags.
	 */
	DialogInterface.OnClickListener clearPendingListener = new ClearPendingListener(this);
	DialogInterface.OnClickListener clearRecordsListener = new ClearRecordsListener(this);
	DialogInterface.OnClickListener cancelConfirmListener = new CancelConfirmListener(this);

	private View.OnClickListener cancelClickListener = new CancelOrderClickListener(this);
	
	private View.OnClickListener registClickListener = new OpenDoctorSchemeListener(this);
	
	/**
	 * Every item reports id 0.
	 */
	public final long getItemId(int position) {
		return 0;
	}

	public final Object getItem(int position) {
		return records.get(position);
	}
	
	/**
	 * One callback serves every request this adapter sends; the signal argument tells the cancel
	 * and resend-SMS replies apart.
	 */
	ResponseCallback responseCallback = new OrderResponseCallback(this);
	
	/**
	 * Passed to the loading dialog, so cancelling the dialog also cancels the outstanding request.
	 */
	CancelCallback progressCancelListener = new ProgressDismissListener(this);
}
