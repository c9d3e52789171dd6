package backend;

/**
 * An error reply of the replacement server: its code (never "0") and message.
 */
final class ApiError extends Exception {
    final String code;

    ApiError(String code, String message) {
        super(message);
        this.code = code;
    }
}
