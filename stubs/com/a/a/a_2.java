package com.a.a;

/**
 * Stand-in for a skeleton-screen library (not served by a registry): a skeleton shown over a
 * list while its first data loads.
 */
public interface a_2 {
    /** Shows the skeleton again. */
    void a();

    /** Hides the skeleton: the list gets its own adapter back. */
    void b();
}
