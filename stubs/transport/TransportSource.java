// Stand-in for the transport factory provider.
package transport;

public interface TransportSource {
}
