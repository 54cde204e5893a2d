// Stand-in for the realtime database reference as the app writes it: set, push, update.
package store;

import database.DbNode;
import database.DbPath;
import database.DbRepo;
import validation.PathValidator;

import java.util.Map;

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

    // Each key is a path relative to this node; listeners see one change.
    public void update(Map values) {
        for (Object key : values.keySet()) {
            DbNode node = child(String.valueOf(key));
            PathValidator.validate(node.path);
            node.repo.put(node.path, values.get(key));
        }
        repo.changed();
    }
}
