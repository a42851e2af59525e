package dagger.hilt.dwarf.spi;

/**
 * Stand-in for the entry point of the maker's "dwarf" extension to Hilt (its own library): a
 * component that implements it hands out its dependency locator through de().
 */
public interface b_2 {
    Locator de();

    /** Finds the instance that the component binds for a type. */
    interface Locator {
        <T> T a(Class<T> type);
    }
}
