// Stand-in for the realtime database's base reference: a path in a repository.
package db;

import database.DbPath;
import database.DbRepo;

public abstract class DataRef {
    public DbPath path;
    public DbRepo repo;

    public abstract DataRef child(String name);
}
