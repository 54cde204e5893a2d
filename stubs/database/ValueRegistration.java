// Stand-in for the realtime database event registration: a listener at a query.
package database;

public final class ValueRegistration {
    public final DbRepo repo;
    public final Object listener;
    public final QueryTarget target;

    public ValueRegistration(DbRepo repo, ValueListener listener, QueryTarget target) {
        this.repo = repo;
        this.listener = listener;
        this.target = target;
    }
}
