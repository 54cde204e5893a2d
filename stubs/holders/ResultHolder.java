// Stand-in for the androidx back-callback enabled-changed hook: no members are used.
package holders;

public class ResultHolder {
}
