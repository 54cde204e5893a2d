package strings;

// Text table by kind; it holds no text (toString() is Object's).
public class TextBuilder {
    public final int kind;

    public TextBuilder(int kind) {
        this.kind = kind;
    }
}
