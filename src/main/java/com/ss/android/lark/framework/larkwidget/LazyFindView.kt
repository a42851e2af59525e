/*
 * Looks up the view by id in the widget's content view on each invoke.
 */
package com.ss.android.lark.framework.larkwidget

import android.view.View

class LazyFindView(
    private val widget: Widget,
    private val id: Int
) : () -> View {

    override fun invoke(): View {
        return widget.findViewById(id)
    }
}
