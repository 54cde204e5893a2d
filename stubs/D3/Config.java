// Stand-in for a library settings config.
package D3;

public class Config {
    public Config(long expiresAt, G0.Sampler sampler, Flags flags, double a, double b, int c) {
    }
}
