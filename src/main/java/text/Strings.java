/*
 * Text helpers: decodeBytes and decodeWith turn bytes into a String with the platform default
 * charset, and concat joins four strings in order, so a null part appears as "null".
 */
package text;

import messages.MessageSink;

// Hidden strings stay hidden: byte arrays are returned as they are.
public final class Strings {
    public static String decodeBytes(byte[] bytes) {
        return new String(bytes);
    }

    public static String decodeWith(byte[] bytes, MessageSink sink) {
        return new String(bytes);
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String message(MessageSink sink, int code, int player) {
        return "";
    }

    public static String resultTitle(int mode, int code, int winner) {
        return "";
    }
}
