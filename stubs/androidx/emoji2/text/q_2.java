// Stand-in for androidx EmojiCompat font metadata loader (compile-only).
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public abstract class q_2 implements i_2 {
    public final Object d = new Object();
    public Executor f;
}
