package util;

// The decode helpers return their input: hidden strings stay hidden.
public final class TextUtil {
    public static String decode(String s) {
        return s;
    }

    public static String resolve(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
