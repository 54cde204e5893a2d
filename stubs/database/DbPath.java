// Stand-in for the realtime database path: "/"-separated segments, empty segments ignored.
package database;

import java.util.ArrayList;

public final class DbPath {
    public final String[] segments;

    public DbPath(String path) {
        ArrayList<String> list = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) list.add(s);
        }
        segments = list.toArray(new String[0]);
    }

    public DbPath child(String name) {
        return new DbPath(this + "/" + name);
    }

    public String last() {
        return segments.length == 0 ? null : segments[segments.length - 1];
    }

    /**
     * Gives "a/b", and "" for the root, where Firebase's own path prints "/a/b" and "/".
     */
    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
