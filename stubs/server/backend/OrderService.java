package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getPltCodeService.QueryOrderCode and orderService: the booking captcha, booking a number,
 * the patient's orders and cancelling one. Orders live in State.orders; an order in state "0"
 * holds its number.
 */
final class OrderService {
    /** Digits 0-9 drawn on a 3x5 grid, row by row. */
    private static final String[] DIGITS = { "111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001001001001",
            "111101111101111", "111101111001111" };

    /** The numbers (as text) of a clinic held by orders. */
    static List<String> booked(String schemeId) {
        List<String> numbers = new ArrayList<String>();
        for (JSONObject order : State.orders) {
            if (schemeId.equals(order.optString("schemeId")) && "0".equals(order.optString("orderState"))) {
                numbers.add(order.optString("orderNumber"));
            }
        }
        return numbers;
    }

    /** An order of this patient, or an error. */
    static JSONObject order(String card, String orderId) throws ApiError {
        for (JSONObject order : State.orders) {
            if (order.optString("orderId").equals(orderId) && order.optString("patientCard").equals(card)) {
                return order;
            }
        }
        throw new ApiError("-1", "预约记录不存在");
    }

    /** The SMS text of a booking. */
    static String message(JSONObject order) {
        return "您已预约" + order.optString("hosName") + order.optString("deptName") + order.optString("docName")
                + order.optString("orderDate") + ("0".equals(order.optString("orderTimeSign")) ? "上午" : "下午")
                + order.optString("orderNumber") + "号（" + order.optString("orderTime") + "），取号密码"
                + order.optString("takeCode") + "，请提前30分钟到医院取号。";
    }

    /** A new order of a patient at a clinic (the template's department and doctor) on a day. */
    static JSONObject add(String card, String deptId, String docId, LocalDate day) throws Exception {
        JSONObject depart = Catalog.depart(deptId);
        JSONObject hospital = Catalog.hospital(depart.getString("hosId"));
        JSONObject doctor = Catalog.doctor(docId);
        JSONObject order = new JSONObject().put("orderId", String.valueOf(10001 + State.orders.size()))
                .put("patientCard", card).put("hosId", hospital.getString("hosId"))
                .put("pltHosId", hospital.getString("hosId")).put("hosName", hospital.getString("hosName"))
                .put("deptId", deptId).put("deptName", depart.getString("deptName"))
                .put("docId", docId == null ? "" : docId).put("pltDocId", docId == null ? "" : docId)
                .put("docName", doctor == null ? "普通门诊" : doctor.getString("docName"))
                .put("orderDate", day.format(SchemeService.YMD)).put("orderState", "0").put("qhzt", "0")
                .put("ratFlag", "0").put("takeCode", SmsService.digits(8));
        State.orders.add(order);
        return order;
    }

    /** Adds a patient's past visits of patients.json (days ago). */
    static void seed(JSONObject patient) throws Exception {
        JSONArray visits = patient.optJSONArray("orders");
        for (int i = 0; visits != null && i < visits.length(); i++) {
            JSONObject visit = visits.getJSONObject(i);
            add(patient.getString("patientCard"), visit.getString("deptId"), visit.getString("docId"),
                    LocalDate.now().minusDays(visit.getInt("daysAgo")))
                    .put("orderTimeSign", visit.getString("resTimeSign")).put("orderNumber", visit.getString("orderNumber"))
                    .put("orderTime", visit.getString("orderTime")).put("regFee", visit.getString("regFee"))
                    .put("qhzt", visit.optString("qhzt", "2"));
        }
    }

