package backend;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * hospitalService.QueryHosByBusinessStatus / QueryHosInfo / QueryHosFloor: which hospitals offer
 * queue calling (queue.json) or reports (reports.json), and a hospital's detail page (hosinfo.json,
 * with the hospital of hospitals.json and the departments of departments.json).
 */
final class HosInfoService {

    /** QueryHosByBusinessStatus {type}: "1" the hospitals with queue calling, "2" those with reports. */
    static Object byBusiness(Call call) throws Exception {
        String type = call.arg("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new ApiError("-1", "未知的业务类型：" + type);
        }
        JSONArray ids = Catalog.list("1".equals(type) ? "queue.json" : "reports.json", "hospitals");
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject hos = Catalog.hospital(ids.getString(i));
            // "hoslId" is the key the app reads.
            list.put(new JSONObject().put("hoslId", hos.getString("hosId")).put("hosName", hos.getString("hosName"))
                    .put("hosScan", hos.optString("hosScan", "0")));
        }
        return new JSONObject().put("hosList", list);
    }

    static JSONObject detail(String hosId) throws Exception {
        List<JSONObject> found = Catalog.rows("hosinfo.json", "hospitals", "hosId", hosId);
        if (found.isEmpty()) {
            throw new ApiError("-1", "暂无该医院的详细信息");
        }
        return found.get(0);
    }

    /** QueryHosInfo {hosId}: introduction, address and position. */
    static Object info(Call call) throws Exception {
        JSONObject hos = Catalog.hospital(call.arg("hosId"));
        JSONObject detail = detail(call.arg("hosId"));
        JSONObject info = new JSONObject();
        for (String key : new String[] { "hosId", "hosName", "hosLevel", "hosAddr", "hosTel" }) {
            info.put(key, hos.optString(key));
        }
        info.put("pltHosId", detail.getString("pltHosId"));
        info.put("hosIntro", detail.getString("hosIntro")).put("lat", detail.getString("lat")).put("lng", detail.getString("lng"));
        return new JSONObject().put("hosInfo", info);
    }

    /** QueryHosFloor {pltHosId}: each building's departments and, floor by floor, what stands there ("@@" between floors). */
    static Object floors(Call call) throws Exception {
        List<JSONObject> found = Catalog.rows("hosinfo.json", "hospitals", "pltHosId", call.arg("pltHosId"));
        if (found.isEmpty()) {
            throw new ApiError("-1", "暂无该医院的楼层信息");
        }
        JSONArray buildings = found.get(0).getJSONArray("buildings");
        JSONArray list = new JSONArray();
        for (int i = 0; i < buildings.length(); i++) {
            JSONArray floors = buildings.getJSONObject(i).getJSONArray("floors");
            StringBuilder depts = new StringBuilder();
            StringBuilder info = new StringBuilder();
            for (int f = 0; f < floors.length(); f++) {
                StringBuilder floor = new StringBuilder();
                for (int p = 0; p < floors.getJSONArray(f).length(); p++) {
                    String place = floors.getJSONArray(f).getString(p);
                    List<JSONObject> dept = Catalog.rows("departments.json", "departments", "deptId", place);
                    if (!dept.isEmpty()) {
                        place = dept.get(0).getString("deptName");
                        depts.append(depts.length() > 0 ? "、" : "").append(place);
                    }
                    floor.append(p > 0 ? "、" : "").append(place);
                }
                info.append(f > 0 ? "@@" : "").append(floor);
            }
            list.put(new JSONObject().put("buildName", buildings.getJSONObject(i).getString("buildName"))
                    .put("deptName", depts.toString()).put("floorInfo", info.toString()));
        }
        return new JSONObject().put("floorList", list);
    }
}
