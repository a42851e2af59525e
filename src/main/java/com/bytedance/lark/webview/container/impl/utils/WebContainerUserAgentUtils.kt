/*
 * Builds the user-agent string for the web container. A non-empty "userAgent" entry in the
 * caller's Bundle is used as it is. Otherwise the string is built from the LarkWebView's built-in
 * UA: PlatformComponentHelper.buildUserAgent formats it with the current app locale, Dalvik
 * version tokens may be swapped behind a feature gate, and ChannelName/, LarkEnv/ and TTWebView/
 * segments are then appended in that fixed order. getChromeVersion calls getUserAgent and reads
 * the version from the first Chrome/ token.
 */
package com.bytedance.lark.webview.container.impl.utils

import android.os.Bundle
import android.text.TextUtils
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.norriren.framework.utils.DevEnvUtil
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.language.LanguageManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.PackageChannelManager
import com.obralix.lark.platform.component.browser.PlatformComponentHelper
import java.util.Locale

object WebContainerUserAgentUtils {

    fun getUserAgent(bundle: Bundle?, larkWebView: LarkWebView?): String {
        // A missing Bundle and a missing key both become an empty string, so both take the same
        // build path below.
        var userAgent = bundle?.getString("userAgent", "") ?: ""
        if (TextUtils.isEmpty(userAgent)) {
            Log.i("WebContainerUserAgentUtils", "bundle ua is empty,will set web container ua")
            userAgent = createContainerUserAgent(larkWebView)
        } else {
            Log.i("WebContainerUserAgentUtils", "use bundle ua：$userAgent")
        }
        Log.i("WebContainerUserAgentUtils", "final userAgent：$userAgent")
        return userAgent
    }

    private fun createContainerUserAgent(larkWebView: LarkWebView?): String {
        // An empty result here is what getUserAgent returns as the final UA, and it makes
        // getChromeVersion report no version.
        if (larkWebView == null) {
            Log.i("WebContainerUserAgentUtils", "larkWebView ==null")
            return ""
        }

        //获取webview内置的userAgent
        val defaultUaStr = larkWebView.settings.userAgentString
        Log.i("WebContainerUserAgentUtils", "lark webView default ua: $defaultUaStr")

        //动态获取本地locale
        val containerlanguageTag =
            LanguageManager.getInstance().getLanguageConfig().getCurrentLocale().toLanguageTag()
        //追加并格式化本地系统语言
        var ua = PlatformComponentHelper.buildUserAgent(
            larkWebView.context, defaultUaStr, Locale.forLanguageTag(containerlanguageTag),true
        )
        //如果启用Dalvik版本号逻辑替换，进行替换
        if (isDalvikReplaceEnabled()) {
            // This is applied to the formatted UA and not to defaultUaStr, so the TTWebView/ check
            // below still reads the unchanged default string.
            ua = replaceDalvikUserAgent(ua)
        }
        Log.i("WebContainerUserAgentUtils", "container ua is $ua")

        //构建最终的 ua
        val builder = StringBuilder(ua)
        //添加 ChannelName
        if(!ua.contains("ChannelName/")){
            // Skipped when the formatted UA already has a ChannelName/ token, so the segment never
            // appears twice. The first literal is chosen only when the deploy mode is 1 and the
            // language config is overseas; any other mode or config gives the second.
            val packageChannel =
                if (PackageChannelManager.getDeployMode(larkWebView.context) == 1 && LanguageManager.getInstance().getLanguageConfig()
                        .isOverseas()
                ) {
                    "Lark"
                } else {
                    "Feishu"
                }
            builder.append(" ")
                .append("ChannelName/")
                .append(packageChannel)
        }

        //如果是內部包，添加用户环境信息
        if (DevEnvUtil.isDevelopPackage(larkWebView.context)) {
            Log.i("WebContainerUserAgentUtils", "isDevelopPackage ，will append larkEnv")
            // If the API lookup returns null, no LarkEnv/ segment is added. Otherwise the value is
            // the env type and user unit joined by an underscore, e.g. env type "X" and unit "Y"
            // give LarkEnv/X_Y.
            val passportApi = ApiUtils.getApi(IPassportApi::class.java)
            if (passportApi != null) {
                val userEnv =
                    passportApi.envType().toString() + "_" + passportApi.getUserUnit()
                builder.append(" ")
                    .append("LarkEnv/")
                    .append(userEnv)
            }
        }

        //是否有 TTWebView 信息，追加到最后
        if (!ua.contains("TTWebView/") && defaultUaStr != null
            && defaultUaStr.contains("TTWebView/")) {
            //从UA中提取以TTWebView开始的字符串
            val ttWebViewStr = defaultUaStr.substring(defaultUaStr.lastIndexOf("TTWebView/"))
            // Appended only when the formatted UA lacks the token but the default UA has it. The
            // substring runs from the last TTWebView/ to the end, so any text after that token is
            // carried too, e.g. "... TTWebView/0621 Mobile" gives "TTWebView/0621 Mobile".
            Log.i("WebContainerUserAgentUtils", "ttWebViewStr :$ttWebViewStr")
            if (ttWebViewStr.isNotEmpty()) {
                builder.append(" $ttWebViewStr")
            }
        }

        val userAgent = builder.toString()
        Log.i("WebContainerUserAgentUtils", "container final ua: $userAgent")

        return userAgent
    }

