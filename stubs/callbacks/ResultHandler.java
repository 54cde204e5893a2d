// Stand-in for the transport schedule callback.
package callbacks;

public class ResultHandler {
    public ResultHandler(int kind) {
    }
}
