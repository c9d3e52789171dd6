package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.ExamReport;
import com.dalsalio.zsyybz.util.ImageLoader;

import java.util.ArrayList;

/**
 * Lists ExamReport items from a caller-supplied list. The list is held by reference, so the
 * caller's later changes appear on the next redraw.
 */
public final class CollectDoctorAdapter extends BaseListAdapter{

	private ArrayList listDoctor;
	private String imageUrlFormat = "http://www.hospital-platform.example/static/docpic/%s/%s_%s.jpg";

	public CollectDoctorAdapter(Context pcontext,ArrayList doctors) {
		super(pcontext);
		this.listDoctor = doctors;
		
	}

	public int getCount() {

		return this.listDoctor.size();
		
	}

	public Object getItem(int position) {

		return this.listDoctor.get(position);
		
	}

	public long getItemId(int position) {
		
		return position;
		
	}

	/**
	 * 生成列表项
	 * 
	 * @param iPosition
	 *            列表位置索引
	 * @param pcView
	 *            当前(原)视图
	 * @param pcGroup
	 *            视图容器
	 */
	public View getView(int iPosition, View pcView, ViewGroup pcGroup) {
		
		// A view is rebuilt when it is new or already carries a non-null tag. Every view built
		// below is tagged with its list element, so a recycled view is normally rebuilt rather
		// than reused.
		boolean bUpdate = pcView == null || (ExamReport) pcView.getTag() != null;

		// With a null or empty list nothing is inflated and the incoming view, possibly null, is
		// returned as is.
		if (bUpdate && listDoctor != null && !listDoctor.isEmpty()) {
			pcView = LayoutInflater.from(pcGroup.getContext()).inflate(R.layout.collect_doctor_item, pcGroup, false);
			TextView doctorName = (TextView)pcView.findViewById(R.id.doctor_name);
			
			/*职称*/
			TextView doctorGrade = (TextView)pcView.findViewById(R.id.doctor_grade);
			
			/*评价rate*/;
			TextView rateText = (TextView)pcView.findViewById(R.id.tv_rate);
			
			ImageView photo = (ImageView)pcView.findViewById(R.id.doctor_img);
			
			/*特色*/
			TextView special_content = (TextView)pcView.findViewById(R.id.tv_doctor_special_content);
			((ExamReport) listDoctor.get(iPosition)).getReportStatus();
			// The shown name, grade, rating, photo id, photo type and specialty text are read from
			// these ExamReport slots as CollectResponseListener fills them (exam date holds docName,
			// report status docTitle).
			String name = ((ExamReport) listDoctor.get(iPosition)).getExamDate();
			String grade = ((ExamReport) listDoctor.get(iPosition)).getReportStatus();
			String rate = ((ExamReport) listDoctor.get(iPosition)).getDoctorComment();
			((ExamReport) listDoctor.get(iPosition)).getReportNo();
			String docId = ((ExamReport) listDoctor.get(iPosition)).getImageUrl();
			String imageType = ((ExamReport) listDoctor.get(iPosition)).getNote();
			String doctorSpecial_content = ((ExamReport) listDoctor.get(iPosition)).getHospitalName();
			// docId fills the first two slots and imageType the third, e.g. docId "12" and type
			// "a" give .../docpic/12/12_a.jpg.
			final String photoUrl = String.format(imageUrlFormat, docId, docId,
					imageType);
			ImageLoader.loadImage(photo, photoUrl,
						AppDataStore.getDownloadDir(),
						R.drawable.iv_doctor_img);
		
			// An empty rating or "0" shows the placeholder text instead of a coloured number.
			if (TextUtils.isEmpty(rate)||"0".equals(rate)) {
				rateText.setText(Html.fromHtml("评价："+"暂无"));
			}else {
				rateText.setText(Html.fromHtml("评价："+"<font color='#f55100'>"+rate+"</font>"));
			}
			doctorName.setText(name);
			doctorGrade.setText(grade);
			special_content.setText(doctorSpecial_content);
			
			
			pcView.setTag(listDoctor.get(iPosition));
		}
		return pcView;
	}
}
