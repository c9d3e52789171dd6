/*
 * Builds appointment-slot rows from the cached "scheme.dat" file, using the "schemeList" array
 * inside its "data" object. getCount and getView each read the file again through
 * AppDataStore.readTmpFile08, so they share no in-memory state and both follow whatever the file
 * holds when they are called. For each entry, getView inflates a row and fills in the fee, the
 * remaining count for the chosen half-day, the date and a status icon. It then tags the row with a
 * DoctorSchedule that carries the entry's identifying fields.
 */
package com.dalsalio.zsyybz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsalio.jxzyyy.R;
import com.dalsalio.zsyybz.data.AppDataStore;
import com.dalsalio.zsyybz.data.DoctorSchedule;
import com.dalsalio.zsyybz.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArrangementAdapter extends BaseListAdapter {
    public ArrangementAdapter(Context context) {
        super(context);
    }

    /**
     * The count is the length of schemeList. It is 0 when the file yields no "data" object or that
     * object has no "schemeList" array.
     */
    public int getCount() {
        JSONObject jsonObject = JsonUtils.getChildObject(
                AppDataStore.readTmpFile08("scheme.dat"), "data");
        if (jsonObject != null) {
            JSONArray doctors = JsonUtils.getChildArray(jsonObject, "schemeList");
            if (doctors != null) {
                return doctors.length();
            }
        }

        return 0;
    }

    /**
     * Every position gives a null item and an id of 0, so a row's data is reached only through the
     * DoctorSchedule tag set in getView.
     */
    public Object getItem(int position) {
        return null;

    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * 生成列表项
     * 
     * @param position
     *            列表位置索引
     * @param view
     *            当前(原)视图
     * @param parent
     *            视图容器
     */
    public View getView(int position, View view, ViewGroup parent) {
        // A view is rebuilt when it is new or already has a non-null tag. Every view built here is
        // tagged with a DoctorSchedule, so recycled views are rebuilt too.
        boolean bUpdate = !(view != null && ((DoctorSchedule) view.getTag()) == null);
        
        if (bUpdate) {
            // The file is read again for every row rather than once, so each row shows the file as
            // it is at the moment that row is drawn.
            JSONObject jsonObject = JsonUtils.getChildObject(
                    AppDataStore.readTmpFile08("scheme.dat"), "data");
            JSONArray doctors = JsonUtils.getChildArray(jsonObject, "schemeList");

            // When the array is missing or empty, or has no object at this position, doctor is
            // null and the incoming view is returned unchanged, which is null when no view was
            // passed in.
            JSONObject doctor = doctors != null && doctors.length() > 0 ? JsonUtils.getObjectAt(
                    doctors, position) : null;
            if (doctor != null) {
                // A new row is inflated with attachToRoot false, so the list attaches it itself.
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.regist_arrangement_item, parent, false);
                TextView arrangement_time = (TextView) view
                        .findViewById(R.id.arrangement_time1);
                ImageView state = (ImageView) view.findViewById(R.id.iv_state);
                TextView surplus_number = (TextView) view
                        .findViewById(R.id.surplus_number);
                TextView register_fee = (TextView) view
                        .findViewById(R.id.register_fee);
                final String schemeTime = JsonUtils.getString(doctor,
                        "date");
                final String docName = JsonUtils.getString(doctor,
                        "docName");
                final String schemeId = JsonUtils.getString(doctor,
                        "schemeId");
                final String resTime = JsonUtils.getString(doctor,
                        "resDate");
                final String resTimeSign = JsonUtils.getString(doctor,
                        "resTimeSign");
                final String imgSign = JsonUtils.getString(doctor,
                        "imgSign");
                final String regFee = JsonUtils.getString(doctor,
                        "regFee");
                final String docHisId = JsonUtils.getString(doctor,
                        "docId");
                final String amRemaining = JsonUtils.getString(
                        doctor, "amResRemaining");
                final String pmRemaining = JsonUtils.getString(
                        doctor, "pmResRemaining");

                // The fee string is passed as the format argument of the regist_fee string
                // resource.
                register_fee.setText(context.getString(R.string.regist_fee,
                        regFee));
                // A resTimeSign of "0" shows amResRemaining, and any other value, null included,
                // shows pmResRemaining. For example, "1" shows the afternoon count.
                if ("0".equals(resTimeSign)) {
                    surplus_number.setText(amRemaining);
                } else {
                    surplus_number.setText(pmRemaining);
                }
                arrangement_time.setText(schemeTime);
                // An imgSign of "0" hides the icon, "1" shows the full icon and "2" shows the
                // stopped icon. Any other value leaves the icon as it was inflated.
                if (imgSign.equals("0")) {
                    state.setVisibility(View.GONE);
                } else if (imgSign.equals("1")) {
                    state.setImageResource(R.drawable.ic_full_outpatien);
                    state.setVisibility(View.VISIBLE);
                } else if (imgSign.equals("2")) {
                    state.setImageResource(R.drawable.ic_stop_outpatient);
                    state.setVisibility(View.VISIBLE);
                }
                // The tag holds this row's scheme fields, so the row's data can be read back from
                // the view. DoctorSchedule fields are reused as slots, read back the same way by
                // SelectArrangementItemClickListener: dept name holds docName, hospital name schemeId,
                // clinic name resDate, schedule date resTimeSign, start time imgSign, doctor name docId.
                DoctorSchedule arrangement = new DoctorSchedule();
                arrangement.setDeptName(docName);
                arrangement.setHospitalName(schemeId);
                arrangement.setClinicName(resTime);
                arrangement.setScheduleDate(resTimeSign);
                arrangement.setStartTime(imgSign);
                arrangement.setDoctorName(docHisId);
                view.setTag(arrangement);
            }
        }

        // This is the freshly inflated row when an entry was found, otherwise the incoming view.
        return view;
    }
}
