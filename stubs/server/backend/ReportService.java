package backend;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * hosRepService, hosPacsService, repService and tiJianReportService: lab, imaging and health-check
 * reports of reports.json, found by hospital and report number, or listed for the logged-in
 * patient. Health-check reports once opened are kept in State.viewedChecks.
 */
final class ReportService {

    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A local time of a data file ("yyyy-MM-dd HH:mm") as epoch milliseconds, the form the app reads. */
    static String ms(String local) {
        return String.valueOf(LocalDateTime.parse(local, LOCAL).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    static List<JSONObject> reports(String kind) throws Exception {
        return Catalog.rows("reports.json", kind, null, null);
    }

    /**
     * The report of a kind whose id key has this value, in this hospital. A health check is found by
     * its number alone: the list holds every hospital's checks, whose pages come with the menu's hospital.
     */
    static JSONObject find(String kind, String idKey, Call call) throws Exception {
        for (JSONObject rep : reports(kind)) {
            if (rep.getString(idKey).equals(call.arg(idKey))
                    && (kind.equals("tijian") || rep.getString("hosId").equals(call.arg("hosId")))) {
                return rep;
            }
        }
        throw new ApiError("-1", "没有查询到相应的报告");
    }

    /** A report's fields, its times as milliseconds. */
    static JSONObject rep(JSONObject report, String... keys) throws Exception {
        JSONObject rep = new JSONObject();
        for (String key : keys) {
            rep.put(key, key.endsWith("Time") ? ms(report.getString(key)) : report.getString(key));
        }
        return rep;
    }

    /** A lab report: its head and its items, each flagged "1" above, "2" below its limits, else "0". */
    static JSONObject lisReport(JSONObject lis) throws Exception {
        JSONArray items = lis.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String flag = "0";
            try {
                double result = Double.parseDouble(item.getString("itemResult"));
                flag = result > Double.parseDouble(item.getString("upperLimit")) ? "1"
                        : result < Double.parseDouble(item.getString("lowerLimit")) ? "2" : "0";
            } catch (NumberFormatException e) {
                // A result in words has no flag.
            }
            item.put("exceptionFlag", flag);
        }
        JSONObject rep = rep(lis, "lisId", "patientName", "patientSex", "deptName", "itemName", "sampleName", "repState",
                "regTime", "colTime", "repTime", "reviewTime");
        return new JSONObject().put("rep", rep).put("items", items);
    }

    /** hosRepService.QueryLisReportInfo {hosId, lisId}: the lab report, as "report" at the reply's top level. */
    static Object lisInfo(Call call) throws Exception {
        HospitalServer.Top reply = new HospitalServer.Top();
        reply.put("report", lisReport(find("lis", "lisId", call)));
        return reply;
    }

    /** hosPacsService.QueryPacsReportInfo {hosId, pacsId}: the imaging report, as "rep" at the top level. */
    static Object pacsInfo(Call call) throws Exception {
        HospitalServer.Top reply = new HospitalServer.Top();
        reply.put("rep", rep(find("pacs", "pacsId", call), "pacsId", "patientName", "patientSex", "deptName", "itemName",
                "checkPoint", "repDesc", "repDiag", "repSugg", "repState", "regTime", "colTime", "repTime", "reviewTime"));
        return reply;
    }

    /** repService.QueryLISList {hosId, seqNo}: the lab reports of a scanned sample: scan "0" and the report when one, scan "1" and the list when more. */
    static Object scan(Call call) throws Exception {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject lis : reports("lis")) {
            if (lis.getString("seqNo").equals(call.arg("seqNo")) && lis.getString("hosId").equals(call.arg("hosId"))) {
                found.add(lis);
            }
        }
        if (found.isEmpty()) {
            throw new ApiError("-1", "没有查询到相应的报告");
        }
        if (found.size() == 1) {
            return new JSONObject().put("scan", "0").put("report", lisReport(found.get(0)));
        }
        JSONArray ins = new JSONArray();
        for (JSONObject lis : found) {
            ins.put(new JSONObject().put("itemName", lis.getString("itemName")).put("repTime", ms(lis.getString("repTime")))
                    .put("seqNo", lis.getString("lisId")));
        }
        return new JSONObject().put("scan", "1").put("ins", ins);
    }

