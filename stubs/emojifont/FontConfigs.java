// Stand-in for androidx EmojiCompat default config factory: no font provider here.
package emojifont;

import android.content.Context;

import fontconfig.FontSetup;

public class FontConfigs {
    public static FontSetup create(Context context) {
        return null;
    }
}
