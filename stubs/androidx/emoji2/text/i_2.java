// Stand-in for androidx EmojiCompat MetadataRepoLoader.
package androidx.emoji2.text;

public interface i_2 {
    void a(k_2 callback);
}
