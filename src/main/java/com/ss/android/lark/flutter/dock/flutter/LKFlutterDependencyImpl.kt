/*
 * Answers the Flutter container's questions about the host app, mostly by passing them to
 * MeegoCommon helpers; the proxy, environment and pre-release answers are fixed values.
 */
package com.ss.android.lark.flutter.dock.flutter

import android.content.Context
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.flutter.container.api.ILKFlutterDependency
import com.ss.android.lark.flutter.container.api.LarkUserInfo
import com.ss.android.lark.meego.support.MeegoCommon
import com.ss.android.lark.meego.wrapper.MeegoModule
import com.ss.android.lark.meego.wrapper.utils.MeegoLinkUtils

/** What the Flutter container gets from the app, through MeegoCommon. */
class LKFlutterDependencyImpl : ILKFlutterDependency {
    override fun getAppInfo(): Map<String, String> = MeegoCommon.getAppInfo()

    /**
     * A null device id is returned as an empty string.
     */
    override fun getDeviceId(): String = MeegoCommon.getDeviceId2() ?: ""

    override fun getLanguage(): String = MeegoCommon.LanguageHelper.getLanguageTag()

    override fun getLarkUserInfo(): LarkUserInfo = MeegoCommon.PassportHelper.getLoginUserInfo()

    override fun getNetProxy(): String = ""

    override fun getPluginVersion(): String = MeegoCommon.FlutterPluginProvider.getFlutterPluginApi().getVersion()

    /**
     * The answer arrives asynchronously, through the callback handed to MeegoCommon's settings
     * fetcher.
     */
    override fun getSettings(keys: List<String>, callback: IGetDataCallback<Map<String, String>>) {
        MeegoCommon.SettingsFetcher.getSettings(keys, callback)
    }

    override fun getTTEnv(): String = ""

    override fun getUsePpe(): Boolean = false

    /**
     * Tries the app's link router first, with empty URL params; only when the router returns false
     * is the URL opened as a web page through MeegoModule's business dependency.
     */
    override fun handleNativeRoute(context: Context, url: String, params: Map<String, Any>) {
        if (!MeegoLinkUtils.openLink(context, url, UrlParams.newBuilder().build())) {
            MeegoModule.getBizDep().openWebUrl(context, url)
        }
    }

    override fun isFeatureGatingEnabled(key: String): Boolean = MeegoCommon.FeatureGate.isFeatureEnabled(key)

    /**
     * The Google Play answer is whether this is the US package.
     */
    override fun isGooglePlay(): Boolean = MeegoCommon.isUsPackage2()

    override fun isLowDevice(): Boolean = MeegoCommon.isLowEndDevice()
}
