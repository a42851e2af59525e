/*
 * Click listener that keeps the scale-on-press behavior of ScaleClickListener and, on a click,
 * calls openDing on the ding controller dependency taken from the FeedCommonDependencies
 * singleton.
 */
package com.ss.android.lark.feed.app.refactor

import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.feed.common.FeedCommonDependencies
import com.ss.android.lark.widget.listener.ScaleClickListener

class ClickScaleListener internal constructor() : ScaleClickListener(1.1f) {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(89331)
        }
    }

    /**
     * When PatchProxy reports the call as supported, the method returns before openDing, so a
     * handled click opens nothing.
     */
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 186160).isSupported) {
            return
        }
        FeedCommonDependencies.getInstance().dingControllerDependency.openDing()
    }
}
