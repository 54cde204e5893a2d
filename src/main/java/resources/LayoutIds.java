/*
 * Forwards key lookups to ResIds.get, so unknown keys yield panel_prompt.
 */
package resources;

import res.ResIds;

public final class LayoutIds {
    public static int lookup(int key) {
        return ResIds.get(key);
    }
}
