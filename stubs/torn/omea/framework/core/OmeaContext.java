package torn.omea.framework.core;

import java.util.HashMap;
import java.util.Map;

import torn.omea.framework.errors.OmeaException;

/**
 * Stand-in for the maker's Omea framework: the objects a server holds, by id.
 */
public class OmeaContext {

    private final Map<OmeaObjectId, OmeaObject> objects = new HashMap<OmeaObjectId, OmeaObject>();

    public void add(OmeaObjectId id, OmeaObject object) {
        objects.put(id, object);
    }

    public OmeaObject get(OmeaObjectId id) throws OmeaException {
        OmeaObject object = objects.get(id);
        if (object == null) {
            throw new OmeaException("No object " + id);
        }
        return object;
    }

}
