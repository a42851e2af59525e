/*
 * Drives the bottom quick-launch bar of a web container, which shows fixed buttons (refresh, plus
 * share unless offline) and up to two page-specific buttons that the CCM and IM APIs supply for
 * the current URL. The container calls hooks in order: onContainerRootViewCreated binds the bar
 * view and fragment, onWebViewCreated shows the bar and ties its scroll hiding to the web view,
 * and onDelegateAttached builds the buttons and click listeners. Each page start clears the
 * page-specific buttons and blanks currentUrl. Each page finish stores the URL and requests those
 * buttons again, and every change is pushed through refreshQuickLaunchBar.
 */
package com.bytedance.lark.webview.container.impl.plugin

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.utils.DevEnvUtil
import com.ss.android.lark.biz.im.api.IIMApi
import com.ss.android.lark.biz.im.api.param.IMQuickLaunchBarItemCallback
import com.ss.android.lark.browser.ability.MyAIChatAbility
import com.ss.android.lark.browser.interfaces.IWebContainerFragment
import com.ss.android.lark.browser.interfaces.IWebContainerPlugin
import com.ss.android.lark.ccm_api.ICCMApi
import com.ss.android.lark.ccm_api.callback.CCMQuickLaunchBarItemCallback
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.export.MyAiEntryParams
import com.ss.android.lark.myai.export.PageControlResult
import com.ss.android.lark.myai.export.model.ChatContext
import com.ss.android.lark.myai.export.model.ChatSource
import com.ss.android.lark.openapi.move.AbstractInjectWebViewDelegate
import com.ss.android.lark.openapi.move.IWebContainerContract
import com.ss.android.lark.quicklaunchbar.ai.model.AIItemType
import com.ss.android.lark.quicklaunchbar.ai.widget.AIQuickLaunchBar
import com.ss.android.lark.quicklaunchbar.ai.widget.LaunchParamsProvider
import com.ss.android.lark.quicklaunchbar.model.QuickLaunchBarItem
import com.ss.android.lark.quicklaunchbar.widget.QuickLaunchBar
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UrlUtils

class QuickLaunchBarPlugin : IWebContainerPlugin {
    /**
     * Stays null if the root view has no R.id.webview_quickLaunchBar, and every use is null-safe,
     * so in that case no bar is shown and nothing fails.
     */
    private var quickLaunchBar: AIQuickLaunchBar? = null

    lateinit var webView: WebView

    var webViewDelegate: AbstractInjectWebViewDelegate? = null

    /**
     * Set in onContainerRootViewCreated, which must run before buildToolbarItems and addItemByUrl
     * read it. refreshToolbarState checks isInitialized so it can be called earlier.
     */
    lateinit var fragment: IWebContainerFragment

    private lateinit var contentView: ViewGroup

    /**
     * Holds the last value passed to setMyAIVisible from onPageStart. It starts false to match
     * setMyAIVisible(false) at view creation, so the bar is only told about changes.
     */
    private var lastVisible: Boolean = false

    /**
     * URL of the last finished page, or "" while a page is loading. Asynchronous item callbacks
     * compare their own request URL to this value to drop stale results.
     */
    var currentUrl = ""

    /**
     * Page-specific buttons, which are null when the service returned no item or after a reset.
     * They are always placed before baseItems.
     */
    var ccmItem: EasterEggPlayer? = null

    var imItem: EasterEggPlayer? = null

    // 基础按钮（刷新/转发）
    private var baseItems: List<EasterEggPlayer> = emptyList()

    /**
     * Matches, in the same order, the list last given to the bar, so a click position reported by
     * the bar indexes straight into it.
     */
    var items: List<EasterEggPlayer> = emptyList()
        private set

