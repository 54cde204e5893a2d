// Stand-in for the Play Core review error code names.
package playcore;

import java.util.HashMap;

public class ReviewErrors {
    public static final HashMap NAMES = new HashMap(), ANCHORS = new HashMap();

    static {
        NAMES.put(-1, "API_NOT_AVAILABLE");
        ANCHORS.put(-1, "ERROR_API_NOT_AVAILABLE");
    }
}
