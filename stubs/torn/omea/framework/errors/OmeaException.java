package torn.omea.framework.errors;

/**
 * Stand-in for the maker's Omea framework: a failure of the server or its objects.
 */
public class OmeaException extends Exception {

    public OmeaException(String message) {
        super(message);
    }

}
