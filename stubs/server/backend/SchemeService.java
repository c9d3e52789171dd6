package backend;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * schemeService and numResourceService: the clinics of the next seven days (from tomorrow), made
 * from the weekly template of schedules.json, and their number slots; a slot booked by an order
 * is taken until the order is cancelled. A schemeId is the template's id followed by the date
 * (yyyyMMdd).
 */
final class SchemeService {
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

    /** The clinics of a department in the next seven days, by date. */
    static List<JSONObject> schemes(String deptId) throws Exception {
        List<JSONObject> templates = Catalog.rows("schedules.json", "schemes", "deptId", deptId);
        List<JSONObject> schemes = new ArrayList<JSONObject>();
        for (int days = 1; days <= 7; days++) {
            LocalDate day = LocalDate.now().plusDays(days);
            for (JSONObject template : templates) {
                if (template.getInt("weekday") == day.getDayOfWeek().getValue()) {
                    schemes.add(scheme(template, day));
                }
            }
        }
        return schemes;
    }

    /** The template of a schemeId whose date lies in the next seven days, or an error. */
    static JSONObject template(String schemeId) throws Exception {
        if (schemeId != null && schemeId.length() > 8) {
            JSONObject template = Catalog.find("schedules.json", "schemes", "id",
                    schemeId.substring(0, schemeId.length() - 8));
            LocalDate day = LocalDate.parse(schemeId.substring(schemeId.length() - 8), YMD);
            if (template != null && day.isAfter(LocalDate.now()) && !day.isAfter(LocalDate.now().plusDays(7))) {
                return template;
            }
        }
        throw new ApiError("-1", "该排班不存在或已过期");
    }

    static LocalDate day(String schemeId) {
        return LocalDate.parse(schemeId.substring(schemeId.length() - 8), YMD);
    }

    /** One clinic as the app lists it, with what is left of its numbers. */
    static JSONObject scheme(JSONObject template, LocalDate day) throws Exception {
        JSONObject depart = Catalog.depart(template.getString("deptId"));
        JSONObject doctor = Catalog.doctor(template.getString("docId"));
        String schemeId = template.getString("id") + day.format(YMD);
        int numbers = template.getInt("numbers");
        int onsite = template.optInt("onsite");
        int remaining = numbers - OrderService.booked(schemeId).size();
        String sign = template.getString("resTimeSign");
        String imgSign = template.optBoolean("stopped") ? "2" : remaining - onsite > 0 ? "0" : "1";
        JSONObject scheme = new JSONObject().put("schemeId", schemeId).put("resDate", day.format(YMD))
                .put("resTimeSign", sign).put("date", day.format(DateTimeFormatter.ofPattern("yyyy-MM-dd "))
                        + WEEK[day.getDayOfWeek().getValue() - 1] + ("0".equals(sign) ? "上午" : "下午"))
                .put("imgSign", imgSign).put("img", imgSign).put("regFee", template.getString("regFee"))
                .put("amResRemaining", "0".equals(sign) ? remaining : 0).put("amReaRemaining", "0".equals(sign) ? onsite : 0)
                .put("pmResRemaining", "1".equals(sign) ? remaining : 0).put("pmReaRemaining", "1".equals(sign) ? onsite : 0)
                .put("hosId", depart.getString("hosId")).put("deptId", depart.getString("deptId"))
                .put("deptName", depart.getString("deptName"));
        String docId = doctor == null ? "" : doctor.getString("docId");
        scheme.put("docId", docId).put("docHisId", docId).put("pltDocId", docId)
                .put("docName", doctor == null ? "普通门诊" : doctor.getString("docName"))
                .put("docTitle", doctor == null ? "普通医师" : doctor.getString("docTitle"))
                .put("jpin", doctor == null ? "pt" : doctor.getString("jpin"))
                .put("qpin", doctor == null ? "putong" : doctor.getString("qpin"))
                .put("rateDoc", doctor == null ? "0" : RateService.rateDoc(doctor))
                // The doctor lists put 周 before the clinic times themselves.
                .put("clinicTime", clinicTime(template.getString("deptId"), docId).replaceFirst("^周", ""));
        return scheme;
    }

    /** The weekly clinic times of a doctor ("" for the general clinic), e.g. "周一上午 周三下午". */
    static String clinicTime(String deptId, String docId) throws Exception {
        StringBuilder time = new StringBuilder();
        for (JSONObject template : Catalog.rows("schedules.json", "schemes", "deptId", deptId)) {
            if (template.getString("docId").equals(docId)) {
                time.append(time.length() > 0 ? " " : "").append("周")
                        .append("一二三四五六日".charAt(template.getInt("weekday") - 1))
                        .append("0".equals(template.getString("resTimeSign")) ? "上午" : "下午");
            }
        }
        return time.toString();
    }

    /**
     * QuerySchemeList {deptId (or hospitalId + hisDepartmentId), docName?, type?}: type 1 the named
     * doctor's clinics, 2 the general clinics, 3 all; without a type, the clinics of docName if given.
     */
    static Object querySchemeList(Call call) throws Exception {
        String deptId = call.arg("deptId") != null ? call.arg("deptId") : call.arg("hisDepartmentId");
        JSONObject depart = Catalog.depart(deptId);
        String docName = call.arg("docName");
        int type = call.args.optInt("type", 0);
        JSONArray list = new JSONArray();
        for (JSONObject scheme : schemes(deptId)) {
            boolean general = scheme.getString("docId").isEmpty();
            boolean named = scheme.getString("docName").equals(docName);
            if (type == 3 || (type == 2 && general) || (type == 1 && !general && named)
                    || (type == 0 && (docName == null || docName.isEmpty() || named))) {
                list.put(scheme);
            }
        }
        return new JSONObject().put("curDate", LocalDate.now().format(YMD)).put("pltHosId", depart.getString("hosId"))
                .put("schemeList", list);
    }

    /** The numId under which a slot ("schemeId-number") is listed, made on first use. */
    static int numId(String slot) {
        for (Map.Entry<Integer, String> entry : State.numIds.entrySet()) {
            if (entry.getValue().equals(slot)) {
                return entry.getKey();
            }
        }
        State.numIds.put(State.numIds.size() + 1, slot);
        return State.numIds.size();
    }

    /** The time (HHmm) of a number of a clinic. */
    static String time(JSONObject template, int number) throws Exception {
        LocalTime start = LocalTime.parse(template.getString("startTime"), DateTimeFormatter.ofPattern("HHmm"));
        return start.plusMinutes((long) (number - 1) * template.getInt("minutes")).format(DateTimeFormatter.ofPattern("HHmm"));
    }

    /** QueryNumResourceListForPat {schemeId, resDate, resTimeSign}: the numbers still free to book. */
    static Object queryNumResourceListForPat(Call call) throws Exception {
        String schemeId = call.arg("schemeId");
        JSONObject template = template(schemeId);
        if (template.optBoolean("stopped")) {
            throw new ApiError("-1", "该医生已停诊");
        }
        List<String> booked = OrderService.booked(schemeId);
        JSONArray list = new JSONArray();
        for (int number = 1; number <= template.getInt("numbers") - template.optInt("onsite"); number++) {
            if (!booked.contains(String.valueOf(number))) {
                list.put(new JSONObject().put("numId", String.valueOf(numId(schemeId + "-" + number)))
                        .put("resNumber", String.valueOf(number)).put("resTime", time(template, number)));
            }
        }
        return new JSONObject().put("numList", list);
    }
}
