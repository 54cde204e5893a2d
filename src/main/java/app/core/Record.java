/*
 * Mutable entry pairing an integer code with a priority and an optional label, whose presence
 * hasLabel tracks.
 */
package app.core;

public class Record {
    public int code;
    public boolean hasLabel;
    public String label;
    public int priority;

    public Record(int code, int priority) {
        this.code = code;
        this.priority = priority;
    }

    public Record() {
    }

    /**
     * Only this constructor sets hasLabel; the others leave it false even if label is assigned
     * later.
     */
    public Record(int code, String label, int priority) {
        this.code = code;
        this.label = label;
        this.priority = priority;
        this.hasLabel = true;
    }
}
