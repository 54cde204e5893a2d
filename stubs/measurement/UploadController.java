// Stand-in for the measurement upload controller.
package measurement;

public interface UploadController {
    void handleResponse(boolean ok, int code, Throwable error, byte[] body);
}
