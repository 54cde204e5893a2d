// Stand-in for library feature flags.
package D3;

public class Flags {
    public Flags(boolean a, boolean b, boolean c) {
    }
}
