// Stand-in for a library type (Input).
package T3;

public class Input {
}
