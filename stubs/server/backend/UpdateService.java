package backend;

import org.json.JSONObject;

/**
 * updateService: the version check that also hands the app its start-up settings (update.json).
 */
final class UpdateService {

    /** CheckUpdate {version, apkName}: the latest version of that app, and the settings. */
    static Object checkUpdate(Call call) throws Exception {
        JSONObject file = State.data("update.json");
        JSONObject latest = file.getJSONObject("apps").optJSONObject(String.valueOf(call.arg("apkName")));
        if (latest == null) {
            throw new ApiError("-1", "未知的应用：" + call.arg("apkName"));
        }
        int version = call.args.optInt("version", 0);
        boolean update = version < latest.getInt("versionCode");
        JSONObject data = new JSONObject();
        data.put("versionCode", latest.getInt("versionCode"));
        data.put("versionName", latest.getString("versionName"));
        data.put("update", update ? "1" : "0");
        data.put("url", update ? "http://" + call.host + latest.getString("path") : "");
        data.put("versionInfo", update ? latest.getString("versionInfo") : "");
        // An app older than the oldest version still served must update.
        data.put("forceUpdate", version < latest.getInt("minVersionCode") ? "1" : "0");
        for (String key : new String[] { "sysCfgList", "types", "leaflets", "bulletinFirst" }) {
            data.put(key, file.getJSONArray(key));
        }
        return data;
    }
}
