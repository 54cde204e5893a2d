package model;

// One language of the settings list: its number and its (hidden) name.
public final class Item {
    public final int value;

    public Item(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return "";
    }
}
