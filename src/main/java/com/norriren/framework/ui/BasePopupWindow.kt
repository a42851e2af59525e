package com.norriren.framework.ui

import android.view.View
import android.widget.PopupWindow

/** The app's popup window: a PopupWindow that shows the given content view. */
open class BasePopupWindow(contentView: View?, width: Int, height: Int, focusable: Boolean) :
    PopupWindow(contentView, width, height, focusable)
