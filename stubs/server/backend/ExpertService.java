package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * departService.QueryDepartInfo, doctorService.QueryDeptDocList / SearchHosDoc and the
 * hosSchemeService rosters: departments, doctors and the weekly expert clinics of
 * departments.json, doctors.json and schedules.json.
 */
final class ExpertService {

    static List<JSONObject> departments(String hosId) throws Exception {
        return Catalog.rows("departments.json", "departments", "hosId", hosId);
    }

    static List<JSONObject> doctors(String hosId) throws Exception {
        return Catalog.rows("doctors.json", "doctors", "hosId", hosId);
    }

    /** A doctor as the lists show one. */
    static JSONObject doctor(JSONObject doc) throws Exception {
        JSONObject item = new JSONObject();
        for (String key : new String[] { "docId", "docName", "docTitle", "docIntro", "hosId", "deptId" }) {
            item.put(key, doc.optString(key));
        }
        item.put("rateDoc", RateService.rateDoc(doc));
        item.put("deptName", Catalog.depart(doc.getString("deptId")).getString("deptName"));
        item.put("pltHosId", doc.getString("hosId"));
        item.put("pltDocId", doc.getString("docId"));
        return item;
    }

    /** QueryDepartInfo {deptId}: the department's introduction. */
    static Object departInfo(Call call) throws Exception {
        JSONObject dept = Catalog.depart(call.arg("deptId"));
        JSONObject depart = new JSONObject();
        for (String key : new String[] { "deptId", "deptName", "deptLevel", "deptIntro", "deptMinAge" }) {
            depart.put(key, dept.optString(key));
        }
        return new JSONObject().put("depart", depart);
    }

    /** QueryDeptDocList {deptId}: the department's doctors. */
    static Object deptDoctors(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject doc : Catalog.rows("doctors.json", "doctors", "deptId", call.arg("deptId"))) {
            list.put(doctor(doc));
        }
        return new JSONObject().put("docList", list);
    }

    /** SearchHosDoc {hosId, key}: the hospital's doctors whose name, department or introduction holds the key. */
    static Object searchDoctors(Call call) throws Exception {
        String key = call.arg("key") == null ? "" : call.arg("key").trim();
        JSONArray list = new JSONArray();
        for (JSONObject doc : doctors(call.arg("hosId"))) {
            JSONObject item = doctor(doc);
            if (item.getString("docName").contains(key) || item.getString("deptName").contains(key)
                    || item.getString("docIntro").contains(key)) {
                list.put(item);
            }
        }
        return new JSONObject().put("docList", list);
    }

    /** The expert clinics (schemes with a doctor) of one department. */
    static List<JSONObject> expertSchemes(String deptId) throws Exception {
        List<JSONObject> schemes = new ArrayList<JSONObject>();
        for (JSONObject scheme : Catalog.rows("schedules.json", "schemes", "deptId", deptId)) {
            if (!scheme.optString("docId").isEmpty()) {
                schemes.add(scheme);
            }
        }
        return schemes;
    }

    /** QueryHosSchemeDept {hosId}: the departments that hold expert clinics. */
    static Object schemeDepartments(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject dept : departments(call.arg("hosId"))) {
            if (!expertSchemes(dept.getString("deptId")).isEmpty()) {
                list.put(new JSONObject().put("deptId", dept.getString("deptId")).put("deptName", dept.getString("deptName")));
            }
        }
        return new JSONObject().put("hosSchemeDepts", list);
    }

    /** The doctors of one department on duty on a weekday; ampm "0" morning, "1" afternoon, "2" both. */
    static JSONArray onDuty(JSONObject dept, int weekday) throws Exception {
        JSONArray docs = new JSONArray();
        List<String> seen = new ArrayList<String>();
        for (JSONObject scheme : expertSchemes(dept.getString("deptId"))) {
            if (scheme.getInt("weekday") != weekday) {
                continue;
            }
            String docId = scheme.getString("docId");
            int index = seen.indexOf(docId);
            if (index >= 0) {
                docs.getJSONObject(index).put("ampm", "2");
                continue;
            }
            seen.add(docId);
            JSONObject item = doctor(Catalog.doctor(docId));
            docs.put(item.put("weekday", String.valueOf(weekday)).put("ampm", scheme.getString("resTimeSign")));
        }
        return docs;
    }

    /** QueryHosSchemeListByHosIdAndDeptId {hosId, deptId}: the department's experts, day by day of the week. */
    static Object departmentRoster(Call call) throws Exception {
        JSONObject dept = Catalog.depart(call.arg("deptId"));
        JSONArray week = new JSONArray();
        for (int day = 1; day <= 7; day++) {
            week.put(new JSONObject().put("weekNum", String.valueOf(day)).put("docScheme", onDuty(dept, day)));
        }
        return new JSONObject().put("hosScheme", new JSONArray().put(week));
    }

    /** QueryHosSchemeListByHosId {hosId}: the hospital's experts, day by day, department by department. */
    static Object hospitalRoster(Call call) throws Exception {
        JSONArray week = new JSONArray();
        for (int day = 1; day <= 7; day++) {
            JSONArray depts = new JSONArray();
            for (JSONObject dept : departments(call.arg("hosId"))) {
                JSONArray docs = onDuty(dept, day);
                if (docs.length() > 0) {
                    depts.put(new JSONObject().put("deptName", dept.getString("deptName")).put("docScheme", docs));
                }
            }
            week.put(new JSONObject().put("weekNum", String.valueOf(day)).put("deptScheme", depts));
        }
        return new JSONObject().put("hosScheme", week);
    }
}
