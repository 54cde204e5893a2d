// Stand-in for the Firebase components Deferred/Provider.
package deferred;

public interface DeferredValue {
    Object get();
}
