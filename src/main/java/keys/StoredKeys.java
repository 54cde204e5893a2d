/*
 * firstRun copies the RATED key when the class loads, so later changes to RATED are not seen.
 */
package keys;

import dialogs.PrefKeys;

public final class StoredKeys {
    public static String firstRun = PrefKeys.RATED;
}
