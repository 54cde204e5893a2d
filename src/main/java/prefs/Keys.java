package prefs;

// Keys of the settings check box and language list, stored under these names.
public final class Keys {
    public static final String toggleKey = "toggleTitle";
    public static final String listKey = "listTitle";
}
