package backend;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * bulletinService.QueryBulletinList: the announcements of notices.json, newest first, ten a page.
 */
final class BulletinListService {

    /** QueryBulletinList {type, page}: data.bulletinList{result, pager}. */
    static Object queryBulletinList(Call call) throws Exception {
        JSONArray bulletins = Catalog.list("notices.json", "bulletins");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < bulletins.length(); i++) {
            JSONObject bulletin = new JSONObject(bulletins.getJSONObject(i).toString());
            if (bulletin.getString("type").equals(call.arg("type"))) {
                long date = LocalDate.parse(bulletin.getString("bulletinDate")).atStartOfDay(ZoneId.systemDefault())
                        .toInstant().toEpochMilli();
                list.add(bulletin.put("bulletinDate", String.valueOf(date)));
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(b.optString("bulletinDate")), Long.parseLong(a.optString("bulletinDate"))));
        return new JSONObject().put("bulletinList", Pages.page(list, call.arg("page"), 10, "result", "pager"));
    }
}
