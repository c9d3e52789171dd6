package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * searchService: hospitals, departments and doctors whose name holds the key, in an area if
 * one is given, ten a page: data.searchList{result, pager}.
 */
final class SearchService {

    /** A result row of a hospital, with the department and doctor when given. */
    private static JSONObject row(JSONObject hospital, JSONObject depart, JSONObject doctor) throws Exception {
        JSONObject row = new JSONObject().put("hosId", hospital.getString("hosId")).put("hosCode", hospital.getString("hosId"))
                .put("platHosCode", hospital.getString("hosId")).put("hosName", hospital.getString("hosName"))
                .put("hosAddr", hospital.getString("hosAddr"));
        if (depart != null) {
            row.put("deptId", depart.getString("deptId")).put("deptName", depart.getString("deptName"));
        }
        if (doctor != null) {
            row.put("docId", doctor.getString("docId")).put("docName", doctor.getString("docName"))
                    .put("platDocId", doctor.getString("docId")).put("docTitle", doctor.getString("docTitle"));
        }
        return row;
    }

    /** Rows of the entries of a data file whose nameKey holds the key, in the area asked for. */
    private static Object search(Call call, String file, String list, String nameKey) throws Exception {
        String key = call.arg("key") == null ? "" : call.arg("key").trim();
        if (key.isEmpty()) {
            throw new ApiError("-1", "关键字不能为空");
        }
        String areaId = call.arg("areaId");
        JSONArray entries = Catalog.list(file, list);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            JSONObject hospital = Catalog.hospital(entry.getString("hosId"));
            if (entry.getString(nameKey).contains(key)
                    && (areaId == null || areaId.isEmpty() || areaId.equals(hospital.getString("areaCode")))) {
                JSONObject doctor = entry.has("docId") ? entry : null;
                JSONObject depart = entry.has("deptId") ? Catalog.depart(entry.getString("deptId")) : null;
                rows.add(row(hospital, depart, doctor));
            }
        }
        return new JSONObject().put("searchList", Pages.page(rows, call.arg("page"), 10, "result", "pager"));
    }

    static Object searchHos(Call call) throws Exception {
        return search(call, "hospitals.json", "hospitals", "hosName");
    }

    static Object searchDept(Call call) throws Exception {
        return search(call, "departments.json", "departments", "deptName");
    }

    static Object searchDoc(Call call) throws Exception {
        return search(call, "doctors.json", "doctors", "docName");
    }
}
