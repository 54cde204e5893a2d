package strings;

// The settings screen's text decoder: hidden text stays as it is.
public final class Decoder {
    public static String decode(String s) {
        return s;
    }
}
