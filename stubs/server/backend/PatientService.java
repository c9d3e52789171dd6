package backend;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * patientService: login with its SMS check, registration, password recovery and reset, the
 * patient's details and credit (信用度). Patients start from patients.json and live in State.
 */
final class PatientService {
    private static final String[] VIEW = { "patientCard", "patientId", "patientName", "patientMobile",
            "patientAddr", "patientEmail", "patientMediCard", "patientMediCardType" };

    /** All patients by card, read from patients.json on first use (with their past orders). */
    static Map<String, JSONObject> patients() throws Exception {
        if (State.patients.isEmpty()) {
            JSONArray list = Catalog.list("patients.json", "patients");
            for (int i = 0; i < list.length(); i++) {
                JSONObject patient = list.getJSONObject(i);
                State.patients.put(patient.getString("patientCard"), patient);
                OrderService.seed(patient);
            }
        }
        return State.patients;
    }

    static JSONObject patient(String card) throws Exception {
        JSONObject patient = card == null ? null : patients().get(card.trim().toUpperCase());
        if (patient == null) {
            throw new ApiError("-1", "该证件号未注册");
        }
        return patient;
    }

    /** A new random token (also used for captcha ids). */
    static String token() {
        return new BigInteger(128, SmsService.RANDOM).toString(16);
    }

    /** What the app is told of a patient: details and credit, no password. */
    static JSONObject view(JSONObject patient) throws Exception {
        JSONObject view = new JSONObject();
        for (String key : VIEW) {
            view.put(key, patient.optString(key));
        }
        return view.put("xyd", String.valueOf(credit(patient)));
    }

    /** The credit: the base of texts.json plus the points of the credit records. */
    static int credit(JSONObject patient) throws Exception {
        int credit = State.data("texts.json").getInt("creditBase");
        JSONArray records = patient.getJSONArray("xydList");
        for (int i = 0; i < records.length(); i++) {
            credit += records.getJSONObject(i).getInt("fz");
        }
        return credit;
    }

    /** Login {patientCard, password}: a token; patientCheck "1" when the SMS check must follow; code "1" to reset. */
    static Object login(Call call) throws Exception {
        JSONObject patient = patients().get(String.valueOf(call.arg("patientCard")).trim().toUpperCase());
        if (patient == null || !patient.getString("password").equals(call.arg("password"))) {
            throw new ApiError("-1", "证件号或密码错误");
        }
        if (patient.optBoolean("mustReset")) {
            throw new ApiError("1", "为了您的账户安全，请重置密码");
        }
        boolean check = patient.optBoolean("mustCheck");
        String token = token();
        (check ? State.pendingTokens : State.tokens).put(token, patient.getString("patientCard"));
        return new JSONObject().put("token", token).put("patientCheck", check ? "1" : "0")
                .put("patient", view(patient));
    }

    /** PatientCheck {checkCode, patientId, patientMobile}: the SMS check that makes the login's token good. */
    static Object patientCheck(Call call) throws Exception {
        JSONObject patient = null;
        for (JSONObject each : patients().values()) {
            if (each.getString("patientId").equals(call.arg("patientId"))) {
                patient = each;
            }
        }
        if (patient == null || !patient.getString("patientMobile").equals(call.arg("patientMobile"))) {
            throw new ApiError("-1", "用户信息不符");
        }
        SmsService.checkCode("reg:" + patient.getString("patientMobile"), call.arg("checkCode"));
        String card = patient.getString("patientCard");
        patient.put("mustCheck", false);
        for (String token : new ArrayList<String>(State.pendingTokens.keySet())) {
            if (State.pendingTokens.get(token).equals(card)) {
                State.tokens.put(token, State.pendingTokens.remove(token));
            }
        }
        return new JSONObject().put("id_card", card);
    }

    /** RegPatient {patientName, patientCard, patientMobile, password, regCode}: a new patient, logged in. */
    static Object regPatient(Call call) throws Exception {
        String card = String.valueOf(call.arg("patientCard")).trim().toUpperCase();
        if (patients().containsKey(card)) {
            throw new ApiError("-1", "该证件号已注册");
        }
        if (call.arg("patientName") == null || call.arg("password") == null || card.isEmpty()) {
            throw new ApiError("-1", "注册信息不完整");
        }
        SmsService.checkCode("reg:" + call.arg("patientMobile"), call.arg("regCode"));
        JSONObject patient = new JSONObject().put("patientId", String.valueOf(State.patients.size() + 1))
                .put("patientCard", card).put("patientName", call.arg("patientName"))
                .put("patientMobile", call.arg("patientMobile")).put("password", call.arg("password"))
                .put("patientMediCardType", "0").put("collectHos", new JSONArray()).put("xydList", new JSONArray());
        State.patients.put(card, patient);
        String token = token();
        State.tokens.put(token, card);
        return new JSONObject().put("token", token).put("patient", view(patient));
    }

    /** XieYi: the registration agreement. */
    static Object xieYi(Call call) throws Exception {
        return new JSONObject().put("bullent",
                new JSONObject().put("bulletinContent", State.data("texts.json").getString("agreement")));
    }

    /** TakePassword {patientCard, patientMobile}: texts a new random password to the patient's mobile. */
    static Object takePassword(Call call) throws Exception {
        JSONObject patient = patient(call.arg("patientCard"));
        if (!patient.getString("patientMobile").equals(call.arg("patientMobile"))) {
            throw new ApiError("-1", "证件号与手机号码不匹配");
        }
        patient.put("password", SmsService.digits(6));
        SmsService.text(patient.getString("patientMobile"), "您的新密码是" + patient.getString("password") + "，请登录后及时修改。");
        return "新密码已发送到您的手机";
    }

