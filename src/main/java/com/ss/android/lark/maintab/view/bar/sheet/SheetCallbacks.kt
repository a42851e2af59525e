package com.ss.android.lark.maintab.view.bar.sheet

import android.view.View

/** The callbacks of the navigation's bottom sheet. */
object SheetCallbacks {
    /** Told when the sheet collapses, expands, slides or hides; each does nothing by default. */
    open class BottomSheetCallbackAdapter {
        open fun onCollapsed(bottomSheet: View) {}

        open fun onExpanded(bottomSheet: View) {}

        open fun onSlide(bottomSheet: View, slideOffset: Float) {}

        open fun onHidden(bottomSheet: View) {}
    }
}
