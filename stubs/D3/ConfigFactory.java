// Stand-in for a library config parser interface.
package D3;

import org.json.JSONObject;

public interface ConfigFactory {
    Config fromJson(w2.Environment environment, JSONObject json);
}
