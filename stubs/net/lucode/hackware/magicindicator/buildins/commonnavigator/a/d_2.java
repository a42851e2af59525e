package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

/** Stand-in for the MagicIndicator library's tab title view: told when its tab is selected or not. */
public interface d_2 {
    /** Its tab (index of total) is selected. */
    void a(int index, int totalCount);

    /** Its tab (index of total) is no longer selected. */
    void b(int index, int totalCount);
}
