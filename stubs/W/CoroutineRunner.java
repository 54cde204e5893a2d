// Stand-in for a library coroutine runner (runs nothing).
package W;

public class CoroutineRunner {
    public void run(RunAllBlock block) {
    }
}
