package callbacks;

/** Result of a sign-in step: a player id, or a request for a new code. */
public interface ResultCallback {
    void onResult(String message, boolean needCode);
}
