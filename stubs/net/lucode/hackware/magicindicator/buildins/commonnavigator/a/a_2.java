package net.lucode.hackware.magicindicator.buildins.commonnavigator.a;

import android.content.Context;

/** Stand-in for the MagicIndicator library's navigator adapter: the tab titles and the indicator. */
public abstract class a_2 {
    public abstract int getCount();

    /** The title view of the tab at the index. */
    public abstract d_2 a(Context context, int index);

    /** The indicator under the selected title. */
    public abstract c_2 a(Context context);
}
