package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lists that lead to a booking: areaService.QueryAreaList, hospitalService.QueryHosList,
 * departService.QueryClassDepartList and doctorService.QueryDocInfo, from hospitals.json,
 * departments.json and doctors.json, with the ratings and bookings kept in State.
 */
final class ClinicListService {

    /** QueryAreaList: the areas that have hospitals. */
    static Object queryAreaList(Call call) throws Exception {
        return new JSONObject().put("areaList", Catalog.list("hospitals.json", "areas"));
    }

    /** QueryHosList {areaCode}: the hospitals of an area (all without one), with rating and bookings not cancelled. */
    static Object queryHosList(Call call) throws Exception {
        JSONArray hospitals = Catalog.list("hospitals.json", "hospitals");
        JSONArray list = new JSONArray();
        for (int i = 0; i < hospitals.length(); i++) {
            JSONObject hospital = new JSONObject(hospitals.getJSONObject(i).toString());
            String areaCode = call.arg("areaCode");
            if (areaCode == null || areaCode.isEmpty() || areaCode.equals(hospital.getString("areaCode"))) {
                int bookings = 0;
                for (JSONObject order : State.orders) {
                    bookings += order.getString("hosId").equals(hospital.getString("hosId"))
                            && !"3".equals(order.getString("orderState")) ? 1 : 0;
                }
                list.put(hospital.put("rateHos", RateService.rateHos(hospital.getString("hosId")))
                        .put("hosBookCount", String.valueOf(bookings)));
            }
        }
        return new JSONObject().put("hosList", list);
    }

    /** QueryClassDepartList {hosId}: the hospital's departments, grouped by their class. */
    static Object queryClassDepartList(Call call) throws Exception {
        Catalog.hospital(call.arg("hosId"));
        Map<String, JSONObject> classes = new LinkedHashMap<String, JSONObject>();
        for (JSONObject depart : ExpertService.departments(call.arg("hosId"))) {
            String name = depart.getString("gbDeptName");
            if (!classes.containsKey(name)) {
                classes.put(name, new JSONObject().put("gbDeptName", name).put("depart", new JSONArray()));
            }
            classes.get(name).getJSONArray("depart").put(new JSONObject().put("deptId", depart.getString("deptId"))
                    .put("deptName", depart.getString("deptName")).put("gbDeptCode", depart.getString("gbDeptCode")));
        }
        return new JSONObject().put("departList", new JSONArray(classes.values()));
    }

    /** QueryDocInfo {docId}: a doctor's page. */
    static Object queryDocInfo(Call call) throws Exception {
        JSONObject doctor = Catalog.doctor(call.arg("docId"));
        if (doctor == null) {
            throw new ApiError("-1", "医生不存在");
        }
        JSONObject info = new JSONObject();
        for (String key : new String[] { "docId", "docName", "docTitle", "docSex", "docIntro", "docJob", "deptId", "hosId" }) {
            info.put(key, doctor.getString(key));
        }
        return new JSONObject().put("docInfo", info.put("rateDoc", RateService.rateDoc(doctor))
                .put("clinicTime", SchemeService.clinicTime(doctor.getString("deptId"), doctor.getString("docId"))));
    }
}
