/*
 * Hosts one open document in a fragment. onCreateView builds a JavaScript-enabled
 * DocBridgeWebViewV2 and a title bar. onViewCreated attaches the plugins, collects their bridge
 * handlers and then loads the view model's address. Page calls arrive on a WebView thread and are
 * posted to the main thread, and dispatchBridgeCall may merge an interceptor's extra JSON into
 * them before sending the handler's result back through evaluateJavascript. onDestroyView undoes
 * the attach steps and drops the web view.
 */
package com.bytedance.ee.bear.document

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.bear.browser.BrowserWeb
import com.bytedance.ee.bear.browser.plugin.BasePlugin
import com.bytedance.ee.bear.browser.plugin.BasePlugin2
import com.bytedance.ee.bear.browser.plugin.FavoriteFragmentHost
import com.bytedance.ee.bear.browser.plugin.PluginHost
import com.bytedance.ee.bear.browser.plugin.TitleBar
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.ee.bear.document.more.DocMoreProvider
import com.bytedance.ee.bear.domain.BearUrl
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.bytedance.ee.bear.jsbridge.BridgeHandler
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.protocol3.extension.MoreInfoBehavior
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.ui.UiHandler
import com.google.gson.Gson
import com.ss.android.lark.jxlh.R
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The host of one open document: a fragment whose page is a DocBridgeWebViewV2 opened at the
 * document's address (argument "url"). It attaches its plugins, keeps their JS-bridge handlers by
 * name, and answers the page's bridge calls, window.docBridge.invoke(name, paramsJson, callback):
 * the parameters are read into the type the handler takes, and the handler's result goes back to
 * the page's callback function. Its views (title bar, page, the fragments plugins show over the
 * page) are the plugins' UI container.
 */
abstract class DocumentFragment : Fragment(), DocumentHost, BrowserWeb, KeyboardContext {
    /**
     * Filled from createPlugins in onViewCreated and emptied in onDestroyView, so a recreated view
     * gets fresh plugin instances.
     */
    private val plugins = ArrayList<BasePlugin<*>>()
    /**
     * Bridge handlers keyed by call name, filled by each plugin's getBridgeHandlers and read by
     * dispatchBridgeCall.
     */
    private val handlers = HashMap<String, BridgeHandler<*>>()
    private val registered = ArrayList<BasePlugin2>()
    private var webView: DocBridgeWebViewV2? = null
    /**
     * Only one interceptor is kept; adding another replaces it.
     */
    private var interceptor: BrowserWeb.JsonExtraParamInterceptor? = null

    /** The layout the page goes into (its view document_web_container). */
    protected open val layoutId: Int = R.layout.document_fragment

    /** The document's plugins, attached when the view is created. */
    protected open fun createPlugins(): List<BasePlugin<*>> = emptyList()

    /**
     * Made on first use and kept for the fragment's life; its methods read the current view each
     * time, so it outlives view recreation.
     */
    private val container by lazy { createUiContainer() }

    /** The host's views as its plugins reach them. */
    protected open fun createUiContainer(): Container = Container()
    private var titleBar: DocumentTitleBar? = null

    /** The document's title bar. */
    protected open fun createTitleBar(callback: DocumentTitleBar.Callback, keyboardContext: KeyboardContext): DocumentTitleBar =
        DocumentTitleBar(callback, keyboardContext)

    /**
     * ViewModelProvider returns the same model for this fragment on every call and across
     * configuration changes, so the address set in onCreate survives them.
     */
    override fun getViewModel(): DocumentViewModel = ViewModelProvider(this).get(DocumentViewModel::class.java)

    override fun getBrowser(): BrowserWeb = this

    override fun getWebView(): DocBridgeWebViewV2? = webView

    /**
     * Searches the attached plugins before the registered ones and returns the first instance of
     * the class, or null.
     */
    override fun <T> findPlugin(pluginClass: Class<T>): T? =
        (plugins + registered).firstOrNull { pluginClass.isInstance(it) }?.let { pluginClass.cast(it) }

    /** Offers a plugin to the others by the types it implements (found with findPlugin). */
    override fun register(plugin: BasePlugin2) {
        registered.add(plugin)
    }

