/*
 * TextPair subclass that adds nothing to its two texts.
 */
package items;

import model.TextPair;

public class StatRow extends TextPair {
    public StatRow(String first, String second) {
        super(first, second);
    }
}
