package dagger.hilt.dwarf.a;

/**
 * Stand-in for the maker's "dwarf" scope callback (its own library): e() when the scope that
 * holds the object starts, f() when it ends.
 */
public interface a_2 {
    void e();

    void f();
}
