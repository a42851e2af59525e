/*
 * Supplies the mail thread list's pull-to-refresh header for SmartRefreshLayout: a loading image
 * that turns with drag distance, spins while refreshing, then gives way to a fading tip. The
 * layout calls onStateChanged, onMoving, onStartAnimator and onFinish in turn. setNoMoreData must
 * be set before onFinish to pick the success message.
 */
package com.ss.android.lark.mail.impl.home.threadlist.refresh_header

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.utils.AvatarColorHelper
import com.ss.android.lark.utils.UIHelper
import kotlinx.android.synthetic.main.mail_home_refresh_header_layout.view.*

class MailRefreshHeader : RefreshHeader {

    // Inflated on first access with no parent; getView and every callback share this one view.
    private val rootView by lazy {
        UIHelper.inflate(R.layout.mail_home_refresh_header_layout, null) as RelativeLayout
    }

    // Kept so onFinish can stop the spin.
    private var loadingAnimator: ObjectAnimator? = null

    private var noMoreData = false

    fun setNoMoreData(noMoreData: Boolean) {
        this.noMoreData = noMoreData
    }

    override fun onInitialized(kernel: RefreshKernel, extendHeight: Int, headerHeight: Int) {
        rootView.mLoadingImg.setColorFilter(AvatarColorHelper.getColor(R.color.primary_content_default))
    }

    override fun getView(): View {
        return rootView
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        // Starts from the current angle, so the spin carries on from the drag rotation without a
        // jump.
        val animator = ObjectAnimator.ofFloat(rootView.mLoadingImg, "rotation", rootView.mLoadingImg.rotation, rootView.mLoadingImg.rotation + 360f)
        animator.duration = 500
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()
        // Any earlier animator is cancelled after the new one starts, leaving only this one
        // referenced for onFinish to stop.
        loadingAnimator?.cancel()
        loadingAnimator = animator
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (!isDragging) return
        // Five degrees per pixel of drag, e.g. offset 36 gives 180 degrees. Movement while not
        // dragging is ignored, so it does not overwrite the spin.
        rootView.mLoadingImg.rotation = offset.toFloat() * 5
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {}

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        rootView.mLoadingImg.rotation = 0f
        rootView.mLoadingImg.visibility = View.INVISIBLE
        loadingAnimator?.cancel()
        rootView.mTipsText.visibility = View.VISIBLE
        // Starts transparent and fades in over 300 ms below.
        rootView.mTipsText.alpha = 0f
        rootView.mTipsText.visibility = View.VISIBLE


        if (success) {
            if (noMoreData) {
                rootView.mTipsText.setText(R.string.Mail_Refresh_NoMoreMessage)
            } else {
                // A success with more data shows an empty tip.
                rootView.mTipsText.text = ""
            }

        } else {
            rootView.mTipsText.setText(R.string.Mail_Refresh_ServerError)
        }
        rootView.mTipsText.animate().alpha(1f).setDuration(300).start()


        // Keeps the header open 1200 ms so the tip can be read.
        return 1200
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                // A new pull brings back the loading image and hides the last tip.
                rootView.mLoadingImg.visibility = View.VISIBLE
                rootView.mTipsText.visibility = View.INVISIBLE
            }
            RefreshState.ReleaseToRefresh -> {

            }
            else -> {}
        }
    }
}
