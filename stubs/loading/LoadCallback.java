// Stand-in for androidx EmojiCompat MetadataRepoLoaderCallback.
package loading;

public abstract class LoadCallback {
    public abstract void onFailed(Throwable t);

    public abstract void onLoaded(Object repo);
}
