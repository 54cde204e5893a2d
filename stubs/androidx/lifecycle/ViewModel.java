// Stand-in for androidx ViewModel: a holder with a clear hook.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
