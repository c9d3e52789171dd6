package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * myCollectService: the patient's favourite doctors (collectType "2") and articles ("3"), kept
 * in State.collects.
 */
final class CollectService {

    /** SaveCollect {collectContent (docId or bulletinId), deptId?, collectType}. */
    static Object saveCollect(Call call) throws Exception {
        String card = call.patientCard();
        String type = call.arg("collectType");
        String content = call.arg("collectContent");
        if ("2".equals(type)) {
            Catalog.doctor(content);
        } else if (!"3".equals(type)) {
            throw new ApiError("-1", "收藏类型错误");
        }
        if (content == null || content.isEmpty()) {
            throw new ApiError("-1", "收藏内容不能为空");
        }
        for (JSONObject collect : State.collects) {
            if (collect.getString("patientCard").equals(card) && collect.getString("collectType").equals(type)
                    && collect.getString("collectContent").equals(content)) {
                throw new ApiError("-1", "您已收藏过了");
            }
        }
        String collectId = String.valueOf(State.collects.isEmpty() ? 1
                : Integer.parseInt(State.collects.get(State.collects.size() - 1).getString("collectId")) + 1);
        State.collects.add(new JSONObject().put("collectId", collectId).put("patientCard", card)
                .put("collectType", type).put("collectContent", content));
        return "收藏成功";
    }

    /** QueryMyCollectList {hosIds, collectType "2", page}: the favourite doctors at those hospitals, ten a page. */
    static Object queryMyCollectList(Call call) throws Exception {
        String card = call.patientCard();
        String hosIds = "," + call.arg("hosIds") + ",";
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject collect : State.collects) {
            if (collect.getString("patientCard").equals(card) && "2".equals(collect.getString("collectType"))
                    && "2".equals(call.arg("collectType"))) {
                JSONObject doctor = Catalog.doctor(collect.getString("collectContent"));
                JSONObject hospital = Catalog.hospital(doctor.getString("hosId"));
                if (call.arg("hosIds") == null || call.arg("hosIds").isEmpty() || hosIds.contains("," + doctor.getString("hosId") + ",")) {
                    list.add(new JSONObject().put("collectId", collect.getString("collectId"))
                            .put("docId", doctor.getString("docId")).put("docName", doctor.getString("docName"))
                            .put("docTitle", doctor.getString("docTitle")).put("rateDoc", RateService.rateDoc(doctor))
                            .put("hosId", hospital.getString("hosId")).put("hosName", hospital.getString("hosName"))
                            .put("deptId", doctor.getString("deptId"))
                            .put("deptName", Catalog.depart(doctor.getString("deptId")).getString("deptName"))
                            .put("pltHosId", hospital.getString("hosId")).put("pltDocId", doctor.getString("docId")));
                }
            }
        }
        return new JSONObject().put("docList", Pages.page(list, call.arg("page"), 10, "result", "pager"));
    }

    /** CancelMyCollect {collectId}. */
    static Object cancelMyCollect(Call call) throws Exception {
        String card = call.patientCard();
        for (JSONObject collect : State.collects) {
            if (collect.getString("collectId").equals(call.arg("collectId")) && collect.getString("patientCard").equals(card)) {
                State.collects.remove(collect);
                return "取消收藏成功";
            }
        }
        throw new ApiError("-1", "收藏不存在");
    }
}
