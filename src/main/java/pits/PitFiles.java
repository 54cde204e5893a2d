/*
 * Name of the stats file read from the app's files directory.
 */
package pits;

public final class PitFiles {
    public static String STATS_FILE = "STATS_FILE";
}
