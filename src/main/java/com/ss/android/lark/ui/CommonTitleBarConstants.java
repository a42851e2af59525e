package com.ss.android.lark.ui;

import com.ss.android.lark.jxlh.R;

/**
 * The usual left-side contents of a CommonTitleBar.
 */
public class CommonTitleBarConstants {
    /** The "Cancel" text (a string resource). */
    public static final int TEXT_CANCEL = R.string.title_bar_cancel;
    /** The back arrow (a drawable resource). */
    public static final int ICON_BACK = R.drawable.title_bar_icon_back;
    /** The close cross (a drawable resource). */
    public static final int ICON_CLOSE = R.drawable.title_bar_icon_close;
}
