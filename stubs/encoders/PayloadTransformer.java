// Stand-in for the transport Transformer.
package encoders;

public class PayloadTransformer {
    public PayloadTransformer(Object owner, int kind) {
    }
}
