package holders;

// Holds one value: an input box, a result list or the dialog on screen.
public class Holder {
    public Object value;

    public Holder(int kind, boolean flag) {
    }

    public Holder() {
    }
}
