/*
 * Shows a loading panel that switches between a playing loading animation and an empty-state retry
 * prompt, tagged with a retry token. The owner calls updateState with a token and a fetch state:
 * LOADING plays the animation, TIMEOUT stops it and shows the prompt, and any other state only
 * stops the animation. Tapping the prompt's primary button passes the stored token to the retry
 * delegate and then goes back to loading.
 */
package com.bytedance.ee.bear.bitable.card.view.loading

import android.view.View
import android.widget.LinearLayout
import com.bytedance.ee.bear.bitable.card.view.table.CardTableBase
import com.bytedance.ee.bear.bitable.card.viewmodel.fetch.async.AsyncFetchResult
import com.bytedance.ee.bear.facade.common.widget.BearLottieView
import com.bytedance.ee.bear.widgets.universedesign.SpaceEmptyState
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

class LoadingPageView(private val root: View, val retryDelegate: LoadingRetryDelegate) : CardTableBase() {

    override fun getRootView(): View {
        return root
    }

    /** 当前请求的id, 用于匹配retry */
    private var retryToken: Int = 0
    /** 当前的状态回调 */
    private var stateCallback: (() -> Unit)? = null

    init {
        val emptyView = root.findViewById<SpaceEmptyState>(R.id.emptyView)!!
        emptyView.setDesc(UIHelper.mustacheFormat(
            R.string.Bitable_SingleOption_ReloadTimeoutRetry,
            "retry",
            UIHelper.getString(R.string.Bitable_Common_ButtonRetry)
        ))
        // The listener reads retryToken when it is tapped, not when it is registered, so it sends
        // whatever token the latest updateState stored.
        emptyView.setPrimaryClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    retryDelegate.onRetry(retryToken)
                    showLoading()
                }
            }
        )
    }

    /**
     * 显示错误提示
     */
    private fun showEmptyState() {
        root.findViewById<BearLottieView>(R.id.loadingIcon)!!.cancelAnimation()
        root.findViewById<LinearLayout>(R.id.loadingLayout)!!.visibility = View.GONE
        root.findViewById<SpaceEmptyState>(R.id.emptyView)!!.visibility = View.VISIBLE
    }

    /**
     * 获取当前配置的 retryToken
     */
    fun getRetryToken(): Int = retryToken

    /**
     * 更新状态
     */
    fun updateState(retryToken: Int, state: AsyncFetchResult.EResultState) {
        // The token is stored before the state switch, so a later retry tap reports this request's
        // token whatever the state is.
        this.retryToken = retryToken
        when (state) {
            AsyncFetchResult.EResultState.LOADING -> showLoading()
            AsyncFetchResult.EResultState.TIMEOUT -> showEmptyState()
            else -> {
                // Other states stop the animation but change no visibility, so whichever panel was
                // last shown stays visible.
                root.findViewById<BearLottieView>(R.id.loadingIcon)!!.cancelAnimation()
            }
        }
    }

    /**
     * 配置一个状态回调
     */
    fun setStateCallback(callback: () -> Unit) {
        stateCallback = callback
    }

    /**
     * 显示加载状态
     */
    fun showLoading() {
        root.findViewById<LinearLayout>(R.id.loadingLayout)!!.visibility = View.VISIBLE
        root.findViewById<SpaceEmptyState>(R.id.emptyView)!!.visibility = View.GONE
        root.findViewById<BearLottieView>(R.id.loadingIcon)!!.playAnimation()
    }
}
