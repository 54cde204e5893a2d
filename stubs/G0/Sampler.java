// Stand-in for a library sampling setting.
package G0;

public class Sampler {
    public Sampler(int rate) {
    }
}
