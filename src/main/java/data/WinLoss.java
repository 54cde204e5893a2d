/*
 * Win, loss and game counts for one level of the stats file.
 */
package data;

public class WinLoss {
    public int wins, losses, total;
}
