/*
 * A name with its score; both can be changed.
 */
package items;

public class ScoreEntry {
    public String name;
    public int score;

    public ScoreEntry(String name, int score) {
        this.name = name;
        this.score = score;
    }
}