    /**
     * 根据是否显示分享按钮及分享是否可用，构建基础按钮列表并刷新快捷栏。
     */
    private fun buildToolbarItems(showShare: Boolean, shareEnabled: Boolean) {
        // Refresh is always the first fixed button.
        val refreshItem = QuickLaunchBarItem.Builder()
            .icon(QuickLaunchBarItem.Icon.Builder().iconRes(R.drawable.ud_icon_refresh_outlined).tintColor(ContextCompat.getColor(contentView.context, R.color.icon_n2)).build())
            .build()
        val list = mutableListOf<EasterEggPlayer>()
        list.add(EasterEggPlayer("refresh", {
            fragment.reload()
            webViewDelegate?.reportMenuItemClick("1011", IWebContainerContract.IWebContainerView.IBizViewDelegate.ClickLocation.BOTTOM)
        }, refreshItem))

        if (showShare) {
            // The disabled icon is used when shareEnabled is false. The bar then sends clicks to
            // onDisabledItemClick, which shows a toast instead of sharing.
            val shareItem = QuickLaunchBarItem.Builder()
                .icon(QuickLaunchBarItem.Icon.Builder().iconRes(R.drawable.ud_icon_forward_outlined).tintColor(ContextCompat.getColor(contentView.context, R.color.icon_n2)).build())
                .disabledIcon(QuickLaunchBarItem.Icon.Builder().iconRes(R.drawable.ud_icon_forward_outlined).tintColor(ContextCompat.getColor(contentView.context, R.color.icon_disable)).build())
                .enabled(shareEnabled)
                .build()
            list.add(EasterEggPlayer("share", {
                webViewDelegate?.share(IWebContainerContract.IWebContainerView.IBizViewDelegate.ShareType.CHAT)
                webViewDelegate?.reportMenuItemClick("1012", IWebContainerContract.IWebContainerView.IBizViewDelegate.ClickLocation.BOTTOM)
            }, shareItem))
        }

        // Replaces the fixed buttons and redraws, then re-requests page buttons for currentUrl.
        // That request returns at once while currentUrl is still "".
        baseItems = list
        refreshQuickLaunchBar()
        addItemByUrl(currentUrl)
    }

    companion object {

        /**
         * Read fresh on each call. It only gates My AI visibility in onPageStart.
         */
        fun isWebMyAIEnabled(): Boolean {
            val enabled = FeatureGatingModule.getFeatureGatingService().isEnable("lark.my_ai.web_chatmode")
            Log.i("QuickLaunchBarPlugin", "isWebMyAIEnable: $enabled")
            return enabled
        }
    }

    /**
     * Checks run in order: whitelist flag, empty URL, missing fragment context, offline mode. Each
     * of these returns without touching the buttons.
     */
    private fun addItemByUrl(url: String) {
        val fg = isWhitelistEnabled()
        if (!fg) {
            Log.i("QuickLaunchBarPlugin", "addItemByUrl fg not enable, just return")
            return
        }
        if (url.isEmpty()) {
            Log.i("QuickLaunchBarPlugin", "addItemByUrl url is empty, just return")
            return
        }
        val context = fragment.asFragment().context ?: run {
            Log.i("QuickLaunchBarPlugin", "addItemByUrl context is null, return")
            return
        }
        if (webViewDelegate?.isOfflineMode() == true) {
            Log.i("QuickLaunchBarPlugin", "addItemByUrl isOfflineMode so return")
            return
        }
        // A URL such as "about:blank" counts as internal, while both "http" and "https" pass. Page
        // buttons left from earlier are cleared, and the bar is redrawn only if one existed.
        if (url.startsWith("http").not()) {
            val needUpdate = ccmItem != null || imItem != null
            Log.i("QuickLaunchBarPlugin", "addItemByUrl url is internal url, just return, needUpdate: $needUpdate")
            if (needUpdate) {
                imItem = null
                ccmItem = null
                refreshQuickLaunchBar()
            }
            return
        }
        // The CCM and IM requests are independent and may answer in any order. Each answer redraws
        // on its own, and the IM button still comes first because refreshQuickLaunchBar fixes the
        // order.
        ApiUtils.getApi(ICCMApi::class.java).getQuickLaunchBarItemForWebContainer(url, context,
            object : CCMQuickLaunchBarItemCallback {
                override fun onItemResult(onClick: () -> Unit, item: QuickLaunchBarItem?) {
                    if (webViewDelegate?.isOfflineMode() == true) {
                        Log.i("QuickLaunchBarPlugin", "addItemByUrl isOfflineMode so return, ccm")
                        return
                    }
                    // If the page changed while waiting, for example currentUrl became "" at page
                    // start, the result is dropped. A null item clears the button.
                    if (url == currentUrl) {
                        Log.i("QuickLaunchBarPlugin", "addItemByUrl from ccm, item is null: ${item == null}")
                        ccmItem = item?.let {
                            EasterEggPlayer("ccm", onClick, it)
                        }
                    }
                    refreshQuickLaunchBar()
                }
            })
        ApiUtils.getApi(IIMApi::class.java).getQuickLaunchBarItemForWebContainer(url, context,
            object : IMQuickLaunchBarItemCallback {
                override fun onItemResult(onClick: () -> Unit, item: QuickLaunchBarItem?) {
                    if (webViewDelegate?.isOfflineMode() == true) {
                        Log.i("QuickLaunchBarPlugin", "addItemByUrl isOfflineMode so return, im")
                        return
                    }
                    if (url == currentUrl) {
                        Log.i("QuickLaunchBarPlugin", "addItemByUrl from im, item is null: ${item == null}")
                        imItem = item?.let {
                            EasterEggPlayer("im", onClick, it)
                        }
                    }
                    refreshQuickLaunchBar()
                }
            })
    }

