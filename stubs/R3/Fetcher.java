// Stand-in for a library fetch transformer.
package R3;

public interface Fetcher {
    T3.Output transform(T3.Input input, T3.Output previous, boolean flag);
}
