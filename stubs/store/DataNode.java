// Stand-in for the realtime database reference as the app writes it: set, push, update.
package store;

import database.DbNode;
import database.DbPath;
import database.DbRepo;
import java.util.Map;
import java.util.TreeMap;

public class DataNode extends DbNode {
    public DataNode(DbRepo repo, DbPath path) {
        super(repo, path);
    }

    public void set(Object value) {
        write(value);
    }

    public DataNode newChild() {
        return (DataNode) push();
    }

    // Each entry becomes a child of this node, the other children stay; listeners see one change.
    public void update(Map values) {
        Object current = repo.get(path);
        Map merged = current instanceof Map ? (Map) current : new TreeMap();
        merged.putAll(values);
        write(merged);
    }
}
