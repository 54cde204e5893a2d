// Stand-in for the realtime database's write-path check: nothing may be written under .info.
package validation;

import database.DbPath;

public final class PathValidator {
    public static void validate(DbPath path) {
        if (path.segments.length > 0 && path.segments[0].equals(".info")) {
            throw new IllegalArgumentException("Invalid write location: " + path);
        }
    }
}
