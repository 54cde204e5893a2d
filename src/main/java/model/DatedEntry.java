/*
 * A title and a detail together with a long time value.
 */
package model;

public class DatedEntry {
    public String title, detail;
    public long time;
}
