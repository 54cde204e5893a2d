/*
 * A label with a total and two counts, all set by the constructor and still mutable.
 */
package model;

public class ScoreRecord {
    public String label;
    public int total, firstCount, secondCount;

    public ScoreRecord(String label, int total, int firstCount, int secondCount) {
        this.label = label;
        this.total = total;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }
}
