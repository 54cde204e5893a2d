// Stand-in for the ads SDK AdRequest: keeps its builder.
package v1;

public class AdRequestData {
    public final Object builder;

    public AdRequestData(Object builder) {
        this.builder = builder;
    }
}
