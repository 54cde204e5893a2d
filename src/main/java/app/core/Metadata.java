/*
 * Mutable holder for a count, a start and end index, and a tag.
 */
package app.core;

public final class Metadata {
    public int count;
    public int endIndex;
    public int startIndex;
    public String tag;
}
