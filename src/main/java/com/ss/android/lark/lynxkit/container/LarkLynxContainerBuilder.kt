/*
 * Configures and creates Lynx views for businesses. Custom components and bridge dispatchers are
 * registered in process-wide maps keyed by tag, and a builder's tags select from them only when
 * build() runs, so registration must come first for a container to see them. build() fills a
 * BehaviorRegistry with those components, creates the LynxView, applies the view client and width,
 * and wraps the view in Container together with the dispatcher and the "EXTERNAL_JS_SOURCE"
 * resource provider. Container renders templates from a local file, from a network URL through
 * that provider, or from bytes. Before each render or update it copies the business data into the
 * view's shared data, and it sends bridge calls to its dispatcher.
 */
package com.ss.android.lark.lynxkit.container

import android.content.Context
import android.view.View
import android.webkit.URLUtil
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxView
import com.lynx.tasm.behavior.BehaviorRegistry
import com.lynx.tasm.behavior.a_2
import com.lynx.tasm.l
import com.lynx.tasm.provider.LynxResourceCallback
import com.lynx.tasm.provider.LynxResourceProvider
import com.lynx.tasm.provider.LynxResourceRequest
import com.lynx.tasm.provider.LynxResourceResponse
import com.ss.android.lark.log.Log
import com.ss.android.lark.lynxkit.bridge.ILynxBridgeContext
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Builds a Lynx view for a business: the custom components registered for its component tag, the
 * bridge method dispatcher registered for its dispatcher tag, its view client, size and resource
 * providers.
 */
class LarkLynxContainerBuilder(private val context: Context) {
    /** Answers the bridge methods that a page's JS calls. */
    fun interface BridgeMethodDispatcher {
        /**
         * The answer is handed back as a JSONObject through callback.
         */
        fun dispatch(context: Context, bridgeContext: ILynxBridgeContext, methodName: String, params: JSONObject, callback: (JSONObject) -> Unit)
    }

    private var componentTag: String? = null
    private var dispatcherTag: String? = null
    private var jsContextTag: String? = null
    private var containerContext: ILynxContainerContext? = null
    private var client: l? = null
    private var widthMeasureSpec: Int? = null
    /**
     * Keyed by resource kind; build hands the container only the provider stored under
     * "EXTERNAL_JS_SOURCE", which fetches network templates.
     */
    private val resourceProviders = HashMap<String, LynxResourceProvider<Any, ByteArray>>()
    private var enableUserCodeCache = false
    private var codeCacheSourceUrl: String? = null

    fun tagForCustomComponent(tag: String) = apply { componentTag = tag }

    fun tagForBridgeMethodDispatcher(tag: String) = apply { dispatcherTag = tag }

    fun tagForJsContext(tag: String) = apply { jsContextTag = tag }

    fun containerContext(containerContext: ILynxContainerContext) = apply { this.containerContext = containerContext }

    fun lynxViewLifeCycle(client: l) = apply { this.client = client }

    fun widthMeasureSpec(spec: Int) = apply { widthMeasureSpec = spec }

    fun setResourceProvider(key: String, provider: LynxResourceProvider<Any, ByteArray>) = apply {
        resourceProviders[key] = provider
    }

    fun setEnableUserCodeCache(enable: Boolean) = apply { enableUserCodeCache = enable }

    fun setCodeCacheSourceUrl(url: String) = apply { codeCacheSourceUrl = url }

