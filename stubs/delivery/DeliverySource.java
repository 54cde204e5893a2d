// Stand-in for the transport factory.
package delivery;

import callbacks.ResultHandler;
import encoders.PayloadTransformer;
import transport.PayloadEncoding;
import transport.PayloadEvent;

public interface DeliverySource {
    Transport getTransport(String name, PayloadEncoding encoding, PayloadTransformer transformer);

    interface Transport {
        void schedule(PayloadEvent event, ResultHandler handler);
    }
}
