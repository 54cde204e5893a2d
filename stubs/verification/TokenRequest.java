// Stand-in for the recaptcha token continuation.
package verification;

public interface TokenRequest {
    Object withToken(String token);
}
