package backend;

import org.json.JSONObject;

/**
 * One call to the replacement server: its type, arguments and (for PC2) token.
 */
final class Call {
    final String type;
    final JSONObject args;
    /** The PC2 token, or null for the other types. */
    final String token;
    /** The Host header, to build the addresses of this server's own files. */
    final String host;

    Call(String type, JSONObject args, String token, String host) {
        this.type = type;
        this.args = args;
        this.token = token;
        this.host = host;
    }

    /** An argument as text, or null when it is missing. */
    String arg(String key) {
        return args.isNull(key) ? null : args.optString(key);
    }

    /** The card number of the patient logged in with this call's token. */
    String patientCard() throws ApiError {
        String card = token == null ? null : State.tokens.get(token);
        if (card == null) {
            throw new ApiError("-1", "请先登录");
        }
        return card;
    }
}
