package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the replacement server knows: its data files (stubs/server/data, or the setting
 * "hospital.data") and the state that the calls change. Calls are served one at a time.
 */
final class State {
    /** Logged-in sessions: token to patient card. */
    static final Map<String, String> tokens = new HashMap<String, String>();

    /** A data file of stubs/server/data, read as JSON. */
    static JSONObject data(String name) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(Paths.get(
                System.getProperty("hospital.data", "stubs/server/data"), name)), StandardCharsets.UTF_8));
    }
}
