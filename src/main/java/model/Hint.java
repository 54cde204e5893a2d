package model;

/** The computer's chosen pit (0-based, -1 = none) for request token index. */
public final class Hint {
    public final int index;
    public final int pit;
    public final boolean valid;

    public Hint(int index, int pit, boolean valid) {
        this.index = index;
        this.pit = pit;
        this.valid = valid;
    }
}
