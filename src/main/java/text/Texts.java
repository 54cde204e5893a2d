/*
 * Thin wrappers: read forwards to Strings.decodeWith and readRaw to Strings.decodeBytes.
 */
package text;

import messages.MessageSink;

public final class Texts {
    public static String read(byte[] bytes, MessageSink sink) {
        return Strings.decodeWith(bytes, sink);
    }

    public static String readRaw(byte[] bytes) {
        return Strings.decodeBytes(bytes);
    }
}
