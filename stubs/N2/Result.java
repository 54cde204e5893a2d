// Stand-in for the dynamite module selection result.
package N2;

public class Result {
    public int remoteVersion, localVersion, selection;
}
