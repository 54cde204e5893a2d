// Stand-in for androidx EmojiCompat loader callback that hands results on (compile-only).
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import loading.LoadCallback;

public class k_2 extends LoadCallback {
    public final LoadCallback callback;

    public k_2(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
    }

    @Override
    public void onFailed(Throwable t) {
        callback.onFailed(t);
    }

    @Override
    public void onLoaded(Object repo) {
        callback.onLoaded(repo);
    }
}
