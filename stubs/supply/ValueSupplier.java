// Stand-in for a library value supplier interface.
package supply;

public interface ValueSupplier {
    Object get();
}
