package dagger.hilt.android.dwarf;

/**
 * Stand-in for the maker's "dwarf" component holder (its own library): u_() returns the
 * component that serves the holder's scope.
 */
public interface a_2 {
    Object u_();
}
