package torn.util;

/**
 * Stand-in for the maker's torn.util library: something that releases what it holds.
 */
public interface Disposable {

    void dispose();

}
