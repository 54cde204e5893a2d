/*
 * Converts a player's record to and from JSON text with the same seven keys, so
 * fromJson(toString()) restores every field.
 */
package stats;

import org.json.JSONException;
import org.json.JSONObject;

/** A player's online record, stored as JSON text at stats/<player id>. */
public class PlayerStats {
    public String title, subtitle;
    public long played, lost, wins, losses, points;

    @Override
    public String toString() {
        try {
            // A null title or subtitle removes its key, so the text then holds only the numbers.
            return new JSONObject().put("title", title).put("subtitle", subtitle).put("played", played)
                    .put("lost", lost).put("wins", wins).put("losses", losses).put("points", points).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public static PlayerStats fromJson(String json) {
        PlayerStats stats = new PlayerStats();
        try {
            JSONObject o = new JSONObject(json);
            stats.title = o.optString("title", null);
            stats.subtitle = o.optString("subtitle", null);
            // optLong gives 0 for a missing or non-numeric key, e.g. {"wins":3} yields wins 3 and
            // every other count 0.
            stats.played = o.optLong("played");
            stats.lost = o.optLong("lost");
            stats.wins = o.optLong("wins");
            stats.losses = o.optLong("losses");
            stats.points = o.optLong("points");
        } catch (JSONException e) {
            // empty or bad text: zeros
        }
        return stats;
    }
}
