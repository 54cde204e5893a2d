// Stand-in for an androidx fragment menu-provider holder: the FragmentManager it belongs to.
package androidx.fragment.app;

public class z_2 {
    public FragmentManager a;
}
