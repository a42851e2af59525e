/*
 * Receives app links for the assistant action path and does the work off the calling path: handle
 * wraps each link in a MyAiActionRunnable and posts it to this handler's TaskDispatcher. The
 * runnable reads the raw_data query parameter and turns it into an action entity with
 * actionParser. It then checks the entity with MyAiActionChecker and hands it to actionExecutor.
 * Any failed step logs and stops. Each overridden or companion method first asks PatchProxy and
 * returns its result whenever it reports isSupported.
 */
package com.ss.android.vc.applink.myai

import android.content.Context
import android.net.Uri
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.applink.AppLinkHandler
import com.ss.android.vc.common.log.VCLogHelper
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.entity.response.VcMyAIActionDataEntity
import com.ss.android.vc.meeting.module.myai.MyAiActionChecker
import com.ss.android.vc.meeting.module.myai.MyAiActionDispatch
import com.ss.android.vc.meeting.module.myai.MyAiActionParser
import com.ss.android.vc.meeting.module.transcribe.status.TaskDispatcher

class MyAiActionAppLinkHandler(context: Context) : AppLinkHandler(context) {
    val actionParser: MyAiActionParser = MyAiActionParser()
    val actionExecutor: MyAiActionDispatch = MyAiActionDispatch()

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        private const val ACTION_PATH = "/client/vc/myai/action"
        @JvmStatic
        fun getActionPath(): String {
            // Without a supported patch result, the constant path is returned.
            val result = PatchProxy.proxy(emptyArray<Any>(), null, patchRedirect, true, 359704)
            return if (result.isSupported) {
                result.result as String
            } else ACTION_PATH
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun isAvailable(): Boolean {
        return true
    }

    override fun handle(context: Context?, link: AppLink?): Boolean {
        val result = PatchProxy.proxy(arrayOf(context, link), this, patchRedirect, false, 359703)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns true whether or not a runnable was posted, so a null link is reported as handled
        // with no work done.
        if (link != null) {
            dispatcher.post(MyAiActionRunnable(link, this))
        }
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    override fun shouldHandle(context: Context?, link: AppLink?): Boolean {
        return true
    }

    /**
     * Every handle call on this instance posts to this one dispatcher. Each runnable keeps a
     * reference back to the handler so it can reach actionParser and actionExecutor.
     */
    private val dispatcher: TaskDispatcher = TaskDispatcher()

    class MyAiActionRunnable internal constructor(private val link: AppLink, private val outer: MyAiActionAppLinkHandler) : Runnable {
        override fun run() {
            if (PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 359702).isSupported) return
            val uri = Uri.parse(link.getUrl())
            // This is null when the parameter is absent. For a link ending in ?raw_data=abc it
            // yields abc.
            val rawData = uri.getQueryParameter("raw_data")
            if (rawData == null || rawData.isEmpty()) {
                VCLogHelper.logInfoFiltered("VcMyAi_VcMyAiActionHandler", "[handle]", "rawData is empty, return")
                return
            }
            val vcMyAiActionData: VcMyAIActionDataEntity? = outer.actionParser.parse(rawData)
            if (vcMyAiActionData == null) {
                VCLogHelper.logInfoFiltered("VcMyAi_VcMyAiActionHandler", "[handle]",
                    "vcMyAiActionData is null, return")
                return
            }
            // A failed pre-check is the only failure the user sees, as a toast; the earlier
            // returns only log.
            if (!MyAiActionChecker.preCheck(vcMyAiActionData)) {
                VCLogHelper.logInfoFiltered("VcMyAi_VcMyAiActionHandler", "[handle]",
                    "meeting preCheck failed, return")
                ToastUtils.show(R.string.View_M_CantDoNotinMeeting_Desc)
                return
            }
            outer.actionExecutor.dispatch(vcMyAiActionData)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
