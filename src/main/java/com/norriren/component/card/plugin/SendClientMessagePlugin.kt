/*
 * Handles the card event universalCardSendClientMessage, which forwards a card's client message to
 * the listeners of a named channel on CardActionEventBus. sendClientMessage runs a fixed chain of
 * checks: platform support, minimum app version, expiry, then whether a handler exists. The first
 * check that fails shows a toast, reports an error and answers with an empty response. Passing
 * every check dispatches the request value as a JSONObject and reports success with the elapsed
 * time. The three report methods all read the same CardShareData from the Lynx bridge context's
 * bizExtra, and they are open, as is the entry point, so subclasses can replace them.
 */
package com.norriren.component.card.plugin

import android.content.Context
import android.text.TextUtils
import com.bytedance.ee.lark.infra.foundation.utils.AppInfoUtils
import com.norriren.component.card.CardEnvironment
import com.norriren.component.card.action.client.CardActionEventBus
import com.norriren.component.card.cardcontainer.CardShareData
import com.norriren.component.card.plugin.model.UniversalCardSendClientMessagePluginModel.UniversalCardSendClientMessageRequestModel
import com.norriren.component.card.plugin.model.UniversalCardSendClientMessagePluginModel.UniversalCardSendClientMessageResponseModel
import com.norriren.component.card.statistics.CardActionReporter
import com.norriren.component.card.statistics.CardStatisticsUtil
import com.norriren.component.openplatform.plugins.utils.ThreadUtils
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.apiplugin.LKEvent
import com.norriren.framework.apiplugin.annotation.LKPluginFunction
import com.norriren.framework.apiplugin.callback.ApiCallback
import com.norriren.framework.utils.ApplicationHolder
import com.norriren.framework.utils.ICUUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import com.ss.android.lark.openplatform.openapi.api.plugin.OPPlugin
import com.ss.android.lark.utils.UIHelper
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 client_message 类型的卡片事件处理
 */
open class SendClientMessagePlugin : OPPlugin() {

    /**
     * 统计点击行为
     * @param lkEvent
     */
    open fun reportActionClick(lkEvent: LKEvent?,tag:String?) {


        // Reporting is skipped entirely when the event is null or its API context is not a Lynx
        // bridge context; reportError and reportSuccess repeat the same guard.
        val context: ILynxBridgeContext = lkEvent?.getApiContext() as? ILynxBridgeContext ?: return


        // Card metadata is looked up under the key card_share_data. A missing or differently typed
        // entry yields null, and every reported field then becomes null instead of failing.
        val shareData: CardShareData? = context.containerContext?.bizExtra?.get("card_share_data") as? CardShareData

        val cardVersion: String? = shareData?.cardData?.version

        val scene: String? = shareData?.cardContext?.scene
        // The card ID is passed as the business type here, while reportError and reportSuccess
        // take businessType from the card context.
        val businessType: String? = shareData?.cardData?.cardID

        CardStatisticsUtil.sendCardClickEvent(
            cardVersion,
            "client_message",
           tag,
            scene,businessType
        )
    }

    /**
     * 上报统计点 数据上报
     * @param lkEvent
     */
    open fun reportError(
        lkEvent: LKEvent?,
        errorMsg: String,
        tag:String?
    ) {



        val context: ILynxBridgeContext = lkEvent?.getApiContext() as? ILynxBridgeContext ?: return


        val shareData: CardShareData? = context.containerContext?.bizExtra?.get("card_share_data") as? CardShareData


        CardActionReporter.reportError(
            shareData?.cardData?.cardID,
            trace = shareData?.cardContext?.renderTrace?.subTrace(),
            errorMsg,
            shareData?.cardContext?.scene,
            shareData?.cardContext?.businessType,
            tag
        )
    }

    open fun reportSuccess(lkEvent: LKEvent?, startActionTime: Long, tag: String?) {

        val context: ILynxBridgeContext = lkEvent?.getApiContext() as? ILynxBridgeContext ?: return

        val shareData: CardShareData? = context.containerContext?.bizExtra?.get("card_share_data") as? CardShareData


        CardActionReporter.reportSuccess(
            shareData?.cardData?.cardID,
            shareData?.cardContext?.renderTrace?.subTrace(), System.currentTimeMillis() - startActionTime,
            shareData?.cardContext?.scene,
            shareData?.cardContext?.businessType, tag
        )
    }

    private fun showToast(context: Context?, content: String?) {
        // Null or empty text shows nothing, so a request without expiredTips produces no toast
        // when it expires.
        if (content.isNullOrEmpty()) {
            return
        }

        context?.apply {
            // The toast is posted through ThreadUtils.runOnMainThread so that it is shown on the
            // main thread, whichever thread the async plugin call runs on.
            ThreadUtils.runOnMainThread(ToastRunnable(this, content))
        }
    }

    private class ToastRunnable(val context: Context, val content: String) : Runnable {
        override fun run() {
            UDToast.show(context, content)
        }
    }

