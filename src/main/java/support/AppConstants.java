/*
 * Two static name strings, each holding its own field name as text.
 */
package support;

public final class AppConstants {
    public static String DIALOG_TAG = "DIALOG_TAG";
    public static String PREFS_NAME = "PREFS_NAME";
}
