// Stand-in for a library type (Environment).
package w2;

public class Environment {
}
