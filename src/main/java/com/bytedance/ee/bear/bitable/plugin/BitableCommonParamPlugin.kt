/*
 * Keeps a JSON object of common parameters and registers it with the plugin's web as a JSON
 * extra-param interceptor for the function name biz.bitable. It takes effect only while the named
 * feature flag is on. The object is created and the handler registered on each host attach, and
 * the handler is removed on detach. addCommonParam and removeCommonParam edit that same object.
 */
package com.bytedance.ee.bear.bitable.plugin

import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.browser.BrowserWeb
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.log.Logger

class BitableCommonParamPlugin : DocumentPlugin(), BrowserWeb.JsonExtraParamInterceptor {
    /**
     * Replaced with an empty object on each attach, so keys from an earlier host are dropped.
     * Using it before the first attach throws UninitializedPropertyAccessException.
     */
    private lateinit var commonParamObject: JSONObject
    private val tag = BitableCommonParamPlugin::class.java.simpleName

    /**
     * Read from AppSettings on every call rather than cached.
     */
    override fun enableAddJsonExtraParam(): Boolean = AppSettings.getInstance().isFeatureEnabled("ccm.bitable.base_add_common_param")

    override fun getInterceptFuncName(): String = "biz.bitable"

    override fun getInterceptJSONObject(): JSONObject = commonParamObject

    override fun onAttachToHost(host: DocumentHost) {
        super.onAttachToHost(host)
        commonParamObject = JSONObject()
        web?.addJsonExtraParamHandler(this)
    }

    override fun onDetachFromHost(host: DocumentHost) {
        super.onDetachFromHost(host)
        web?.removeJsonExtraParamHandler()
    }

    override fun onAttachToUIContainer(host: DocumentHost, container: UiContainer) {
        super.onAttachToUIContainer(host, container)
    }

    override fun onDetachFromUIContainer(host: DocumentHost, container: UiContainer) {
        super.onDetachFromUIContainer(host, container)
    }

    fun removeCommonParam(key: String) {
        commonParamObject.remove(key)
    }

    fun addCommonParam(key: String, value: String) {
        Logger.info(tag, "add")
        // Putting an existing key replaces its value. Values added here are always strings.
        commonParamObject.put(key, value)
    }

}
