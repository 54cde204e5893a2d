// Stand-in for androidx ViewModel: the base type its factory creates.
package androidx.lifecycle;

public abstract class ViewModel {
}
