package backend;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * recommendAppService.QueryRecommendAppList: the apps this server offers (update.json's apps),
 * each with its download address.
 */
final class RecommendAppService {

    static Object queryRecommendAppList(Call call) throws Exception {
        JSONObject apps = State.data("update.json").getJSONObject("apps");
        JSONArray list = new JSONArray();
        for (Iterator<String> names = apps.keys(); names.hasNext();) {
            String name = names.next();
            JSONObject app = apps.getJSONObject(name);
            list.put(new JSONObject().put("apkName", name).put("versionName", app.getString("versionName"))
                    .put("url", "http://" + call.host + app.getString("path")));
        }
        return new JSONObject().put("appList", list);
    }
}
