/*
 * Shows a card's fields in a full-screen panel that slides up from the bottom of the screen and
 * slides back down before it tears itself down. The constructor registers the view as a card
 * observer and inflates the layout. It also wires the RecyclerView to a StageFieldAdapter built
 * from the same view model, delegate and presenter, and most StageView calls just forward to that
 * adapter. Showing and hiding both go through animateVisibility, whose current AnimatorSet is
 * shared state. A hide that arrives while a set is running is chained to that set's end, and the
 * end of a hide animation calls dismiss2. A lazily found Lottie view plays a success animation and
 * raises the view model's guard flag while it runs.
 */
package com.bytedance.ee.bear.bitable.card.view.stage

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieListener
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.bitable.card.view.CardDelegate
import com.bytedance.ee.bear.bitable.card.view.record.RecordViewHelper
import com.bytedance.ee.bear.bitable.card.viewmodel.CardViewModel
import com.bytedance.ee.bear.facade.common.CardObserver
import com.bytedance.ee.bear.facade.common.widget.BearLottieView
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.bear.widgets.BaseTitleBar
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.ui.animation.AnimatorEndAdapter
import com.ss.android.lark.edit.keyboard.utils.KeyboardUtils
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R

class StageFieldView(
    context: Context,
    val cardViewModel: CardViewModel,
    private val cardDelegate: CardDelegate,
    private val presenter: StagePresenter
) : FrameLayout(context), StageView, CardObserver {

    /**
     * A fresh set is built for every show and hide. While it runs, animateVisibility returns at once,
     * so a second request is dropped, not queued.
     */
    private var animatorSet = AnimatorSet()

    /**
     * Built on the first call to playSuccessAnimation, so the view lookup and the listener setup
     * happen only once.
     */
    private val lottieSuccess by lazy(LottieSuccessFactory(this))

    val adapter: StageFieldAdapter

    private val container: View

    private val recyclerView: RecyclerView

    init {
        cardDelegate.addCardObserver(this)
        inflate(LayoutInflater.from(context), R.layout.bitable_stage_field_layout, this)
        container = findViewById(R.id.container)
        // mutate() gives this view its own copy of the drawable state, so later changes to that
        // state do not reach other views that share the same drawable.
        container.background.mutate()
        val titleBar = findViewById<BaseTitleBar>(R.id.title_bar)
        titleBar.setLeftClickListener(TitleBarClickListener(this))
        val rv = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView = rv
        RecordViewHelper.setupRecyclerView(context, rv)
        rv.addItemDecoration(StageItemDecoration())
        adapter = StageFieldAdapter(cardViewModel, cardDelegate, presenter, rv)
        adapter.setHasStableIds(true)
        rv.adapter = adapter
        // The scroll listener hides the keyboard on vertical scrolls whenever no cell is being
        // edited.
        rv.addOnScrollListener(ScrollListener(this, context))
    }

    override fun clearSelection() {
        adapter.clearSelection()
    }

    override fun focusView(view: View?) {
        // With a null view, focus falls back to the list itself.
        adapter.focusView(view ?: recyclerView)
    }

    override fun showToast(text: CharSequence) {
        Toast.showText(context, text)
    }

    /**
     * Translation runs from the full display height to zero, not from this view's height. With a
     * 2400 px screen, a show moves translationY from 2400 to 0 and alpha from 0 to 1 over 300 ms,
     * and a hide reverses both. The values given to ofFloat below are always replaced by the
     * setFloatValues branch.
     */
    fun animateVisibility(show: Boolean) {
        if (animatorSet.isRunning) return
        animatorSet = AnimatorSet()
        animatorSet.duration = 300
        val height = Resources.getSystem().displayMetrics.heightPixels.toFloat()
        val translateAnimator = ObjectAnimator.ofFloat(
            container, "translationY",
            height, 0f
        )
        val alphaAnimator = ObjectAnimator.ofFloat(
            container, "alpha",
            0f, 1f
        )
        if (show) {
            translateAnimator.setFloatValues(height, 0f)
            alphaAnimator.setFloatValues(0f, 1f)
        } else {
            translateAnimator.setFloatValues(0f, height)
            alphaAnimator.setFloatValues(1f, 0f)
        }
        animatorSet.playTogether(
            translateAnimator,
            alphaAnimator
        )
        // Only a hide animation reaches dismiss2 when it ends; the end of a show does nothing.
        animatorSet.addListener(DismissAnimatorListener(show, this))
        animatorSet.start()
    }

    override fun resetEditState() {
        adapter.resetEditState()
    }

    override fun show() {
        animateVisibility(true)
    }

    override fun hide() {
        // A hide that arrives during a running animation would be dropped by the guard in
        // animateVisibility, so it is deferred and starts once the current set ends.
        if (animatorSet.isRunning) {
            animatorSet.addListener(AnimatorEndListener(this))
        } else {
            animateVisibility(false)
        }
    }

    override fun playSuccessAnimation() {
        // A true value for this setting key turns the success animation off.
        if (!AppSettings.getInstance().getBoolean("ccm.bitable.field.stage_done_anime_disable")) {
            lottieSuccess.visibility = View.VISIBLE
            lottieSuccess.playAnimation()
        }
    }

    /**
     * Ends the panel: hides the keyboard, stops card updates by removing the observer, then lets
     * the presenter react to the dismissal.
     */
    fun dismiss2() {
        Logger.info(TAG, "dismiss()...")
        hideKeyboard()
        cardDelegate.removeCardObserver(this)
        presenter.onDismissed()
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(context)
    }

    /**
     * Consumes the back press and starts the hide animation. The title bar's left button goes
     * through this same path.
     */
    override fun onBackPressed(): Boolean {
        animateVisibility(false)
        return true
    }

    companion object {

        /**
         * Inflates the layout and attaches it to root, then reports the start time, layout and
         * result to InflateTracer.
         */
        fun inflate(inflater: LayoutInflater, layout: Int, root: ViewGroup): View {
            val start = System.currentTimeMillis()
            val view = inflater.inflate(layout, root)
            InflateTracer.onInflate(start, layout, view, inflater)
            return view
        }

        private const val TAG = "StageFieldView"
    }

    private class AnimatorEndListener(private val owner: StageFieldView) : AnimatorEndAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            // Removes itself first, so the finished set no longer holds this one-shot listener;
            // the new set built by animateVisibility gets its own listeners.
            animation.removeListener(this)
            owner.animateVisibility(false)
        }
    }

    private class DismissAnimatorListener(
        private val isShowing: Boolean,
        private val owner: StageFieldView
    ) : AnimatorEndAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            if (isShowing) return
            owner.dismiss2()
        }
    }

    private class TitleBarClickListener(private val owner: StageFieldView) : View.OnClickListener {

        override fun onClick(v: View?) {
            owner.onBackPressed()
        }
    }

    private class ScrollListener(
        private val owner: StageFieldView,
        private val context: Context
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Scrolls with no vertical movement are ignored.
            if (dy == 0) return
            if (null == owner.adapter.getEditingCell()) {
                Logger.debug(TAG, "no cell is in edit mode")
                KeyboardUtils.hideKeyboard(context)
            }
        }
    }

    private class LottieSuccessFactory(private val owner: StageFieldView) :
        () -> BearLottieView {

        override fun invoke(): BearLottieView {
            return owner.findViewById<BearLottieView>(R.id.lottieSuccess)
                .apply {
                    setFailureListener(ErrorLogListener)
                    // Loads the stage_done.json Lottie asset.
                    setAnimation("stage_done.json")
                    addAnimatorListener(GuardAnimatorListener(owner))
                }
        }
    }

    private class GuardAnimatorListener(private val owner: StageFieldView) : Animator.AnimatorListener {

        /**
         * Raises the view model's guard while the success animation plays. It is cleared on both
         * end and cancel, so an interrupted animation does not leave the guard set.
         */
        override fun onAnimationStart(animation: Animator) {
            owner.cardViewModel.notifyViewGuardChanged(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            owner.cardViewModel.notifyViewGuardChanged(false)
        }

        override fun onAnimationCancel(animation: Animator) {
            owner.cardViewModel.notifyViewGuardChanged(false)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    }

    private object ErrorLogListener : LottieListener<Throwable> {

        /**
         * Lottie reports failures to load or play the animation here, and they are only logged.
         */
        override fun onResult(result: Throwable) {
            logError(result)
        }

        private fun logError(cause: Throwable) {
            Logger.error(TAG, cause)
        }
    }
}
