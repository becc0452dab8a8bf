package torn.omea.framework.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's Omea framework: an object with named attributes.
 */
public class OmeaObject {

    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

}
