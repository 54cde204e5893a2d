/*
 * Holds a title, message, detail and extra; the kind-and-flag constructor leaves every field null.
 */
package model;

public class Payload {
    public Object title, message, detail, extra;

    public Payload(int kind, boolean flag) {
    }

    public Payload(String title, String message, String detail) {
        this.title = title;
        this.message = message;
        this.detail = detail;
    }
}
