/*
 * The window insets listener passes the IME's bottom inset to onImeHeight, which records the IME
 * state and moves the area's height unless a panel shows. showPanel and hidePanel also move it, so
 * all three meet in changeHeight, which tells the PanelWrapper listeners either at once or as an
 * animation. lastImeHeight keeps the last non-zero IME height so that a panel opens at the size
 * the IME had. Each owner's state observer hears only when the IME crosses between zero and
 * non-zero height, and when a panel shows or hides.
 */
package com.ss.android.lark.keyboard.keyboard2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The IME and panel area of a keyboard: shows one panel at a time (in place of the IME), and
 * follows the system IME's height through the window insets. Heights change animated when
 * animation is enabled.
 */
class ImeWrapperView(context: Context) : PanelWrapper(context) {
    companion object {
        /**
         * The panel height used before any IME height has been seen; at density 3.0 this gives 780
         * px.
         */
        private const val DEFAULT_PANEL_HEIGHT_DP = 260
    }

    private val panelContainer = ImePanelContainer(context, this)
    private val observers = LinkedHashMap<Any, IImeWrapper.StateObserver>()
    private var animationEnabled = false
    private var animating = false
    private var currentImeHeight = 0
    /**
     * This is kept after the IME hides, so a panel shown later still takes the IME's size.
     */
    private var lastImeHeight = 0
    /**
     * The height last reported to listeners, which is where the next animation starts.
     */
    private var currentHeight = 0

    override var imeState: IImeWrapper.State = IImeWrapper.State.Hide
        private set

    override var panelState: IImeWrapper.State = IImeWrapper.State.Hide
        private set

    override fun getImeHeight(): Int = currentImeHeight

    val animDuration: Long = 250L

    val animInterpolator: Interpolator = DecelerateInterpolator()

    init {
        panelContainer.visibility = View.GONE
        addView(panelContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The insets are returned unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            onImeHeight(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
    }

    override fun getPanel(): View = panelContainer

    override fun isAnimating(): Boolean = animating

    val isAnimationEnabled: Boolean
        get() = animationEnabled

    override fun setAnimationEnable(enable: Boolean) {
        animationEnabled = enable
    }

    override fun isImeShowing(): Boolean = imeState == IImeWrapper.State.Show

    override fun isImeVisible(): Boolean = currentImeHeight > 0

    override fun isPanelVisible(): Boolean = panelContainer.visibility == View.VISIBLE

    override fun getStateObserver(owner: Any): IImeWrapper.StateObserver = observers.getOrPut(owner) { IImeWrapper.StateObserver() }

    /** Shows the view as the panel, in place of the IME, at the IME's last height (or a default). */
    fun showPanel(view: View) {
        panelContainer.removeAllViews()
        panelContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // For example, with lastImeHeight 0 and density 2.0, the panel gets 260 × 2.0 = 520 px.
        val height = if (lastImeHeight > 0) lastImeHeight else (DEFAULT_PANEL_HEIGHT_DP * resources.displayMetrics.density).toInt()
        panelContainer.setExpectHeight(height)
        panelContainer.visibility = View.VISIBLE
        panelState = IImeWrapper.State.Show
        changeHeight(height)
        observers.values.toList().forEach { it.notifyPanelShow() }
    }

    fun hidePanel() {
        // Without this return, a call with no panel showing would report the height again and
        // notify observers.
        if (!isPanelVisible()) return
        panelContainer.visibility = View.GONE
        panelContainer.removeAllViews()
        panelState = IImeWrapper.State.Hide
        // The area drops back to the IME's current height, which is 0 when the IME is hidden.
        changeHeight(currentImeHeight)
        observers.values.toList().forEach { it.notifyPanelHide() }
    }

    /** The system IME now takes this height (0 when hidden). */
    fun onImeHeight(height: Int) {
        // Repeated inset passes with the same height are ignored, so observers are not told twice.
        if (height == currentImeHeight) return
        val wasShowing = currentImeHeight > 0
        currentImeHeight = height
        if (height > 0) lastImeHeight = height
        imeState = if (height > 0) IImeWrapper.State.Show else IImeWrapper.State.Hide
        // While a panel shows it keeps its own height; the IME's height only takes over after
        // hidePanel.
        if (!isPanelVisible()) changeHeight(height)
        // Observers hear only edges: a change from 0 to 800 notifies show, while 800 to 900
        // notifies nothing.
        if (height > 0 && !wasShowing) observers.values.toList().forEach { it.notifyImeShow() }
        if (height == 0 && wasShowing) observers.values.toList().forEach { it.notifyImeHide() }
    }

    private fun changeHeight(height: Int) {
        val start = currentHeight
        currentHeight = height
        // Equal start and end heights skip the animation and are reported at once.
        if (animationEnabled && start != height) {
            animating = true
            notifyHeightAnimation(start, height, animDuration, animInterpolator)
            // The flag is cleared by a delayed post after animDuration, not by the listeners'
            // animation ending.
            postDelayed({ animating = false }, animDuration)
        } else {
            notifyHeightChanged(height)
        }
    }
}
