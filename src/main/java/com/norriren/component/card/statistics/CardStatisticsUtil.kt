/*
 * Builds JSON property objects for card view and card click analytics and sends them through
 * Statistics.sendEvent. The two click senders share one field layout, and all three event senders
 * build card_id as bizId#cardId. sendOpenLinkEvent adds the link's host, path segments and query
 * string only when the host ends with one of the trackDomains from LynxCardCommonConfig. It gets
 * these values from getUrlHost, getUrlPathSegments (which builds on getUrlEncodedPath) and
 * getUrlQueryString. A failure while filling the JSON is logged, and the event is still sent with
 * whatever fields were already put.
 */
package com.norriren.component.card.statistics

import android.net.Uri
import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.card.settings.LynxCardCommonConfig
import com.norriren.framework.utils.CollectionUtils
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.openplatform.common.util.UrlCodec
import com.ss.android.lark.statistics.Statistics
import com.obralix.lark.component.logger.trace.LarkLogger
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 卡片统计上报相关工具方法
 */
object CardStatisticsUtil {
    /**
     * 统计卡片被点击事件
     *
     *
     * eventName: openplatform_universal_card_click
     * eventProps:
     * click: 类型 string，固定值 message_card
     * target: 类型 string，固定值 none
     * card_id: 类型 string，biz_id#card_id
     * click_element: 类型 string，被点击的组件类型
     * action_type: 类型string，被点击的组件绑定的操作类型
     * scene: 类型 string，scene
     * biz_id: 类型 string
     * application_id: 类型 string
     * template_id: 类型 string
     */
    @JvmStatic
    fun sendCardClickEvent(
        cardId: String?,
        actionType: String?,
        clickElement: String?,
        scene: String?,
        bizId: String?,
        applicationId: String = "",
        templateId: String = ""
    ) {
        // This proxy call passes a null receiver and true, unlike the instance-style calls further
        // down; when it is supported, no event is sent.
        if (PatchProxy.proxy(
                arrayOf(
                    cardId,
                    actionType,
                    clickElement,
                    scene,
                    bizId,
                    applicationId,
                    templateId
                ),
                null,
                quickRedirect,
                true,
                94594
            ).isSupported
        ) {
            return
        }
        val eventJson = JSONObject()
        try {
            eventJson.put("click", "message_card")
            // Kotlin writes a null as the text null, so bizId "b1" with a null cardId gives
            // "b1#null".
            eventJson.put("card_id", "$bizId#$cardId")
            eventJson.put("target", "none")
            // The nullable values here may be null. On Android, JSONObject.put with a null value
            // removes the name instead of storing it, so those keys are simply absent.
            eventJson.put("click_element", clickElement)
            eventJson.put("action_type", actionType)
            eventJson.put("scene", scene)
            eventJson.put("biz_id", bizId)
            eventJson.put("application_id", applicationId)
            eventJson.put("template_id", templateId)
        } catch (e: JSONException) {
            LarkLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardBusinessMonitorUtils", "69")
            Log.e("CardStatisticsUtil", "card action click statistics args fail", e)
        }
        // Runs even after the catch, so a partly filled object is still reported.
        Statistics.sendEvent("openplatform_universal_card_click", eventJson)
    }

    fun getUrlHost(url: String?): String {
        val proxy =
            PatchProxy.proxy(arrayOf(url), this, quickRedirect, false, 94597)
        return if (!proxy.isSupported) {
            if (TextUtils.isEmpty(url)) "" else {
                val uri = Uri.parse(url)
                if (!TextUtils.isEmpty(uri.authority)) uri.authority!! else ""
            }
        } else {
            proxy.result as String
        }
    }

    fun getUrlPathSegments(url: String?): JSONArray {
        val proxy =
            PatchProxy.proxy(arrayOf(url), this, quickRedirect, false, 94593)
        if (!proxy.isSupported) {
            val path = getUrlEncodedPath(url)
            // path is null only if the patch proxy returns null. An empty URL gives "", which
            // produces an empty array.
            return if (path != null) {
                // For "/a/b/", the split and trailing trim give ["", "a", "b"]. The loop then
                // skips the leading empty entry, so the result has two segments.
                val segments = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val encoded = ArrayList<String>()
                val count = segments.size
                for (index in 0 until count) {
                    val segment: String? = segments[index]
                    if (!TextUtils.isEmpty(segment)) {
                        encoded.add(UrlCodec.encode(segment))
                    }
                }
                JSONArray(encoded)
            } else {
                JSONArray()
            }
        } else {
            return proxy.result as JSONArray
        }
    }

    fun getUrlQueryString(url: String?): String {
        val proxy =
            PatchProxy.proxy(arrayOf(url), this, quickRedirect, false, 94595)
        if (!proxy.isSupported) {
            if (TextUtils.isEmpty(url)) {
                return ""
            } else {
                val uri = Uri.parse(url)
                // Names are distinct and in first-seen order. getQueryParameter returns only the
                // first value for a name, so "?a=1&a=2" reports a once with value 1.
                val names = uri.queryParameterNames
                if (CollectionUtils.isEmpty(names)) {
                    return ""
                } else {
                    val sb = StringBuilder()
                    for (name in names) {
                        // Names are appended as they are, while values go through UrlCodec.encode.
                        // An empty value still writes "name=".
                        sb.append(name)
                        sb.append("=")
                        val value = uri.getQueryParameter(name)
                        if (!TextUtils.isEmpty(value)) {
                            sb.append(UrlCodec.encode(value))
                        }

                        sb.append("&")
                    }

                    // Each name leaves a trailing "&", and this drops the last one, so "?a=1&b="
                    // becomes "a=" plus the encoded 1, then "&b=".
                    if (sb.length > 1) {
                        sb.deleteCharAt(sb.length - 1)
                    }

                    return sb.toString()
                }
            }
        } else {
            return proxy.result as String
        }
    }

