// Stand-in for the realtime database query parameters.
package database;

public final class QueryOptions {
    public int limit;
}
