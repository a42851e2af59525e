package net.lucode.hackware.magicindicator.buildins.commonnavigator.b;

/**
 * Stand-in for the MagicIndicator library's position data (the library is not served by a
 * registry): where a tab title sits in its row; e and g are the left and right of its text.
 */
public class a_2 {
    /** Left and right of the whole title. */
    public int a;
    public int c;
    /** Left and right of the title's text. */
    public int e;
    public int g;
}
