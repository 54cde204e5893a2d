// Stand-in for androidx EmojiCompat config.
package fontconfig;

public class FontSetup {
    public Object loader;
}
