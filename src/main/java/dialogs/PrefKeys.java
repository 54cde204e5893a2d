package dialogs;

// FIRST_RUN_TIME holds the time of the last rating prompt (or of the first launch).
public final class PrefKeys {
    public static String RATED = "RATED";
    public static String FIRST_RUN_TIME = "FIRST_RUN_TIME";
    public static String RUN_COUNT = "RUN_COUNT";
}
