// Stand-in for the realtime database entry point: one in-process tree, no network.
package database;

import store.DataNode;

public class DbClient {
    static DbRepo repo = new DbRepo();
    static final DbClient instance = new DbClient();

    public static DbClient getInstance() {
        return instance;
    }

    public DbNode getReference(String path) {
        return new DataNode(repo, new DbPath(path));
    }

    public static void reset() {
        repo = new DbRepo();
    }
}
