// Stand-in for a library type (Output).
package T3;

public class Output {
}
