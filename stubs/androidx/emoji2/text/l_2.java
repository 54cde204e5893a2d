// Stand-in for androidx EmojiCompat font request config (compile-only).
package androidx.emoji2.text;

import android.content.Context;

public class l_2 {
    public Context a;
}