    override fun callJsFunction(name: String, params: JSONObject?, callback: BrowserWeb.JsCallback?) {
        // Builds name(json), or name() when params is null, and hands the script's result text to
        // the callback; nothing runs while there is no web view.
        webView?.evaluateJavascript("$name(${params?.toJSONString() ?: ""})") { callback?.onResult(it) }
    }

    override fun getUIContainer(): UiContainer = container

    /** Shows the document's more panel, headed by its title (the title bar's "MORE" menu asks for it). */
    fun showMore(): MorePanel = MorePanel.show(childFragmentManager, DocMoreProvider(this, MoreInfoBehavior(documentInfo().docTitle)))

    /** Applies the page config again (the embedding page's title bar changed). */
    fun refreshTitleBar() {
        // Without a page config the title bar's visibility is left as it is; hideTitle true hides
        // it with GONE, anything else shows it.
        val config = arguments?.getBundle(ARG_PAGE_CONFIG) ?: return
        view?.findViewById<View>(R.id.document_title_bar)?.visibility = if (config.getBoolean("hideTitle")) View.GONE else View.VISIBLE
    }

    override fun addJsonExtraParamHandler(interceptor: BrowserWeb.JsonExtraParamInterceptor) {
        this.interceptor = interceptor
    }

    override fun removeJsonExtraParamHandler() {
        interceptor = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = getViewModel()
        // Only a fresh model takes the argument, so a recreated fragment keeps whatever address
        // the model already holds; originBearUrl starts as the same object.
        if (model.bearUrl == null) {
            arguments?.getString(ARG_URL)?.let {
                model.bearUrl = BearUrl(it)
                model.originBearUrl = model.bearUrl
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false)
        val web = DocBridgeWebViewV2(requireContext())
        web.settings.javaScriptEnabled = true
        // The page reaches this object as window.docBridge.
        web.addJavascriptInterface(PageBridge(), BRIDGE_NAME)
        // Index 0 puts the page first in its container, so plugin fragments added there later sit
        // above it.
        root.findViewById<ViewGroup>(R.id.document_web_container).addView(web, 0)
        webView = web
        val bar = createTitleBar(object : DocumentTitleBar.Callback {
            override fun getContext() = requireContext()
        }, this)
        root.findViewById<ViewGroup>(R.id.document_title_bar).addView(bar.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        titleBar = bar
        return root
    }

    @Suppress("UNCHECKED_CAST")
    private fun BasePlugin<*>.asHosted() = this as BasePlugin<PluginHost>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each plugin is attached to the host, then gives its bridge handlers, then gets the UI
        // container; the page loads only after all plugins are done, so its first bridge calls
        // find their handlers.
        plugins.addAll(createPlugins())
        refreshTitleBar()
        for (plugin in plugins) {
            plugin.asHosted().onAttachToHost(this)
            plugin.getBridgeHandlers(handlers)
            plugin.asHosted().onAttachToUIContainer(this, container)
        }
        getViewModel().bearUrl?.let { webView?.loadUrl(it.url) }
    }

    override fun onDestroyView() {
        // Detaches in the reverse order of attaching: the UI container first, then the host.
        for (plugin in plugins) {
            plugin.asHosted().onDetachFromUIContainer(this, container)
            plugin.asHosted().onDetachFromHost(this)
        }
        plugins.clear()
        registered.clear()
        handlers.clear()
        // The field is nulled after destroy, so later callJsFunction calls and bridge results are
        // dropped instead of reaching a dead view.
        webView?.destroy()
        webView = null
        titleBar = null
        super.onDestroyView()
    }

    /** Runs one bridge call of the page on the main thread. */
    fun dispatchBridgeCall(name: String, params: String?, callbackName: String?) {
        @Suppress("UNCHECKED_CAST")
        val handler = handlers[name] as BridgeHandler<Any?>?
        if (handler == null) {
            // An unknown name is logged and dropped; the page's callback is never called.
            Logger.w(TAG, "no handler for $name")
            return
        }
        var json = params
        val extra = interceptor
        // Example: with prefix "doc." and call "doc.save", params {"a":1} and extras {"b":2} give
        // {"a":1,"b":2}; the extras win on a clashing key, and null or empty params give the
        // extras alone.
        if (extra != null && extra.enableAddJsonExtraParam() && name.startsWith(extra.getInterceptFuncName())) {
            val merged = if (json.isNullOrEmpty()) JSONObject() else JSON.parseObject(json)
            merged.putAll(extra.getInterceptJSONObject())
            json = merged.toJSONString()
        }
        val type = paramType(handler.javaClass)
        // Null params give a null value; a String handler gets the raw text, the two JSONObject
        // types are parsed by their own libraries, and Gson fills any other type.
        val value: Any? = when {
            json == null -> null
            type == String::class.java -> json
            type == JSONObject::class.java -> JSON.parseObject(json)
            type == org.json.JSONObject::class.java -> org.json.JSONObject(json)
            else -> Gson().fromJson<Any?>(json, type)
        }
        handler.handle(value, object : BridgeCallback {
            override fun onResult(result: Any?) {
                // The result is written with fastjson, so a map {ok=true} reaches the page as
                // callbackName({"ok":true}); without a callback name the result is dropped.
                if (callbackName != null) {
                    webView?.evaluateJavascript("$callbackName(${JSON.toJSONString(result)})", null)
                }
            }
        })
    }

    /** The type argument of BridgeHandler on the handler's class or its superclasses. */
    private fun paramType(handlerClass: Class<*>): Type {
        // Checks only the interfaces each class declares itself while walking up the superclasses;
        // a handler with no parameterized BridgeHandler on that chain is treated as taking a
        // fastjson JSONObject.
        var cls: Class<*>? = handlerClass
        while (cls != null) {
            for (type in cls.genericInterfaces) {
                if (type is ParameterizedType && type.rawType == BridgeHandler::class.java) {
                    return type.actualTypeArguments[0]
                }
            }
            cls = cls.superclass
        }
        return JSONObject::class.java
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Plugins are told of configuration changes in the order they were attached.
        plugins.forEach { it.onConfigurationChanged(newConfig) }
    }

    /** The host's views as the plugins reach them; a plugin's fragment goes over the page. */
    protected open inner class Container : UiContainer, UiContainer.LayoutHolder {
        /**
         * Holds at most one fragment per plugin, as showFragment removes the plugin's previous one
         * first.
         */
        private val shown = HashMap<BasePlugin<*>, Fragment>()

        override fun getContext() = requireContext()

        override fun getActivity(): FragmentActivity = requireActivity()

        override fun getFragmentManager(): FragmentManager = childFragmentManager

        override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

        override fun getTitleBar(): TitleBar? = titleBar

        override fun findViewById(id: Int): View? = view?.findViewById(id)

        override fun getLayoutHolder(): UiContainer.LayoutHolder = this

        override fun getContentContainer(): View = requireView().findViewById(R.id.document_web_container)

        override fun showFragment(plugin: BasePlugin<*>, fragment: Fragment, params: FavoriteFragmentHost?) {
            removeFragment(plugin)
            shown[plugin] = fragment
            val transaction = childFragmentManager.beginTransaction()
            params?.let { transaction.setCustomAnimations(it.enter, it.exit, it.popEnter, it.popExit) }
            // commitNow runs the transaction at once, so findFragment and removeFragment see the
            // change right away, and AllowingStateLoss lets it run after the state is saved.
            transaction.add(R.id.document_web_container, fragment).commitNowAllowingStateLoss()
        }

        override fun removeFragment(plugin: BasePlugin<*>) {
            shown.remove(plugin)?.let { childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        }

        override fun findFragment(plugin: BasePlugin<*>): Fragment? = shown[plugin]
    }

    /** The object the page calls. */
    inner class PageBridge {
        @JavascriptInterface
        fun invoke(name: String, params: String?, callbackName: String?) {
            // WebView calls JavascriptInterface methods on its own background thread, so the call
            // is posted to the main thread before it touches views or handlers.
            UiHandler.post { dispatchBridgeCall(name, params, callbackName) }
        }
    }

    companion object {
        private const val TAG = "DocumentFragment"
        const val ARG_URL = "url"
        const val BRIDGE_NAME = "docBridge"
        const val ARG_PAGE_CONFIG = "doc_page_config"
    }
}
