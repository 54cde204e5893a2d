// Stand-in for the realtime database reference: a path in the in-process tree.
package database;

import store.DataNode;
import validation.PathValidator;

public class DbNode extends db.DataRef {
    public QueryOptions options = new QueryOptions();

    public DbNode(DbRepo repo, DbPath path) {
        this.repo = repo;
        this.path = path;
    }

    @Override
    public DbNode child(String name) {
        return new DataNode(repo, path.child(name));
    }

    public DbNode push() {
        return child(repo.pushKey());
    }

    public DbNode getRoot() {
        return new DataNode(repo, new DbPath(""));
    }

    public String getKey() {
        return path.last();
    }

    public void write(Object value) {
        // Only a first segment of ".info" is rejected here; the library also refuses keys
        // containing characters such as ".", "#", "$", "[" or "]".
        PathValidator.validate(path);
        repo.put(path, value);
        repo.changed();
    }

    public void removeRegistration(ValueRegistration registration) {
        repo.unlisten(registration.target.path, registration.listener);
    }

    public void addValueListener(ValueListener listener) {
        repo.listen(path, listener, 0, false);
    }

    public void addChildListener(ChildListener listener, int limit) {
        options.limit = limit;
        repo.listen(path, listener, limit, true);
    }

    public void removeListener(Object listener) {
        repo.unlisten(path, listener);
    }
}
