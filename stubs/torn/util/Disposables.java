package torn.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's torn.util library: disposes the added items together.
 */
public class Disposables {

    private final List<Disposable> disposables = new ArrayList<Disposable>();

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Disposes each added item once and forgets them.
     */
    public void disposeAll() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

}
