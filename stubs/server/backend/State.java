package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the replacement server knows: its data files (stubs/server/data, or the setting
 * "hospital.data") and the state that the calls change. Calls are served one at a time.
 */
final class State {
    /** Logged-in sessions: token to patient card. */
    static final Map<String, String> tokens = new HashMap<String, String>();
    /** Patients by card: patients.json (see PatientService.patients()), then registrations and changes. */
    static final Map<String, JSONObject> patients = new LinkedHashMap<String, JSONObject>();
    /** Logins waiting for the SMS check: token to patient card. */
    static final Map<String, String> pendingTokens = new HashMap<String, String>();
    /** SMS codes sent, by what they confirm: {code, expiry in ms}. */
    static final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
    /** Password resets under way, by captcha id or reset token. */
    static final Map<String, JSONObject> resets = new HashMap<String, JSONObject>();
    /** Orders of all patients, oldest first. */
    static final List<JSONObject> orders = new ArrayList<JSONObject>();
    /** Number slots as listed to the app: numId to "schemeId-number". */
    static final Map<Integer, String> numIds = new HashMap<Integer, String>();
    /** Booking captchas: "card|numId" to code. */
    static final Map<String, String> orderCodes = new HashMap<String, String>();
    /** Favourite doctors and articles of all patients. */
    static final List<JSONObject> collects = new ArrayList<JSONObject>();
    /** Ratings of visits. */
    static final List<JSONObject> rates = new ArrayList<JSONObject>();
    /** Feedback sent. */
    static final List<JSONObject> feedbacks = new ArrayList<JSONObject>();

    /** Queue calling: the number each queue called last (see QueueService). */
    static final Map<String, Integer> queues = new HashMap<String, Integer>();
    /** Visits of tomorrow already reminded: order ids. */
    static final Set<String> remindedOrders = new HashSet<String>();
    /** Reports already announced to a patient's phone: "card/report id". */
    static final Set<String> announcedReports = new HashSet<String>();
    /** Health checks opened: their seqNo. */
    static final Set<String> viewedChecks = new HashSet<String>();
    /** Children of the vaccination plans: childId to birthday (yyyyMMdd). */
    static final Map<String, String> childBirthdays = new HashMap<String, String>();
    /** Doses given: childId to planId to date (yyyyMMdd). */
    static final Map<String, Map<String, String>> vaccinations = new HashMap<String, Map<String, String>>();

    /** A data file of stubs/server/data, read as JSON. */
    static JSONObject data(String name) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("hospital.data", "stubs/server/data"), name)), StandardCharsets.UTF_8));
    }
}
