package backend;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * bulletinService.QueryHosClassBulletinList / QueryClassBulletinInfo and heartbeatService.HeartPush:
 * the health bulletins of health.json, and the news a patient's phone polls for (the newest
 * bulletin it has not seen, the patient's reports not yet announced, kept in State.announcedReports).
 */
final class HealthService {

    static List<JSONObject> bulletins() throws Exception {
        return Catalog.rows("health.json", "bulletins", null, null);
    }

    /** A bulletin as the lists show it, its date as milliseconds. */
    static JSONObject bulletin(JSONObject row) throws Exception {
        JSONObject item = new JSONObject(row.toString());
        return item.put("bulletinDate", ReportService.ms(row.getString("bulletinDate")));
    }

    /** QueryHosClassBulletinList {parentId}: the classes under those types (comma list), each with its bulletins, newest first. */
    static Object classBulletins(Call call) throws Exception {
        List<String> parents = Arrays.asList(String.valueOf(call.arg("parentId")).split(","));
        JSONArray list = new JSONArray();
        for (JSONObject type : Catalog.rows("health.json", "classes", null, null)) {
            if (!parents.contains(type.getString("parentId"))) {
                continue;
            }
            JSONArray items = new JSONArray();
            List<JSONObject> rows = Catalog.rows("health.json", "bulletins", "typeId", type.getString("typeId"));
            rows.sort((a, b) -> b.optString("bulletinDate").compareTo(a.optString("bulletinDate")));
            for (JSONObject row : rows) {
                // The list shows the text as plain text; the detail (bulletinInfo) shows its HTML.
                items.put(bulletin(row).put("bulletinContent", row.getString("bulletinContent").replaceAll("<[^>]+>", "")));
            }
            list.put(new JSONObject().put("typeId", type.getString("typeId")).put("typeName", type.getString("typeName"))
                    .put("bulletin", items));
        }
        return new JSONObject().put("bulletinList", list);
    }

    /** QueryClassBulletinInfo {bulletinId}: one bulletin's text, source, date and image. */
    static Object bulletinInfo(Call call) throws Exception {
        List<JSONObject> found = Catalog.rows("health.json", "bulletins", "bulletinId", call.arg("bulletinId"));
        if (found.isEmpty()) {
            throw new ApiError("-1", "该资讯不存在");
        }
        JSONObject item = bulletin(found.get(0));
        JSONObject info = new JSONObject();
        for (String key : new String[] { "bulletinContent", "bulletinSource", "bulletinDate", "bulletinImg" }) {
            info.put(key, item.getString(key));
        }
        return new JSONObject().put("bulletinList", info);
    }

    /** HeartPush {bulltinId, patientCard}: the polling interval, the newest bulletin after the one given, and the patient's reports not yet announced. */
    static Object heartPush(Call call) throws Exception {
        JSONObject data = new JSONObject().put("pushTime", State.data("health.json").getString("pushTime"));
        long seen = -1;
        try {
            seen = Long.parseLong(call.arg("bulltinId"));
        } catch (NumberFormatException e) {
            // None seen yet.
        }
        JSONObject newest = null;
        for (JSONObject row : bulletins()) {
            if (row.getLong("bulletinId") > seen && (newest == null || row.getLong("bulletinId") > newest.getLong("bulletinId"))) {
                newest = row;
            }
        }
        if (newest != null) {
            JSONObject bulletin = new JSONObject();
            for (String key : new String[] { "bulletinId", "bulletinTitle", "bulletinContent", "typeId" }) {
                bulletin.put(key, newest.getString(key));
            }
            data.put("bulletin", bulletin);
        }
        JSONArray repList = new JSONArray();
        String card = call.arg("patientCard");
        if (card != null && !card.isEmpty()) {
            for (JSONObject rep : ReportService.patientReports(card, null)) {
                if (State.announcedReports.add(card + "/" + rep.getString("id"))) {
                    repList.put(rep);
                }
            }
        }
        return data.put("repList", repList);
    }
}
