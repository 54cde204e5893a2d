package prefs;

// Keys of the settings check box and language list (each holds its own field name).
public final class Keys {
    public static final String toggleTitle = "toggleTitle";
    public static final String listTitle = "listTitle";
}
