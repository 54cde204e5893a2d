// Stand-in for a library type (Session).
package G2;

public class Session {
}
