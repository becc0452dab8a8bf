package torn.omea.framework.core;

/**
 * Stand-in for the maker's Omea framework: names one object of a context.
 */
public class OmeaObjectId {

    private final String name;

    public OmeaObjectId(String name) {
        this.name = name;
    }

    public boolean equals(Object o) {
        return o instanceof OmeaObjectId && name.equals(((OmeaObjectId) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }

}
