// Stand-in for the realtime database query spec: a path and its options.
package database;

public final class QueryTarget {
    public final DbPath path;
    public final QueryOptions options;

    public QueryTarget(DbPath path, QueryOptions options) {
        this.path = path;
        this.options = options;
    }
}
