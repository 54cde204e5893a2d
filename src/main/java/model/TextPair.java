/*
 * Two mutable strings that the constructor sets together.
 */
package model;

public class TextPair {
    public String first, second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
