// Stand-in for androidx ViewModelProvider: only its Factory interface is used.
package androidx.lifecycle;

public class ViewModelProvider {
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }
}