    /** ResetPwd1: a captcha and its id, for the reset's first step. */
    static Object resetPwd1(Call call) throws Exception {
        String cid = token();
        String captcha = SmsService.digits(4);
        State.resets.put(cid, new JSONObject().put("captcha", captcha));
        System.out.println("Captcha " + cid + ": " + captcha);
        return new JSONObject().put("captcha", captcha).put("cid", cid);
    }

    /** ResetPwd2 {cid, captcha, patientCard}: a reset token and whose account it resets. */
    static Object resetPwd2(Call call) throws Exception {
        JSONObject captcha = State.resets.get(String.valueOf(call.arg("cid")));
        if (captcha == null || !captcha.optString("captcha").equals(call.arg("captcha"))) {
            throw new ApiError("-1", "验证码错误");
        }
        // The screen sends the same captcha again after a wrong card: it is used up only by a known one.
        JSONObject patient = patient(call.arg("patientCard"));
        State.resets.remove(String.valueOf(call.arg("cid")));
        String resetToken = token();
        State.resets.put(resetToken, new JSONObject().put("patientCard", patient.getString("patientCard")));
        String mobile = patient.getString("patientMobile");
        return new JSONObject().put("resetToken", resetToken).put("patient", new JSONObject()
                .put("patientName", patient.getString("patientName"))
                .put("patientMobile", mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4)));
    }

    private static JSONObject reset(String resetToken) throws ApiError {
        JSONObject reset = State.resets.get(String.valueOf(resetToken));
        if (reset == null || !reset.has("patientCard")) {
            throw new ApiError("-1", "重置已失效，请重新开始");
        }
        return reset;
    }

    /** ResetPwd3 {resetToken}: texts a code to the patient; its id. */
    static Object resetPwd3(Call call) throws Exception {
        JSONObject reset = reset(call.arg("resetToken"));
        String cid = token();
        SmsService.sendCode("reset:" + cid, patient(reset.getString("patientCard")).getString("patientMobile"));
        reset.put("cid", cid);
        return new JSONObject().put("cid", cid);
    }

    /** ResetPwd4 {cid, captcha}: checks the code texted. */
    static Object resetPwd4(Call call) throws Exception {
        SmsService.checkCode("reset:" + call.arg("cid"), call.arg("captcha"));
        for (JSONObject reset : State.resets.values()) {
            if (reset.optString("cid").equals(call.arg("cid"))) {
                reset.put("verified", call.arg("cid"));
            }
        }
        return "验证成功";
    }

    /** ResetPwd5 {resetToken, pwd, cid}: the new password, once the code was checked. */
    static Object resetPwd5(Call call) throws Exception {
        JSONObject reset = reset(call.arg("resetToken"));
        if (!reset.optString("verified").equals(call.arg("cid"))) {
            throw new ApiError("-1", "请先验证手机验证码");
        }
        if (call.arg("pwd") == null || call.arg("pwd").isEmpty()) {
            throw new ApiError("-1", "密码不能为空");
        }
        JSONObject patient = patient(reset.getString("patientCard"));
        patient.put("password", call.arg("pwd")).put("mustReset", false);
        State.resets.remove(call.arg("resetToken"));
        return "密码重置成功";
    }

    /** UpdatePassword {oldPassword, newPassword} of the logged-in patient. */
    static Object updatePassword(Call call) throws Exception {
        JSONObject patient = patient(call.patientCard());
        if (!patient.getString("password").equals(call.arg("oldPassword"))) {
            throw new ApiError("-1", "原密码错误");
        }
        if (call.arg("newPassword") == null || call.arg("newPassword").isEmpty()) {
            throw new ApiError("-1", "新密码不能为空");
        }
        patient.put("password", call.arg("newPassword"));
        return "密码修改成功";
    }

    /** ModifyPatient {patientName, patientMobile, patientMediCardType, patientMediCard?, patientAddr, patientEmail, captcha}. */
    static Object modifyPatient(Call call) throws Exception {
        JSONObject patient = patient(call.patientCard());
        SmsService.checkCode("update:" + patient.getString("patientCard"), call.arg("captcha"));
        for (String key : new String[] { "patientName", "patientMobile", "patientMediCardType", "patientAddr", "patientEmail" }) {
            patient.put(key, String.valueOf(call.arg(key)));
        }
        patient.put("patientMediCard", "0".equals(call.arg("patientMediCardType")) ? "" : call.arg("patientMediCard"));
        return "个人信息修改成功";
    }

    /** PatientInfo {token}: the credit and what it means. */
    static Object patientInfo(Call call) throws Exception {
        int credit = credit(patient(call.patientCard()));
        return new JSONObject().put("patient", new JSONObject().put("xyd", String.valueOf(credit))
                .put("xydsm", credit >= 90 ? "信用良好，可正常预约" : credit >= 60 ? "信用一般，请按时就诊" : "信用过低，暂停预约"));
    }

    /** XydList {pageNo}: the credit records, newest first, ten a page. */
    static Object xydList(Call call) throws Exception {
        JSONArray records = patient(call.patientCard()).getJSONArray("xydList");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = records.length() - 1; i >= 0; i--) {
            list.add(records.getJSONObject(i));
        }
        return Pages.page(list, call.arg("pageNo"), 10, "xydList", "page");
    }

    /** Jifen: the credit rules and benefits. */
    static Object jifen(Call call) throws Exception {
        JSONObject texts = State.data("texts.json");
        return new JSONObject().put("gzblt", new JSONObject().put("bulletinContent", texts.getString("creditRules")))
                .put("syblt", new JSONObject().put("bulletinContent", texts.getString("creditBenefits")));
    }
}
