// Stand-in for the profileinstaller DiagnosticsCallback.
package profile;

public interface DiagnosticsListener {
    void onDiagnostic();

    void onResult(int code, Object data);
}
