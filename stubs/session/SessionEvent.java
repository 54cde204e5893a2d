// Stand-in for the Firebase sessions event.
package session;

public class SessionEvent {
}
