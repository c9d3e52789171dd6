package backend;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * jxClientService: the hospitals of the home screen. Logged out, the default set of the app
 * (update.json's sysCfgList entry whose source and configKey are the app); logged in, the
 * hospitals the patient follows (the patient's collectHos).
 */
final class JxClientService {

    /** The default hospital ids of an app, or an error for an unknown app. */
    private static String defaults(String apkName) throws Exception {
        JSONArray config = Catalog.list("update.json", "sysCfgList");
        for (int i = 0; i < config.length(); i++) {
            JSONObject item = config.getJSONObject(i);
            if (item.getString("source").equals(apkName) && item.getString("configKey").equals(apkName)) {
                return item.getString("configVal");
            }
        }
        throw new ApiError("-1", "未知的应用：" + apkName);
    }

    /** The home screen's items of those hospitals. */
    private static JSONArray items(JSONArray hosIds) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < hosIds.length(); i++) {
            JSONObject hospital = Catalog.hospital(hosIds.getString(i));
            items.put(new JSONObject().put("hosCode", hospital.getString("hosId")).put("hosName", hospital.getString("hosName"))
                    .put("hosAliasName", hospital.getString("hosAliasName")).put("areaName", hospital.getString("areaName"))
                    .put("areaCode", hospital.getString("areaCode")).put("pltHosId", hospital.getString("hosId"))
                    .put("hosScan", hospital.getString("hosScan")));
        }
        return items;
    }

    private static int indexOf(JSONArray ids, String id) throws Exception {
        for (int i = 0; i < ids.length(); i++) {
            if (ids.getString(i).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The followed hospitals of the logged-in patient (PC2), or null when logged out. */
    private static JSONArray followed(Call call) throws Exception {
        return "PC2".equals(call.type) && call.token != null
                ? PatientService.patient(call.patientCard()).getJSONArray("collectHos") : null;
    }

    /** Index {apkName}: indexHos (the default set), patientHos (logged in), sysCfgList, isCollect. */
    static Object index(Call call) throws Exception {
        JSONObject data = new JSONObject().put("sysCfgList", Catalog.list("update.json", "sysCfgList"))
                .put("indexHos", items(new JSONArray(defaults(call.arg("apkName")).split(","))));
        JSONArray followed = followed(call);
        if (followed != null) {
            data.put("patientHos", items(followed)).put("isCollect", followed.length() > 0 ? "1" : "0");
        }
        return data;
    }

    /** SearchApkHosList {apkName}: all hospitals, each with whether the patient follows it. */
    static Object searchApkHosList(Call call) throws Exception {
        defaults(call.arg("apkName"));
        JSONArray followed = followed(call);
        JSONArray hospitals = Catalog.list("hospitals.json", "hospitals");
        JSONArray list = new JSONArray();
        for (int i = 0; i < hospitals.length(); i++) {
            JSONObject hospital = hospitals.getJSONObject(i);
            list.put(new JSONObject().put("hosName", hospital.getString("hosName")).put("addres", hospital.getString("hosAddr"))
                    .put("hosCode", hospital.getString("hosId"))
                    .put("collect", String.valueOf(followed != null && indexOf(followed, hospital.getString("hosId")) >= 0)));
        }
        return new JSONObject().put("hosList", list);
    }

    /** SaveCollectHos {hosId, apkName}: follows a hospital. */
    static Object saveCollectHos(Call call) throws Exception {
        JSONArray followed = PatientService.patient(call.patientCard()).getJSONArray("collectHos");
        String hosId = Catalog.hospital(call.arg("hosId")).getString("hosId");
        if (indexOf(followed, hosId) >= 0) {
            throw new ApiError("-1", "您已订阅该医院");
        }
        followed.put(hosId);
        return "订阅成功";
    }

    /** CancelCollectHos {hosId, apkName}: stops following a hospital. */
    static Object cancelCollectHos(Call call) throws Exception {
        JSONArray followed = PatientService.patient(call.patientCard()).getJSONArray("collectHos");
        int index = indexOf(followed, call.arg("hosId"));
        if (index < 0) {
            throw new ApiError("-1", "您未订阅该医院");
        }
        followed.remove(index);
        return "取消订阅成功";
    }
}
