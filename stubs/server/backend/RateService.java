package backend;

import org.json.JSONObject;

/**
 * rateService: the rating of a past visit (once an order), and the averages that the hospital
 * and doctor lists show.
 */
final class RateService {

    /** The rounded average of key over the ratings whose idKey is id, or null when there are none. */
    static String average(String idKey, String id, String key) {
        int sum = 0;
        int count = 0;
        for (JSONObject rate : State.rates) {
            if (rate.optString(idKey).equals(id)) {
                sum += rate.optInt(key);
                count++;
            }
        }
        return count == 0 ? null : String.valueOf(Math.round((float) sum / count));
    }

    /** A doctor's rating: the patients' average, else the one of doctors.json. */
    static String rateDoc(JSONObject doctor) {
        String average = average("docId", doctor.optString("docId"), "rateDoctor");
        return average != null ? average : doctor.optString("rateDoc", "0");
    }

    /** A hospital's rating: the patients' average, "0" for none. */
    static String rateHos(String hosId) {
        String average = average("hosId", hosId, "rateHospital");
        return average != null ? average : "0";
    }

    /** SaveRate {hosId, orderId, ratePlat, rateHospital, rateDoctor, deptId, docId, clinicTime}. */
    static Object saveRate(Call call) throws Exception {
        JSONObject order = OrderService.order(call.patientCard(), call.arg("orderId"));
        if (!"0".equals(order.getString("orderState")) || OrderService.coming(order)) {
            throw new ApiError("-1", "就诊后才能评价");
        }
        if (!"0".equals(order.getString("ratFlag"))) {
            throw new ApiError("-1", "该预约已评价");
        }
        JSONObject rate = new JSONObject().put("orderId", order.getString("orderId"))
                .put("hosId", order.getString("hosId")).put("docId", order.getString("docId"));
        for (String key : new String[] { "ratePlat", "rateHospital", "rateDoctor" }) {
            int score = call.args.optInt(key, 0);
            if (score < 1 || score > 5) {
                throw new ApiError("-1", "请为每一项评分");
            }
            rate.put(key, score);
        }
        State.rates.add(rate);
        order.put("ratFlag", "1");
        return "评价成功";
    }
}