    fun build(): ILarkLynxContainer {
        val registry = BehaviorRegistry()
        // With no tag, or a tag that has no registration, the registry gets no custom components;
        // components registered after this call do not reach this view.
        componentTag?.let { tag -> customComponents[tag]?.let { registry.addAll(it) } }
        val view = LynxView(context, registry)
        client?.let { view.addLynxViewClient(it) }
        // Only the width is fixed; the height spec is UNSPECIFIED with size 0, so the content
        // decides the height.
        widthMeasureSpec?.let { view.updateViewport(it, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)) }
        // A missing or unregistered dispatcher tag gives a null dispatcher, which callBridgeMethod
        // answers with an error.
        return Container(view, containerContext, dispatcherTag?.let { dispatchers[it] }, resourceProviders["EXTERNAL_JS_SOURCE"])
    }

    /** The container over one LynxView; it is also the bridge context of the view's calls. */
    class Container internal constructor(
        private val view: LynxView,
        private val containerContext: ILynxContainerContext?,
        private val dispatcher: BridgeMethodDispatcher?,
        private val resourceProvider: LynxResourceProvider<Any, ByteArray>?
    ) : ILarkLynxContainer, ILynxBridgeContext {
        /**
         * Set by the byte render, so a network render stays unrendered until the provider
         * responds.
         */
        private var rendered = false

        override fun getLynxView(): View = view

        override fun updateGlobalData(globalData: String) {
            val json = JSONObject(globalData)
            // Each top-level key becomes one global prop with its parsed value, e.g.
            // {"theme":"dark","n":2} gives theme to "dark" and n to 2; text that is not a JSON
            // object throws JSONException.
            view.updateGlobalProps(json.keys().asSequence().associateWith { json.get(it) })
        }

        override fun updateSize(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            view.updateViewport(widthMeasureSpec, heightMeasureSpec)
        }

        override fun render(url: String, initData: String, bizData: Map<String, Any>) {
            val file = File(url)
            when {
                // A path naming an existing file is checked first and read whole into memory.
                file.isFile -> render(file.readBytes(), initData, bizData)
                URLUtil.isNetworkUrl(url) && resourceProvider != null -> resourceProvider.request(
                    LynxResourceRequest(url),
                    object : LynxResourceCallback<ByteArray>() {
                        override fun onResponse(response: LynxResourceResponse<ByteArray>) {
                            // A response without data renders an empty template.
                            render(response.data ?: ByteArray(0), initData, bizData)
                        }
                    })
                else -> {
                    Log.e(TAG, "no template at $url")
                    // Still renders empty bytes, so hasRendered reports true even when no template
                    // was found.
                    render(ByteArray(0), initData, bizData)
                }
            }
        }

        override fun render(template: ByteArray, initData: String, bizData: Map<String, Any>) {
            // Shared data goes in before rendering, so the template can read it on its first
            // render.
            shareBizData(bizData)
            rendered = true
            view.renderTemplateWithBaseUrl(template, initData, "")
        }

        override fun updateData(data: String, bizData: Map<String, Any>) {
            shareBizData(bizData)
            view.updateData(data)
        }

        override fun hasRendered(): Boolean = rendered

        override fun destroy() {
            view.destroy()
        }

        override fun getContainerContext(): ILynxContainerContext? = containerContext

        override fun sendGlobalEventToJS(eventName: String, params: Any?) {
            val array = JavaOnlyArray()
            // The event carries exactly one argument, params, even when params is null.
            array.add(params)
            view.sendGlobalEvent(eventName, array)
        }

        /** Answers a bridge method that the page's JS calls, through the business's dispatcher. */
        fun callBridgeMethod(methodName: String, params: JSONObject, callback: (JSONObject) -> Unit) {
            if (dispatcher == null) {
                // E.g. calling "getUser" without a dispatcher answers {"code":-1,"msg":"no
                // dispatcher for getUser"} at once.
                callback(JSONObject().put("code", -1).put("msg", "no dispatcher for $methodName"))
            } else {
                // Passes the view's context and this container as the bridge context, so the
                // dispatcher can reach the container context and send events back to JS.
                dispatcher.dispatch(view.context, this, methodName, params, callback)
            }
        }

        private fun shareBizData(bizData: Map<String, Any>) {
            for ((key, value) in bizData) {
                // Each key is put separately, and a later value replaces an earlier one under the
                // same key.
                view.lynxContext.putSharedData(key, value)
            }
        }
    }

    companion object {
        private const val TAG = "LarkLynxContainer"
        /**
         * Shared by every builder in the process; registering again under a tag replaces the
         * earlier entry for containers built afterwards.
         */
        private val customComponents = ConcurrentHashMap<String, List<a_2>>()
        private val dispatchers = ConcurrentHashMap<String, BridgeMethodDispatcher>()

        /** Registers the custom components that containers built with this component tag get. */
        @JvmStatic
        fun registerCustomComponents(tag: String, behaviors: List<a_2>) {
            customComponents[tag] = behaviors
        }

        /** Registers the dispatcher that answers bridge calls of containers with this tag. */
        @JvmStatic
        fun registerBridgeMethodDispatcher(tag: String, dispatcher: BridgeMethodDispatcher) {
            dispatchers[tag] = dispatcher
        }
    }
}