    fun getUrlEncodedPath(url: String?): String? {
        val proxy =
            PatchProxy.proxy(arrayOf(url), this, quickRedirect, false, 94590)
        return if (!proxy.isSupported) {
            if (TextUtils.isEmpty(url)) "" else {
                val uri = Uri.parse(url)
                // Returns the path in its encoded form, or "" when the URL is empty or has no
                // path.
                if (!TextUtils.isEmpty(uri.encodedPath)) uri.encodedPath.toString() else ""
            }
        } else {
            proxy.result as String?
        }
    }

    /**
     * 统计卡片查看事件
     *
     * eventName: openplatform_universal_card_view
     * eventProps:
     *     scene: 类型 string
     *     card_id: 类型 string，biz_id#card_id
     *     biz_id: 类型 string
     */
    @JvmStatic
    fun sendCardViewEvent(scene: String, bizId: String?, cardId: String?) {
        // When the patch proxy handles the call, no view event is sent.
        if (PatchProxy.proxy(
                arrayOf(scene, bizId, cardId),
                null,
                quickRedirect,
                true,
                94592
            ).isSupported
        ) {
            return
        }
        val eventJson = JSONObject()
        try {
            eventJson.put("scene", scene)
            eventJson.put("card_id", "$bizId#$cardId")
            eventJson.put("biz_id", bizId)
        } catch (e: JSONException) {
            LarkLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardBusinessMonitorUtils", "47")
            Log.e("CardStatisticsUtil", "card action click statistics args fail", e)
        }
        Statistics.sendEvent("openplatform_universal_card_view", eventJson)
    }

    /**
     * 发送卡片跳转链接统计
     *
     * eventName: openplatform_universal_card_click
     * eventProps:
     * click: 类型 string，固定值 message_card
     * target: 类型 string，固定值 none
     * card_id: 类型 string，biz_id#card_id
     * click_element: 类型 string，被点击的组件类型
     * action_type: 类型 string，被点击的组件绑定的操作类型，此处固定值 open_link
     * url_domain: 类型 string，若链接域名以配置的 trackDomains 之一结尾，此处为跳转链接的域名
     * url_path: 类型 string，同上条件下为跳转链接的路径，数组格式
     * url_query: 类型 string，同上条件下为跳转链接的queryString
     * scene: 类型 string，scene
     * biz_id: 类型 string
     *
     * 链接域名为空时不上报。
     */
    fun sendOpenLinkEvent(
        cardId: String?,
        clickElement: String?,
        url: String?,
        scene: String?,
        bizId: String?,
        applicationId: String = "",
        templateId: String = ""
    ) {

        if (PatchProxy.proxy(
                arrayOf(cardId, clickElement, url, scene, bizId, applicationId, templateId),
                this, quickRedirect, false, 94596
            ).isSupported
        ) {
            return
        }
        val eventJson = JSONObject()
        try {
            eventJson.put("click", "message_card")
            eventJson.put("target", "none")
            eventJson.put("card_id", "$bizId#$cardId")
            eventJson.put("click_element", clickElement)
            eventJson.put("action_type", "open_link")
            eventJson.put("scene", scene)
            eventJson.put("biz_id", bizId)
            eventJson.put("application_id", applicationId)
            eventJson.put("template_id", templateId)
            val host = getUrlHost(url)
            if (TextUtils.isEmpty(host)) {
                LarkLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardBusinessMonitorUtils", "90")
                Log.w("CardStatisticsUtil", "open url host is null")
                // This return is inside the try, so it leaves the whole method and
                // Statistics.sendEvent below never runs.
                return
            }

            // If this lookup or cast throws, the catch below takes it, and the event is sent
            // without any url_ fields.
            val config = SettingManager.getInstance()
                .get(LynxCardCommonConfig::class.java) as LynxCardCommonConfig
            val trackDomains = config.trackDomains
            var isTrackDomain = false
            for (i in 0 until trackDomains.length()) {
                val domain = trackDomains.getString(i)
                // Plain suffix test: host "a.example.com" matches domain "example.com". The loop
                // does not stop at the first match, but later entries cannot turn the flag back
                // off.
                if (host.endsWith(domain)) {
                    isTrackDomain = true
                }
            }

            if (isTrackDomain) {
                eventJson.put("url_domain", host)
                val urlPathSegments = getUrlPathSegments(url)
                // An empty segment array is left out rather than sent as [].
                if (urlPathSegments.length() != 0) {
                    eventJson.put("url_path", urlPathSegments)
                }

                val urlQueryString = getUrlQueryString(url)
                if (!TextUtils.isEmpty(urlQueryString)) {
                    eventJson.put("url_query", urlQueryString)
                }
            }
        } catch (e: Exception) {
            // Catches Exception rather than only JSONException, so failures in the settings lookup
            // are logged here too.
            LarkLogger.log("modules/biz/openplatform/universalcard/", "UniversalCardBusinessMonitorUtils", "120")
            Log.e("CardStatisticsUtil", "card action click statistics args fail", e)
        }
        Statistics.sendEvent("openplatform_universal_card_click", eventJson)
    }

    /**
     * Patch redirect hook shared by every method in this object; it starts as null.
     */
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
}