    private fun initBar() {
        // Starts with share shown and enabled. refreshToolbarState later rebuilds the buttons from
        // offline mode and the disabled menu items.
        buildToolbarItems(true, true)
        quickLaunchBar?.setItemClickListener(object : QuickLaunchBar.ItemClickListener {
            override fun onItemClick(itemModel: QuickLaunchBarItem, position: Int) {
                Log.i("QuickLaunchBarPlugin", "on bar click, position=$position")
                // A position outside items throws in debug builds and is only logged in release
                // builds.
                val onClickCallback = items.getOrNull(position)
                if (onClickCallback == null) {
                    val errorMsg = "cannot find click target, quick launch bar click on " +
                            "$position, item is ${items.joinToString {
                                it.id
                            }}"
                    if (DevEnvUtil.isDebugMode(LarkContext.getApplication() as Context)) {
                        throw IllegalArgumentException(errorMsg)
                    } else {
                        Log.e("QuickLaunchBarPlugin", errorMsg)
                    }
                } else {
                    onClickCallback.load.invoke()
                }
            }

            override fun onDisabledItemClick(itemModel: QuickLaunchBarItem, position: Int) {
                // Only share is built with a disabled state, so only it shows the toast.
                if (items.getOrNull(position)?.id == "share") {
                    val context = webView.context
                    UDToast.show(context, R.string.OpenPlatform_MoreAppFcns_DevDisabledFcns)
                }
            }
        })
        quickLaunchBar?.setAIItemClickListener(object : AIQuickLaunchBar.AIItemClickListener {
            override fun onAIItemClick(itemType: AIItemType<*, *>) {
                // Other AI item types are not reported.
                when {
                    itemType == AIItemType.MyAI -> {
                        webViewDelegate?.reportMenuItemClick("1009", IWebContainerContract.IWebContainerView.IBizViewDelegate.ClickLocation.BOTTOM)
                    }
                    itemType == AIItemType.QuickAction -> {
                        webViewDelegate?.reportMenuItemClick("1010", IWebContainerContract.IWebContainerView.IBizViewDelegate.ClickLocation.BOTTOM)
                    }
                }
            }
        })
    }

    private fun isWhitelistEnabled(): Boolean {
        return FeatureGatingModule.getFeatureGatingService().isEnable("core.content_plugin.whitelist")
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Only the vertical offsets are forwarded, since the bar hides on scroll
     * (setScrollHideEnabled(true)).
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        quickLaunchBar?.onScrollChanged(t, oldt)
    }

    override fun onContainerRootViewCreated(
        contentView: ViewGroup,
        fragment: IWebContainerFragment,
    ) {
        Log.i("QuickLaunchBarPlugin", "onContainerRootViewCreated")
        this.contentView = contentView
        this.fragment = fragment
        quickLaunchBar = contentView.findViewById(R.id.webview_quickLaunchBar)
        Log.i("QuickLaunchBarPlugin", "mQuickLaunchBar  ${quickLaunchBar == null}")
        // The bar is laid out but fully transparent until onWebViewCreated sets alpha to 1.
        quickLaunchBar?.visibility = View.VISIBLE
        quickLaunchBar?.alpha = 0f
        quickLaunchBar?.setLaunchParamsProvider(object : LaunchParamsProvider {
            override fun providerLaunchParams(context: Context, itemType: AIItemType<*, *>, callback: Function1<Result<MyAiEntryParams>, PageControlResult>) {
                val chatAbility = this@QuickLaunchBarPlugin.fragment.getExtensionManager().getExtension(MyAIChatAbility::class.java)
                // Chat ids come from the fragment's MyAIChatAbility. A mode id that is not numeric
                // becomes 0, and without the extension no params are produced.
                chatAbility?.requestAIChatInfo { aiChatId, aiChatModeId ->
                    val params = MyAiEntryParams.Builder(aiChatId, aiChatModeId.toLongOrNull() ?: 0L)
                        .chatContextProvider {
                            // Runs when the chat asks for context, so it takes the page URL at
                            // that moment. It falls back to "" if the web view is not set yet or
                            // has no URL.
                            val useWebUrl = if (::webView.isInitialized) {
                                webView.url ?: ""
                            } else {
                                ""
                            }
                            Log.i("QuickLaunchBarPlugin", "chatContextProvider, useUrl: ${UrlUtils.desensitize(useWebUrl)}")
                            ChatContext(
                                LinkedHashMap(),
                                ChatSource(useWebUrl, "WEB_LINK")
                            )
                        }
                        .build()
                    callback(Result.success(params))
                }
            }
        })
        // The white background only applies when the fragment arguments turn on the share
        // animation.
        val enableShareAnimation = fragment.asFragment().arguments?.getBoolean("key_enable_share_anim") ?: false
        if (enableShareAnimation) {
            contentView.setBackgroundColor(Color.WHITE)
        }
        // My AI stays hidden until onPageStart sees an http page with the web My AI flag on.
        quickLaunchBar?.setMyAIVisible(false)
        quickLaunchBar?.setScrollHideEnabled(true)
    }

    override fun onWebViewCreated(webView: LarkWebView) {
        Log.i("QuickLaunchBarPlugin", "onWebViewCreated")
        this.webView = webView
        quickLaunchBar?.alpha = 1f
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        // Ties the bar's scroll hiding to this web view's scrolling.
        quickLaunchBar?.bindScrollView(webView)
    }

    override fun onDelegateAttached(webViewDelegate: AbstractInjectWebViewDelegate) {
        this.webViewDelegate = webViewDelegate
        // initBar needs this delegate for share and click reports. It also needs the contentView
        // and fragment from onContainerRootViewCreated.
        initBar()
    }

    override fun onPageFinish(url: String) {
        super.onPageFinish(url)
        Log.i("QuickLaunchBarPlugin", "onPageFinish, request item, url: ${UrlUtils.desensitize(url)}")
        // Set before addItemByUrl so that callbacks for this URL pass their currentUrl check.
        currentUrl = url
        addItemByUrl(url)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPageStart(url: String) {
        super.onPageStart(url)
        Log.i("QuickLaunchBarPlugin", "onPageStart, reset item status, url: ${UrlUtils.desensitize(url)}")
        currentUrl = ""
        imItem = null
        ccmItem = null
        // Page buttons only exist when the whitelist flag is on, so the redraw is skipped
        // otherwise.
        if (isWhitelistEnabled()) {
            refreshQuickLaunchBar()
        }
        if (!isWebMyAIEnabled()) {
            return
        }
        val visible = url.startsWith("http") && webViewDelegate?.isOfflineMode() != true
        if (lastVisible != visible) {
            Log.i(
                "QuickLaunchBarPlugin",
                "web my ai visible change, this time visible=$visible last visible = $lastVisible isOffline: ${webViewDelegate?.isOfflineMode()}"
            )
            quickLaunchBar?.setMyAIVisible(visible)
            lastVisible = visible
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun refreshToolbarState() {
        if (!this::fragment.isInitialized) return
        // Share is hidden in offline mode. It is disabled when the menu controller lists "2002"
        // among disabled items, and enabled when that list is null.
        val showShare = webViewDelegate?.isOfflineMode() != true
        val shareEnabled = fragment.getMenuController().getDisabledMenuItems()?.all { it.first != "2002" } ?: true
        buildToolbarItems(showShare, shareEnabled)
    }

    override fun onPageShow() {
        super.onPageShow()
        Log.i("QuickLaunchBarPlugin", "onPageShow")
        // Requests page buttons again for the stored URL whenever the page is shown.
        addItemByUrl(currentUrl)
    }

    override fun onPageHide() {
        super.onPageHide()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("QuickLaunchBarPlugin", "onDestroy")
        // Uses the same whitelist flag that gates addItemByUrl, so nothing is torn down when no
        // items could have been requested.
        if (!isWhitelistEnabled()) {
            return
        }
        val imApi = ApiUtils.getApi(IIMApi::class.java)
        imApi.destroyQuickLaunchBarItem(fragment.asFragment().context)
        val ccmApi = ApiUtils.getApi(ICCMApi::class.java)
        ccmApi.destroyQuickLaunchBarItem(fragment.asFragment().context)
    }

    fun refreshQuickLaunchBar() {
        // Order is IM, then CCM, then the fixed buttons. For example, with an IM item, no CCM item
        // and refresh plus share, items is [im, refresh, share], and a click at position 1 runs
        // refresh.
        val list = listOfNotNull(
            imItem,
            ccmItem
        ) + baseItems
        this.items = list
        Log.i("QuickLaunchBarPlugin", "refreshQuickLaunchBar, list: ${items.joinToString {
            it.id
        }}")
        quickLaunchBar?.setItems(list.map { it.item })
    }
}
