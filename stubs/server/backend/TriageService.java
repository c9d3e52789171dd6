package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * partsService.QueryPartsList and symptomService: the body parts, symptoms and accompanying
 * symptoms of triage.json, and the departments of a hospital (departments.json) they point to.
 */
final class TriageService {

    /** QueryPartsList {sex}: the body parts. */
    static Object parts(Call call) throws Exception {
        return new JSONObject().put("partsList", Catalog.list("triage.json", "parts"));
    }

    /** QuerySymptomList {partsId, age, sex}: the symptoms of a body part for that sex. */
    static Object symptoms(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject sym : Catalog.rows("triage.json", "symptoms", "partId", call.arg("partsId"))) {
            if (sym.getString("sex").equals("0") || sym.getString("sex").equals(call.arg("sex"))) {
                list.put(new JSONObject().put("partId", sym.getString("partId")).put("symId", sym.getString("symId"))
                        .put("symName", sym.getString("symName")));
            }
        }
        return new JSONObject().put("symList", list);
    }

    /** The hospital's departments named by the keys (a department's name or its class), most named first. */
    static JSONArray departments(List<String> keys, String hosId) throws Exception {
        Map<JSONObject, Integer> votes = new LinkedHashMap<JSONObject, Integer>();
        List<JSONObject> depts = ExpertService.departments(hosId);
        for (String key : keys) {
            for (JSONObject dept : depts) {
                if (key.equals(dept.getString("deptName")) || key.equals(dept.optString("gbDeptName"))) {
                    votes.put(dept, votes.getOrDefault(dept, 0) + 1);
                }
            }
        }
        List<JSONObject> ranked = new ArrayList<JSONObject>(votes.keySet());
        ranked.sort((a, b) -> votes.get(b) - votes.get(a));
        JSONArray list = new JSONArray();
        for (JSONObject dept : ranked) {
            list.put(new JSONObject().put("deptId", dept.getString("deptId")).put("deptName", dept.getString("deptName"))
                    .put("hosId", dept.getString("hosId")));
        }
        return list;
    }

    static List<String> strings(JSONArray array) throws Exception {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    /** QuerySymptomMapList {symId, hosId}: the symptom's accompanying symptoms and the hospital's departments for it. */
    static Object symptomMaps(Call call) throws Exception {
        List<JSONObject> found = Catalog.rows("triage.json", "symptoms", "symId", call.arg("symId"));
        if (found.isEmpty()) {
            throw new ApiError("-1", "没有该症状的信息");
        }
        JSONArray maps = new JSONArray();
        for (String id : strings(found.get(0).getJSONArray("maps"))) {
            JSONObject map = Catalog.rows("triage.json", "maps", "symMapId", id).get(0);
            maps.put(new JSONObject().put("symMapId", id).put("symMapName", map.getString("symMapName")));
        }
        return new JSONObject().put("symMapList", maps)
                .put("deptList", departments(strings(found.get(0).getJSONArray("depts")), call.arg("hosId")));
    }

    /** QuerySymDeptList {symMapIds, hosId}: the hospital's departments for the accompanying symptoms chosen (comma list). */
    static Object symptomDepartments(Call call) throws Exception {
        List<String> keys = new ArrayList<String>();
        for (String id : String.valueOf(call.arg("symMapIds")).split(",")) {
            for (JSONObject map : Catalog.rows("triage.json", "maps", "symMapId", id.trim())) {
                keys.addAll(strings(map.getJSONArray("depts")));
            }
        }
        return new JSONObject().put("deptList", departments(keys, call.arg("hosId")));
    }
}
