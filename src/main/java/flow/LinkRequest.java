/*
 * Plain request record; finish does nothing.
 */
package flow;

public final class LinkRequest {
    public Object requestId, pending;
    public String result, value;
    public int state;

    public static void finish(LinkRequest request) {
    }
}
