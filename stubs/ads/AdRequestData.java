// Stand-in for the ads SDK AdRequest builder data: test device ids and network extras.
package ads;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class AdRequestData {
    public final Set<String> deviceIds = new HashSet<>();
    public final Bundle extras = new Bundle();
}
