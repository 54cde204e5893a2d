// Stand-in for the transport Encoding.
package transport;

public class PayloadEncoding {
    public PayloadEncoding(String name) {
    }
}
