package backend;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * vaccineService: the vaccines and schedule of vaccines.json, and each child's vaccination plan,
 * worked out from the birthday (a dose is due its months after birth); the doses given are kept
 * per child in State.vaccinations. These replies carry "data" as an array.
 */
final class VaccineService {

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    static List<JSONObject> vaccines() throws Exception {
        List<JSONObject> list = Catalog.rows("vaccines.json", "vaccines", null, null);
        list.sort((a, b) -> a.optInt("vaccineOrder") - b.optInt("vaccineOrder"));
        return list;
    }

    static JSONArray names(List<JSONObject> vaccines) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject vaccine : vaccines) {
            list.put(new JSONObject().put("vaccineId", vaccine.getString("vaccineId")).put("vaccineName", vaccine.getString("vaccineName")));
        }
        return list;
    }

    /** VaccineList {}: all vaccines. */
    static Object list(Call call) throws Exception {
        return names(vaccines());
    }

    /** SearchVaccineList {key}: the vaccines whose name, abbreviation or disease holds the key. */
    static Object search(Call call) throws Exception {
        String key = call.arg("key") == null ? "" : call.arg("key").trim().toLowerCase();
        List<JSONObject> found = vaccines();
        found.removeIf(v -> !(v.optString("vaccineName") + " " + v.optString("vaccineSx") + " " + v.optString("vaccineDisease"))
                .toLowerCase().contains(key));
        return names(found);
    }

    /** VaccineInfo {vaccineId}: the vaccine in "data", and its fields at the reply's top level too (the app reads the id there, and its cached copy from there). */
    static Object info(Call call) throws Exception {
        List<JSONObject> found = Catalog.rows("vaccines.json", "vaccines", "vaccineId", call.arg("vaccineId"));
        if (found.isEmpty()) {
            throw new ApiError("-1", "没有该疫苗的信息");
        }
        HospitalServer.Top reply = new HospitalServer.Top();
        for (Iterator<String> keys = found.get(0).keys(); keys.hasNext();) {
            String key = keys.next();
            reply.put(key, found.get(0).get(key));
        }
        reply.put("data", found.get(0));
        return reply;
    }

    /** VaccineBulletin {hosIds}: the vaccination notices of those hospitals (comma list). */
    static Object notices(Call call) throws Exception {
        List<String> hospitals = Arrays.asList(String.valueOf(call.arg("hosIds")).split(","));
        JSONArray list = new JSONArray();
        for (JSONObject notice : Catalog.rows("vaccines.json", "notices", null, null)) {
            if (hospitals.contains(notice.getString("hosId"))) {
                list.put(new JSONObject().put("bulletinContent", notice.getString("bulletinContent")));
            }
        }
        return list;
    }

    static LocalDate day(String text, String what) throws ApiError {
        try {
            return LocalDate.parse(String.valueOf(text), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError("-1", what + "格式不正确：" + text);
        }
    }

    /** A child's plan: each dose of the schedule, due its months after birth; state "1" once given, on vaccineDate. */
    static JSONArray plan(String childId) throws Exception {
        LocalDate birthday = day(State.childBirthdays.get(childId), "出生日期");
        Map<String, String> given = State.vaccinations.getOrDefault(childId, new HashMap<String, String>());
        JSONArray plan = new JSONArray();
        for (JSONObject dose : Catalog.rows("vaccines.json", "schedule", null, null)) {
            String planId = dose.getString("planId");
            LocalDate due = birthday.plusMonths(dose.getInt("months"));
            JSONObject vaccine = Catalog.rows("vaccines.json", "vaccines", "vaccineId", dose.getString("vaccineId")).get(0);
            plan.put(new JSONObject().put("childId", childId).put("planId", planId).put("vaccineId", dose.getString("vaccineId"))
                    .put("vaccineName", vaccine.getString("vaccineName") + " 第" + dose.getInt("dose") + "剂")
                    .put("expectVaccineDate", String.valueOf(due.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()))
                    .put("vaccineDate", given.getOrDefault(planId, due.format(DAY)))
                    .put("state", given.containsKey(planId) ? "1" : "0"));
        }
        return plan;
    }

    /** ChildVaccinePlaneList {birthday, childId}: the child's plan; a birthday after today has none. */
    static Object childPlan(Call call) throws Exception {
        if (day(call.arg("birthday"), "出生日期").isAfter(LocalDate.now())) {
            throw new ApiError("-1", "出生日期不能晚于今天");
        }
        State.childBirthdays.put(call.arg("childId"), call.arg("birthday"));
        return plan(call.arg("childId"));
    }

    /** UpdateChildVaccine {childId, planeId, vaccineId, vaccineDate}: records a dose as given (today when no date), and answers the plan. */
    static Object update(Call call) throws Exception {
        String childId = call.arg("childId");
        if (!State.childBirthdays.containsKey(childId)) {
            throw new ApiError("-1", "请先查询接种计划");
        }
        List<JSONObject> dose = Catalog.rows("vaccines.json", "schedule", "planId", call.arg("planeId"));
        if (dose.isEmpty() || !dose.get(0).getString("vaccineId").equals(call.arg("vaccineId"))) {
            throw new ApiError("-1", "接种计划中没有该疫苗");
        }
        String date = call.arg("vaccineDate");
        date = date == null || date.isEmpty() ? LocalDate.now().format(DAY) : day(date, "接种日期").format(DAY);
        State.vaccinations.computeIfAbsent(childId, k -> new HashMap<String, String>()).put(call.arg("planeId"), date);
        return plan(childId);
    }
}
