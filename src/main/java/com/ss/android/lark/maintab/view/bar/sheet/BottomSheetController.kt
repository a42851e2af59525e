package com.ss.android.lark.maintab.view.bar.sheet

import android.view.View

/**
 * The navigation panel as a bottom sheet: collapsed it hides behind the bottom bar (its peek is
 * the bar's height), expanded it shows above the page with the shadow behind it. The sheet starts
 * collapsed.
 */
class BottomSheetController(
    private val sheetProvider: () -> View,
    private val contentWrapper: (Any?) -> SheetContentView?,
    private val shadowBehavior: ShadowSheetBehavior,
    private val callback: SheetCallbacks.BottomSheetCallbackAdapter
) {
    private var state = STATE_COLLAPSED
    private var peekHeight = 0
    private var contentProvider: (() -> View)? = null
    /** The content last shown in the sheet by [showContent]. */
    var shownContent: View? = null
        private set

    fun getState(): Int = state

    fun setPeekHeight(peekHeight: Int) {
        this.peekHeight = peekHeight
    }

    fun getPeekHeight(): Int = peekHeight

    fun setState(newState: Int) {
        val sheet = sheetProvider()
        val changed = newState != state
        state = newState
        place(sheet)
        if (!changed) {
            return
        }
        shadowBehavior.onStateChanged(newState)
        when (newState) {
            STATE_EXPANDED -> callback.onExpanded(sheet)
            STATE_COLLAPSED -> callback.onCollapsed(sheet)
            STATE_HIDDEN -> callback.onHidden(sheet)
        }
    }

    private fun place(sheet: View) {
        when (state) {
            STATE_EXPANDED -> sheet.translationY = 0f
            else -> {
                if (sheet.height == 0) {
                    sheet.post { if (state != STATE_EXPANDED) sheet.translationY = sheet.height.toFloat() }
                }
                sheet.translationY = sheet.height.toFloat()
            }
        }
    }

    /** The sheet's content for a page [target]; null when the page gives none. */
    fun contentOf(target: Any?): SheetContentView? = contentWrapper(target)

    fun setContentProvider(provider: () -> View) {
        contentProvider = provider
    }

    /** Shows the provided content on top of the sheet. */
    fun showContent() {
        val content = contentProvider?.invoke() ?: return
        shownContent = content
        content.visibility = View.VISIBLE
        content.bringToFront()
    }

    companion object {
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
    }
}