    /** QueryOrderCode {hosId, numId}: a captcha image (PNG, Base64) kept for this patient and number. */
    static Object queryOrderCode(Call call) throws Exception {
        String card = call.patientCard();
        String code = SmsService.digits(4);
        State.orderCodes.put(card + "|" + call.arg("numId"), code);
        System.out.println("Booking captcha for " + card + ", number " + call.arg("numId") + ": " + code);
        int scale = 4;
        BufferedImage image = new BufferedImage(20 + code.length() * 4 * scale, 7 * scale + 10, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, SmsService.RANDOM.nextInt(12) == 0 ? 0x9999CC : 0xF2F2F2);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String cells = DIGITS[code.charAt(i) - '0'];
            int left = 10 + i * 4 * scale;
            int top = 5 + SmsService.RANDOM.nextInt(2 * scale);
            for (int cell = 0; cell < 15; cell++) {
                for (int dx = 0; cells.charAt(cell) == '1' && dx < scale; dx++) {
                    for (int dy = 0; dy < scale; dy++) {
                        image.setRGB(left + cell % 3 * scale + dx, top + cell / 3 * scale + dy, 0x1A3C8C);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new JSONObject().put("orderCode", Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    /** RegisterOrder {numResourceId, orderCode, ...}: books the number, if the captcha is right and the number free. */
    static Object registerOrder(Call call) throws Exception {
        String card = call.patientCard();
        String key = card + "|" + call.arg("numResourceId");
        String code = State.orderCodes.get(key);
        if (code == null || !code.equals(call.arg("orderCode"))) {
            throw new ApiError("-1", "验证码错误");
        }
        if (PatientService.credit(PatientService.patient(card)) < 60) {
            throw new ApiError("-1", "您的信用度过低，暂停预约");
        }
        String slot = State.numIds.get(Integer.valueOf(String.valueOf(call.arg("numResourceId")).replaceAll("\\D", "0")));
        if (slot == null) {
            throw new ApiError("-1", "号源不存在");
        }
        String schemeId = slot.substring(0, slot.indexOf('-'));
        String number = slot.substring(slot.indexOf('-') + 1);
        JSONObject template = SchemeService.template(schemeId);
        if (template.optBoolean("stopped")) {
            throw new ApiError("-1", "该医生已停诊");
        }
        if (booked(schemeId).contains(number)) {
            throw new ApiError("-1", "该号源已被预约，请重新选择");
        }
        State.orderCodes.remove(key);
        JSONObject order = add(card, template.getString("deptId"), template.getString("docId"), SchemeService.day(schemeId))
                .put("schemeId", schemeId).put("orderTimeSign", template.getString("resTimeSign"))
                .put("orderNumber", number).put("orderTime", SchemeService.time(template, Integer.parseInt(number)))
                .put("regFee", template.getString("regFee"));
        SmsService.text(PatientService.patient(card).getString("patientMobile"), message(order));
        return new JSONObject().put("orderId", order.getString("orderId")).put("orderDate", order.getString("orderDate"))
                .put("takeCode", order.getString("takeCode"));
    }

    /** Whether the visit day of an order is still to come (today included). */
    static boolean coming(JSONObject order) {
        return !LocalDate.parse(order.optString("orderDate"), SchemeService.YMD).isBefore(LocalDate.now());
    }

    /** QueryHosOrderListPage {hosIds, pageNo}: the patient's orders at those hospitals, newest first, ten a page. */
    static Object queryHosOrderListPage(Call call) throws Exception {
        String card = call.patientCard();
        String hosIds = "," + String.valueOf(call.arg("hosIds")) + ",";
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = State.orders.size() - 1; i >= 0; i--) {
            JSONObject order = State.orders.get(i);
            if (order.getString("patientCard").equals(card)
                    && (call.arg("hosIds") == null || call.arg("hosIds").isEmpty() || hosIds.contains("," + order.getString("hosId") + ","))) {
                list.add(new JSONObject(order.toString()).put("judgeDate", String.valueOf(coming(order))));
            }
        }
        return Pages.page(list, call.arg("pageNo"), 10, "orderList", "page");
    }

    /** CancelOrder {hosId, platOrderId, takeCode}: gives back an order's number, before the visit day. */
    static Object cancelOrder(Call call) throws Exception {
        JSONObject order = order(call.patientCard(), call.arg("platOrderId"));
        if (!order.getString("takeCode").equals(call.arg("takeCode")) || !"0".equals(order.getString("orderState"))) {
            throw new ApiError("-1", "该预约不能取消");
        }
        if (!LocalDate.parse(order.getString("orderDate"), SchemeService.YMD).isAfter(LocalDate.now())) {
            throw new ApiError("-1", "就诊当天及以后不能取消预约");
        }
        order.put("orderState", "3");
        SmsService.text(PatientService.patient(order.getString("patientCard")).getString("patientMobile"),
                "您预约的" + order.getString("hosName") + order.getString("deptName") + order.getString("orderDate") + "的号已取消。");
        return "取消预约成功";
    }
}
