package backend;

import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * smsService, and the SMS gateway stand-in: a message is printed to the console. A code is made
 * at random, kept under what it confirms, and is good once, for ten minutes.
 */
final class SmsService {
    static final SecureRandom RANDOM = new SecureRandom();
    private static final long VALID_MS = 10 * 60 * 1000;

    /** Texts a message to a mobile number. */
    static void text(String mobile, String message) {
        System.out.println("SMS to " + mobile + ": " + message);
    }

    /** A random code of that many digits. */
    static String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    /** Makes a code for key, keeps it and texts it to mobile. */
    static void sendCode(String key, String mobile) throws ApiError {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new ApiError("-1", "手机号码不正确");
        }
        String code = digits(6);
        State.smsCodes.put(key, new String[] { code, String.valueOf(System.currentTimeMillis() + VALID_MS) });
        text(mobile, "您的验证码是" + code + "，10分钟内有效。");
    }

    /** Checks a code sent for key; a right code is used up. */
    static void checkCode(String key, String code) throws ApiError {
        String[] sent = State.smsCodes.get(key);
        if (sent == null || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            State.smsCodes.remove(key);
            throw new ApiError("-1", "验证码已失效，请重新获取");
        }
        if (!sent[0].equals(code)) {
            throw new ApiError("-1", "验证码错误");
        }
        State.smsCodes.remove(key);
    }

    /** SendRegCode {phone, patientCard?}: the code for registering or for the login check. */
    static Object sendRegCode(Call call) throws Exception {
        sendCode("reg:" + call.arg("phone"), call.arg("phone"));
        return "验证码已发送";
    }

    /** SendUpdatePatCode {patientCard}: the code for changing the logged-in patient's details. */
    static Object sendUpdatePatCode(Call call) throws Exception {
        JSONObject patient = PatientService.patient(call.patientCard());
        sendCode("update:" + patient.getString("patientCard"), patient.getString("patientMobile"));
        return "验证码已发送";
    }

    /** SendOrderMsg {orderId}: texts the booking again. */
    static Object sendOrderMsg(Call call) throws Exception {
        JSONObject order = OrderService.order(call.patientCard(), call.arg("orderId"));
        if (!"0".equals(order.getString("orderState"))) {
            throw new ApiError("-1", "该预约已取消");
        }
        text(PatientService.patient(order.getString("patientCard")).getString("patientMobile"), OrderService.message(order));
        return "短信已发送";
    }
}
