/*
 * Lists doctors from the docList array in the search result held by AppDataStore, reading that
 * store again on every getCount and getView call. Each row shows the doctor's name, title with
 * department and introduction, and starts an image load of the doctor's photo built from the
 * platform hospital and doctor ids. Each row is tagged with a DoctorSchedule that holds the row's
 * JSON fields.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.AppPrefs;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.ImageLoader;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

//专科医生列表
public final class DoctorListAdapter extends BaseListAdapter {

    /**
     * The three %s slots take the platform hospital id twice and then the platform doctor id:
     * hospital 12 and doctor 345 give a path ending in 12/12_345.jpg.
     */
    private String photoUrlFormat = "http://images.example/static/docpic/%s/%s_%s.jpg";

    public DoctorListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        JSONArray jsonArray = JsonUtils.getChildArray(AppDataStore.readSearchDoc(), "docList");
        return jsonArray != null ? jsonArray.length() : 0;
    }

    @Override
    public final Object getItem(int arg0) {
        return null;
    }

    @Override
    public final long getItemId(int arg0) {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup parent) {
        boolean needRefresh;
        // Every row built below gets a DoctorSchedule tag, so a recycled row from this adapter is
        // always rebuilt; only a view with no tag is returned unchanged.
        if (view == null || (DoctorSchedule) view.getTag() != null) {
            needRefresh = true;
        } else {
            needRefresh = false;
        }
        if (needRefresh) {
            JSONArray jsonArray = JsonUtils.getChildArray(AppDataStore.readSearchDoc(), "docList");
            if (jsonArray != null && jsonArray.length() > 0) {
                JSONObject jSONObject = JsonUtils.getObjectAt(jsonArray, pos);
                if (jSONObject != null) {
                    DoctorSchedule doctorSchedule = new DoctorSchedule();
                    //自定义的专家列表每一项的布局
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_doctor_item, parent, false);
                    ImageView doctorImage = (ImageView) view.findViewById(R.id.doctor_img);
                    TextView introView = (TextView) view.findViewById(R.id.tv_doctor_special_content);
                    //取值
                    String docName = JsonUtils.getString(jSONObject, "docName");
                    String docId = JsonUtils.getString(jSONObject, "docId");
                    String pltHosId = JsonUtils.getString(jSONObject, "pltHosId");
                    String pltDocId = JsonUtils.getString(jSONObject, "pltDocId");
                    String docTitle = JsonUtils.getString(jSONObject, "docTitle");
                    String deptName = JsonUtils.getString(jSONObject, "deptName");
                    String docIntro = JsonUtils.getString(jSONObject, "docIntro");
                    //封装
                    doctorSchedule.setEndTime(pltHosId);
                    doctorSchedule.setTimeSlot(pltDocId);
                    doctorSchedule.setDeptName(docName);
                    doctorSchedule.setDoctorName(docId);
                    doctorSchedule.setFee(deptName);
                    //如果获得医生介绍信息
                    if (!TextUtils.isEmpty(docIntro)) {
                        introView.setText(docIntro);
                    }
                    // The photo is requested only when a hospitalId preference is stored and docId
                    // is not the empty string; the loader is given the download directory and
                    // iv_doctor_img.
                    if (AppPrefs.readString("hospitalId", null) != null && !"".equals(docId)) {
                        ImageLoader.loadImage(doctorImage,String.format(photoUrlFormat,pltHosId,pltHosId,pltDocId)
                                , AppDataStore.getDownloadDir(), R.drawable.iv_doctor_img);
                    }
                    ((TextView) view.findViewById(R.id.doctor_name)).setText(docName);
                    // Title and department are joined with one space, e.g. "Chief Surgery"; with
                    // no title the line keeps its layout text and the department is not shown.
                    if (!TextUtils.isEmpty(docTitle)) {
                        ((TextView) view.findViewById(R.id.doctor_grade)).setText(docTitle + " " + deptName);
                    }
                    view.setTag(doctorSchedule);
                }

            }
        }
        return view;

    }
}
