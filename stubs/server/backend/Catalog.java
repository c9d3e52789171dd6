package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lookups in the data files (hospitals.json, departments.json, doctors.json and the others),
 * which the services share.
 */
final class Catalog {

    /** The array under key of a data file. */
    static JSONArray list(String file, String key) throws Exception {
        return State.data(file).getJSONArray(key);
    }

    /** The entries of a data file's array under key whose field has the value given (all when value is null). */
    static List<JSONObject> rows(String file, String key, String field, String value) throws Exception {
        JSONArray all = list(file, key);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (int i = 0; i < all.length(); i++) {
            if (value == null || value.equals(all.getJSONObject(i).optString(field))) {
                rows.add(all.getJSONObject(i));
            }
        }
        return rows;
    }

    /** The entry of a data file's array whose idKey is id, or null. */
    static JSONObject find(String file, String key, String idKey, String id) throws Exception {
        List<JSONObject> rows = rows(file, key, idKey, id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    static JSONObject hospital(String hosId) throws Exception {
        JSONObject hospital = find("hospitals.json", "hospitals", "hosId", String.valueOf(hosId));
        if (hospital == null) {
            throw new ApiError("-1", "医院不存在");
        }
        return hospital;
    }

    static JSONObject depart(String deptId) throws Exception {
        JSONObject depart = find("departments.json", "departments", "deptId", String.valueOf(deptId));
        if (depart == null) {
            throw new ApiError("-1", "科室不存在");
        }
        return depart;
    }

    /** A doctor, or null for an empty id (the general clinic, which has no doctor). */
    static JSONObject doctor(String docId) throws Exception {
        if (docId == null || docId.isEmpty()) {
            return null;
        }
        JSONObject doctor = find("doctors.json", "doctors", "docId", docId);
        if (doctor == null) {
            throw new ApiError("-1", "医生不存在");
        }
        return doctor;
    }
}
