// Stand-in for a dagger-style instance provider.
package providers;

public interface InstanceProvider {
    Object get();
}
