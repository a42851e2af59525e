package net.lucode.hackware.magicindicator;

import java.util.List;

/** Stand-in for the MagicIndicator library's position helper. */
public final class a_2 {
    private a_2() {
    }

    /**
     * The position data at the index; past either end, the nearest one moved by whole tab widths,
     * as a page scrolled beyond the last tab would be.
     */
    public static net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2 a(
            List<net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2> list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2 edge = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int steps = index < 0 ? index : index - list.size() + 1;
        int width = edge.c - edge.a;
        net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2 data = new net.lucode.hackware.magicindicator.buildins.commonnavigator.b.a_2();
        data.a = edge.a + steps * width;
        data.c = edge.c + steps * width;
        data.e = edge.e + steps * width;
        data.g = edge.g + steps * width;
        return data;
    }
}
