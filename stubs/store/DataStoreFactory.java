// Stand-in for the realtime database entry point under the app's other name: the same tree.
package store;

import database.DbClient;

public class DataStoreFactory extends DbClient {
    static final DataStoreFactory factory = new DataStoreFactory();

    public static DataStoreFactory getInstance() {
        return factory;
    }

    public DataNode forSession(String path) {
        return (DataNode) getReference(path);
    }
}
