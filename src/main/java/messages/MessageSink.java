package messages;

// Message table by kind; it holds no text (toString() is Object's).
public class MessageSink {
    public final int kind;

    public MessageSink(int kind) {
        this.kind = kind;
    }
}
