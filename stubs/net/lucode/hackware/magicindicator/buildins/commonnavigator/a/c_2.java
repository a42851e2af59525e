package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2;

/** Stand-in for the MagicIndicator library's pager indicator: drawn under the selected tab title. */
public interface c_2 {
    /** The page scrolled: position, offset to the next page (0..1) and that offset in pixels. */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** Where the tab titles sit, once laid out. */
    void a(List<a_2> positionDataList);
}
