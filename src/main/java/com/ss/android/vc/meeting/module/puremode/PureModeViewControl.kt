/*
 * Owns the pure-mode button and its toggle flag. When the presenter is created, it binds a
 * single-click listener to the button found in the container. Each accepted click flips pureMode,
 * calls enter or exit on the view dependency and tracks a click event. Clicks are ignored while
 * the dependency reports the mode as unavailable.
 */
package com.ss.android.vc.meeting.module.puremode

import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.widget.listener.OnSingleClickListener
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.control.BaseContentPresenter

/*

* 清屏按钮View
*/

class PureModeViewControl(
    group: ViewGroup?,
    meetingViewHost: MeetingViewHost
) : BaseContentPresenter<PureModeViewContract.PureModeViewDependency>(group, meetingViewHost) {

    /**
     * Stays null until onPresenterCreate binds it, and remains null if the container lacks that
     * view id.
     */
    private var pureModeButton: View? = null

    @JvmField
    var pureMode = false

    private fun bindPureModeButton() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385599).isSupported) {
            return
        }
        pureModeButton = container?.findViewById(R.id.container_pure_mode)
        pureModeButton?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 385597).isSupported) {
                    return
                }
                // A null dependency or unavailable mode falls to the "host, return" branch and
                // leaves the flag unchanged.
                if (viewDependency?.isInPureMode() == true) {
                    VCLogHelper.logInfoFiltered(TAG, "[onClick]", "pureMode from $pureMode to ${!pureMode}")
                    // The flag flips before dispatch, e.g. false becomes true, then enterPureMode
                    // runs and "enter_clear_mode" is tracked.
                    pureMode = !pureMode
                    if (pureMode) {
                        viewDependency?.enterPureMode()
                        viewDependency?.getEventRepo()?.clickEvent?.trackClick("enter_clear_mode", null)
                    } else {
                        viewDependency?.exitPureMode()
                        viewDependency?.getEventRepo()?.clickEvent?.trackClick("exit_clear_mode", null)
                    }
                } else {
                    VCLogHelper.logInfoFiltered(TAG, "[onClick]", "host, return")
                }
            }

        })
    }

    override fun onPresenterCreate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385598).isSupported) {
            return
        }
        bindPureModeButton()
    }

    /**
     * 清屏模式，已开启返回true
     */
    fun isPureMode(): Boolean {
        return pureMode
    }

    companion object {
        private const val TAG = "PureModeViewControl"

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