    /**
     *  版本比较简要实现，比较 x.y.z
     */
    private fun checkMinVersion(minVersion: String?): Boolean {
        val currentVersion = AppInfoUtils.getVersionName(ApplicationHolder.getApplication())
        Log.i("universalCardSendClientMessage","checkMinVersion: currentVersion is $currentVersion, minVersion is $minVersion")
        // Only the leading major.minor and optional .patch of the installed version name is kept,
        // so 7.12.3-beta compares as 7.12.3, and a name that does not start with digits skips the
        // check.
        val pattern = Pattern.compile("^(\\d+)\\.(\\d+)(\\.\\d+)?")
        val matcher = pattern.matcher(currentVersion)
        if (matcher.find()) {
            val versionStr = matcher.group()
            when {
                // An exact string match passes at once. A null or empty minVersion falls through
                // to the final return true, so a missing requirement never blocks.
                TextUtils.equals(minVersion, versionStr) -> return true
                !minVersion.isNullOrEmpty() && !versionStr.isNullOrEmpty() -> return versionMatch(versionStr, minVersion)
            }
        }
        // Version names that do not match the pattern, and empty requirements, are treated as
        // satisfied.
        return true
    }

    private fun versionMatch(currentVersion: String, minVersion: String): Boolean {
        val currentVersion = currentVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val minVersion = minVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Missing segments count as 0: "7.12" against "7.10.0" passes since 12 > 10.
        (0 until maxOf(currentVersion.size, minVersion.size)).forEach {
            val currentNumber = currentVersion.getOrNull(it)?.toInt() ?: 0
            val minNumber = minVersion.getOrNull(it)?.toInt() ?: 0
            // Segments are compared left to right and the first unequal pair decides, so 7.12.3
            // against 7.13 returns false at the second segment.
            if (currentNumber > minNumber) {
                return true
            } else if (currentNumber < minNumber) {
                return false
            }
        }
        // When every segment is equal, the current version meets the minimum.
        return true
    }

    @LKPluginFunction(
        eventName = "universalCardSendClientMessage",
        async = true
    )
    @Throws(JSONException::class)
    open fun sendClientMessage(
        lkEvent: LKEvent?,
        request: UniversalCardSendClientMessageRequestModel,
        invokeCallback: ApiCallback<UniversalCardSendClientMessageResponseModel>
    ) {
        val startActionTime = System.currentTimeMillis()
        // The click is counted before any check, so failed and successful sends both appear in
        // click statistics.
        reportActionClick(lkEvent,request.tag)

        //平台配置检查
        val platFormConfig = request.platformConfig
        // Only an explicit support == true passes, and a missing config or a null flag counts as
        // unsupported. Past this return, platFormConfig is known to be non-null.
        if (platFormConfig?.support != true) {
            lkEvent?.getContext()?.let { context ->
                showToast(
                    context,
                    platFormConfig?.fallbackToast ?: context.getString(R.string.Lark_UniversalCard_ClientMsgNotSupport)
                )
            }
            reportError(lkEvent, "platform not support",request.tag);
            // Every rejection still answers the callback with an empty response, so the caller
            // sees a completed call and learns of the failure only through the toast and the error
            // report.
            invokeCallback.callback(UniversalCardSendClientMessageResponseModel())
            return
        }

        //版本检查
        val checkMinVersion = checkMinVersion(platFormConfig.minVersion)
        if (!checkMinVersion) {
            lkEvent?.getContext()?.let { context ->
                showToast(
                    context, ICUUtils.icuFormat(
                        UIHelper.getString(R.string.Lark_UniversalCard_ClientMsgUpdateNote),
                        ICUUtils.FormatArgsBuilder().put("APP_DISPLAY_NAME", UIHelper.getAppName()).build()
                    )
                )
            }

            reportError(lkEvent, "version not match",request.tag);
            invokeCallback.callback(UniversalCardSendClientMessageResponseModel())
            return
        }

        //是否过时
        val currentTime = TimeUnit.MILLISECONDS.toSeconds(CardEnvironment.getInstance()?.ntpTime ?: System.currentTimeMillis())
        // A non-numeric or empty expiredTime becomes 0, which turns off the expiry check.
        val expiredTime = try {
            request.expiredTime.toLong()
        } catch (e: Exception) {
            0L
        }
        // An expiry equal to the current second already counts as expired: with expiredTime
        // 1700000000 and currentTime 1700000000, the action is rejected.
        if (expiredTime > 0 && currentTime > 0 && expiredTime <= currentTime) {
            showToast(
                lkEvent?.getContext(),
                request.expiredTips
            )
            reportError(lkEvent, "action is expired",request.tag);
            invokeCallback.callback(UniversalCardSendClientMessageResponseModel())
            return
        }

        //检查是否有监听者处理
        if (!CardActionEventBus.hasHandlers(request.channel)) {
            lkEvent?.getContext()?.let { context ->
                showToast(context, platFormConfig.fallbackToast ?: context.getString(R.string.Lark_UniversalCard_ClientMsgNotSupport))
            }
            reportError(lkEvent, "no handler",request.tag);
            invokeCallback.callback(UniversalCardSendClientMessageResponseModel())
            return
        }

        //分发事件
        CardActionEventBus.dispatch(request.channel, JSONObject(request.value))
        reportSuccess(lkEvent, startActionTime,request.tag)
        invokeCallback.callback(UniversalCardSendClientMessageResponseModel())
    }

    companion object

}
