package torn.omea.framework.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Palio server that a session talks to: a plain in-memory server with its
 * context of objects and the texts of its lang module.
 */
public class OmeaServer {

    private final OmeaContext context = new OmeaContext();
    private final Map<String, String> lang = new HashMap<String, String>();

    public OmeaContext context() {
        return context;
    }

    /**
     * @return the texts of the lang module, by key
     */
    public Map<String, String> lang() {
        return lang;
    }

}
