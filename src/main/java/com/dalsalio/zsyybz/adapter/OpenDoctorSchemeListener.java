/*
 * Handles the register-again button of an order row. It reads the RecordBean tag that getView
 * attached, stores hospital, department and doctor values in AppPrefs, and starts
 * DoctorSchemeAndMemo for a result with the ids as extras. It acts only when slot02 (hospital id),
 * slot03 (hospital name) and slot05 (department name) are non-null; otherwise the click does
 * nothing.
 */
package com.dalsalio.zsyybz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.hospital.activity.DoctorSchemeAndMemo;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.RecordBean;
import com.dalsalio.zsyybz.util.NetworkUtils;

final class OpenDoctorSchemeListener implements View.OnClickListener {
	
	final RegistRecordAdapter adapter;

	OpenDoctorSchemeListener(RegistRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		 // 再次挂号

	     final RecordBean tag = (RecordBean) v.getTag();
	     if(tag != null && tag.getSlot02() != null 
	    		 && tag.getSlot03() != null
	    		 && tag.getSlot05() != null )
	     {    
	    	 //如果网络断开就给予提示
                if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
                    adapter.showToast(adapter.context.getString(R.string.no_network));
                }

	    	 String depId = tag.getSlot04();
	         String depName = tag.getSlot05();
	         String doctorName = tag.getSlot06();
	         String dosId = tag.getSlot07();
	         String idNum = tag.getSlot02();
	         String hosName = tag.getSlot03();
	         String plthosId = tag.getSlot09();
	         String plttDocId = tag.getSlot10();
	          
	         AppPrefs.writeString("departName", depName);
	         AppPrefs.writeString("deptHisCode", depId );
	         AppPrefs.writeString("docHisId", dosId);
	         AppPrefs.writeString("resNumber", null);
	         AppPrefs.writeString("hospitalId", idNum);
	         AppPrefs.writeString("hospitalName", hosName);
	        Intent intent = new Intent(adapter.context,
                    DoctorSchemeAndMemo.class);
	        intent.putExtra("hospitalId", idNum);
	        intent.putExtra("hisDepartmentId", depId);
	        intent.putExtra("pltHosId",plthosId); 
	        intent.putExtra("pltDocId",plttDocId); 
	        // An empty or null doctor name passes no docName extra, and the stored doctorName
	        // falls back to the same 普通医生 label that getView shows for an unnamed doctor.
	        if(!TextUtils.isEmpty(doctorName))
	        {
	            intent.putExtra("docName", doctorName);
	            AppPrefs.writeString("doctorName", doctorName);
	        }
	        else
	        {
	            AppPrefs.writeString("doctorName", "普通医生");
	        }
	        // docId is attached only when present, so records without a doctor id reach the next
	        // screen with no docId extra.
	        if(!TextUtils.isEmpty(dosId))
	        {
	            intent.putExtra("docId", dosId);
	            
	        }
	        /**
	         * 跳转进行预约挂号
	         */ 
	        ((Activity) adapter.context).setResult(1);
	        ((Activity) adapter.context).startActivityForResult(intent, 15);
	     }
	}

}
