package com.ss.android.lark.keyboard.keyboard2

/**
 * The area below a keyboard that shows the system IME or one of the keyboard's panels: their
 * states, the IME's height, and observers of their showing and hiding.
 */
interface IImeWrapper : CalendarPushFlows {
    companion object : CalendarPushFlows.ElementKey<IImeWrapper>

    /** Where the IME or a panel is: hidden, showing up, shown, going away. */
    enum class State {
        Hide, Enter, Show, Exit
    }

    /** Actions run when the IME shows, hides or goes away, once or each time. */
    interface KeyActionQueue {
        fun clearAll()
        fun postOnce(action: () -> Unit)
        fun postCancel(action: () -> Unit)
        fun postShow(action: () -> Unit)
        fun postDestroy(action: () -> Unit)
        fun postHide(action: () -> Unit)
        fun postHideOnce(action: () -> Unit)
        fun postDestroyOnce(action: () -> Unit)
    }

    /** One owner's callbacks of the IME and panels showing and hiding. */
    class StateObserver {
        private val imeShow = ArrayList<() -> Unit>()
        private val imeHide = ArrayList<() -> Unit>()
        private val panelShow = ArrayList<() -> Unit>()
        private val panelHide = ArrayList<() -> Unit>()

        fun onImeShow(action: () -> Unit) { imeShow.add(action) }
        fun onImeHide(action: () -> Unit) { imeHide.add(action) }
        fun onPanelShow(action: () -> Unit) { panelShow.add(action) }
        fun onPanelHide(action: () -> Unit) { panelHide.add(action) }

        fun clear() {
            imeShow.clear()
            imeHide.clear()
            panelShow.clear()
            panelHide.clear()
        }

        fun notifyImeShow() = imeShow.toList().forEach { it() }
        fun notifyImeHide() = imeHide.toList().forEach { it() }
        fun notifyPanelShow() = panelShow.toList().forEach { it() }
        fun notifyPanelHide() = panelHide.toList().forEach { it() }
    }

    /** An owner's callbacks of the IME showing and hiding. */
    class ImeWidget(private val observer: StateObserver) {
        fun onShow(action: () -> Unit) = observer.onImeShow(action)

        fun onHide(action: () -> Unit) = observer.onImeHide(action)
    }

    /** The owner's callbacks of the IME showing and hiding (kept with its state observer). */
    fun register(owner: Any): ImeWidget = ImeWidget(getStateObserver(owner))

    val imeState: State

    val panelState: State

    /** The height of the system IME while it shows; 0 otherwise. */
    fun getImeHeight(): Int

    fun isImeShowing(): Boolean

    fun isImeVisible(): Boolean

    fun isPanelVisible(): Boolean

    fun getStateObserver(owner: Any): StateObserver

    fun setAnimationEnable(enable: Boolean)
}