    /** The lab and imaging reports of a patient in the hospitals given (all when none), newest first, as the list shows them. */
    static List<JSONObject> patientReports(String card, String hosIds) throws Exception {
        List<String> hospitals = hosIds == null || hosIds.isEmpty() ? null : Arrays.asList(hosIds.split(","));
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray types = Catalog.list("reports.json", "childTypes");
        for (String kind : new String[] { "lis", "pacs" }) {
            for (JSONObject rep : reports(kind)) {
                if (!rep.getString("patientCard").equals(card) || hospitals != null && !hospitals.contains(rep.getString("hosId"))) {
                    continue;
                }
                JSONObject item = rep(rep, "hosId", "patientName", "itemName", "regTime", "repTime");
                item.put("hosName", Catalog.hospital(rep.getString("hosId")).getString("hosName"));
                item.put("seqNo", rep.getString(kind + "Id")).put("id", kind + rep.getString(kind + "Id"));
                item.put("repType", kind.equals("lis") ? "1" : "2").put("itemType", rep.optString("itemType", "0"));
                for (int i = 0; i < types.length(); i++) {
                    if (types.getJSONObject(i).getString("childType").equals(item.getString("itemType"))) {
                        item.put("childName", types.getJSONObject(i).getString("childName"));
                    }
                }
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(b.optLong("repTime"), a.optLong("repTime")));
        return list;
    }

    /** repService.QueryRepListPage {hosIds, pageNo} (logged in): the patient's reports, ten a page, and the imaging categories. */
    static Object myReports(Call call) throws Exception {
        JSONObject data = Pages.page(patientReports(call.patientCard(), call.arg("hosIds")), call.arg("pageNo"), 10, "repList", "page");
        return data.put("childType", Catalog.list("reports.json", "childTypes"));
    }

    /** tiJianReportService.QueryList {pageNo, pageSize} (logged in): the patient's health checks, newest first; state "0" not yet opened. */
    static Object checkList(Call call) throws Exception {
        String card = call.patientCard();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject check : reports("tijian")) {
            if (check.getString("patientCard").equals(card)) {
                JSONObject row = rep(check, "seqNo", "patientName", "workName", "releaseTime");
                rows.add(row.put("state", State.viewedChecks.contains(check.getString("seqNo")) ? "1" : "0"));
            }
        }
        rows.sort((a, b) -> Long.compare(b.optLong("releaseTime"), a.optLong("releaseTime")));
        int size = call.args.optInt("pageSize", 10);
        return Pages.page(rows, call.arg("pageNo"), size > 0 ? size : 10, "result", "page");
    }

    /** tiJianReportService.QueryReportInfo {hosId, seqNo}: the health check's summary; it counts as opened. */
    static Object checkInfo(Call call) throws Exception {
        JSONObject check = find("tijian", "seqNo", call);
        State.viewedChecks.add(check.getString("seqNo"));
        return new JSONObject().put("medical", rep(check, "seqNo", "patientName", "patientSex", "workName", "recTime",
                "releaseTime", "summary", "suggest"));
    }

    /** tiJianReportService.QueryReportPacsInfo {hosId, seqNo}: the health check's imaging results. */
    static Object checkPacs(Call call) throws Exception {
        return new JSONObject().put("pacsInfos", find("tijian", "seqNo", call).getJSONArray("pacsInfos"));
    }

    /** tiJianReportService.QueryReportLisInfo {hosId, seqNo}: the health check's lab results, each line with who made and checked it. */
    static Object checkLis(Call call) throws Exception {
        JSONArray groups = find("tijian", "seqNo", call).getJSONArray("lisInfos");
        JSONArray lisInfos = new JSONArray();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            JSONArray infos = group.getJSONArray("infos");
            for (int j = 0; j < infos.length(); j++) {
                infos.getJSONObject(j).put("operator", group.getString("operator")).put("reviewer", group.getString("reviewer"))
                        .put("operatTime", ms(group.getString("operatTime"))).put("auditTime", ms(group.getString("auditTime")));
            }
            lisInfos.put(new JSONObject().put("itemName", group.getString("itemName")).put("infos", infos));
        }
        return new JSONObject().put("lisInfos", lisInfos);
    }
}
