// Stand-in for a library coroutine block.
package W;

import java.util.List;

public class RunAllBlock {
    public RunAllBlock(List<?> tasks, List<?> cleanUps, Object continuation) {
    }
}