    /**
     * Matches Dalvik/ followed by exactly three dot-separated numbers, e.g. Dalvik/2.1.0; a
     * two-part version such as Dalvik/2.1 does not match.
     */
    private val dalvikVersionRegex = Regex("Dalvik/\\d+\\.\\d+\\.\\d+")
    private fun replaceDalvikUserAgent(ua: String?): String {
        // A null or empty input comes back as an empty string, never null.
        if (ua.isNullOrEmpty()) {
            return ""
        }
        return if (dalvikVersionRegex.containsMatchIn(ua)) {
            // Every match is replaced, not only the first, and each becomes the fixed Mozilla/5.0
            // token.
            val replaceStr = dalvikVersionRegex.replace(ua, "Mozilla/5.0")
            Log.i(
                "WebContainerUserAgentUtils",
                "hit filter dalvik logic, old ua: $ua after filter: $replaceStr"
            )
            replaceStr
        } else {
            ua
        }
    }

    private fun isDalvikReplaceEnabled(): Boolean {
        return FeatureGatingModule.getFeatureGatingService()
            .isCurrentEnable("openplatform.web.user.agent.opt.replace.dalvik")
    }

    /**
     * 拿UA里面 chrome的版本号
     */
    fun getChromeVersion(bundle: Bundle?, larkWebView: LarkWebView?): String {
        // Builds the UA again through getUserAgent on every call, including its logging; nothing
        // is cached.
        val userAgentStr = getUserAgent(bundle, larkWebView)
        if (TextUtils.isEmpty(userAgentStr)) {
            Log.e("WebContainerUserAgentUtils", "getChromeVersionFromUserAgent---userAgentStr is empty")
            return ""
        }
        try{
            // Splits on single spaces and returns the text after the slash in the first token that
            // starts with Chrome/, e.g. Chrome/120.0.6099.144 gives 120.0.6099.144. A bare Chrome/
            // token gives an empty version.
            val contents = userAgentStr.split(" ")
            for (tempStr in contents) {
                if (tempStr.startsWith("Chrome/")) {
                    val chromeVersion = tempStr.split("/")[1]
                    Log.i("WebContainerUserAgentUtils", "chromeVersion---$chromeVersion")
                    return chromeVersion
                }
            }
        }catch (e:Exception){
            Log.e("WebContainerUserAgentUtils", e)
        }
        // Reached both when no token matches and after a caught exception, and both cases return
        // an empty string.
        Log.e("WebContainerUserAgentUtils", "user agent is not contains chrome version")
        return ""
    }
}
