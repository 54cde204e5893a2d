package model;

/** The computer's chosen pit (0-based, -1 = none) for request token. */
public final class Hint {
    public final int token;
    public final int pit;
    public final boolean valid;

    public Hint(int token, int pit, boolean valid) {
        this.token = token;
        this.pit = pit;
        this.valid = valid;
    }
}
