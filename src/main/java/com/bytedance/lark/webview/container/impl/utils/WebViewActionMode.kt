/*
 * Replaces the WebView's text-selection menu with My AI, explain, copy and, unless clipboard
 * policy controls the menu, search items. startActionMode must run first: it records the WebView
 * and activity, registers the TT selection plugin, and wraps the original callback. Copy, search
 * and the selection sent on create run a page script that hands a title and the selected text to a
 * JS bridge. onTextSelected then dispatches on that same title. The plugin's stored text fills in
 * when the script finds nothing, and results go to ActionClickCallback.
 */
package com.bytedance.lark.webview.container.impl.utils

import android.app.Activity
import android.app.SearchManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.ActionMode
import android.view.ActionMode.Callback
import android.view.ActionMode.Callback2
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.base.actionmode.ActionClickCallback
import com.bytedance.ee.larkwebview.base.actionmode.ActionMenuItem
import com.bytedance.ee.larkwebview.base.actionmode.ActionModeHandler
import com.bytedance.ee.larkwebview.pool.impl.context.PoolContextWrapper
import com.bytedance.lynx.webview.TTWebSdk
import com.bytedance.lynx.webview.extension.TTWebViewExtension
import com.bytedance.lynx.webview.glue.TTWebViewPlugin
import com.bytedance.lynx.webview.glue.TTWebViewPluginFactory
import com.bytedance.supervisor.token.Token
import com.bytedance.supervisor.wrapper.clipboard.ClipboardWrapper
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.manager.MyAIManager
import com.obralix.lark.emm.impl.ClipboardManagerProvider

class WebViewActionMode : ActionModeHandler {
    /**
     * Set by startActionMode and cleared by release; menu items and script results are skipped
     * while it is null.
     */
    private var webView: LarkWebView? = null
    private var actionMode: ActionMode? = null
    private val myAIItem =
            ActionMenuItem(R.string.MyAI_FeatureName_Text, R.id.web_my_ai_tag, 1, 0)
    private val translateItem =
            ActionMenuItem(R.string.MyAI_WebTab_QuickAction_Explain_Button, R.id.web_view_translate_tag, 2, 0)
    private val copyItem =
            ActionMenuItem(R.string.MyAI_WebTab_Copy_Button, R.id.web_view_copy_tag, 3, 0)
    private val searchItem =
            ActionMenuItem(R.string.MyAI_WebTab_SearchInBrowser_Button, R.id.web_view_search_tag, 4, 0)

    /**
     * Written by TextSelectionPlugin and used only when the page script returns an empty
     * selection.
     */
    var selectedText: String? = null
    var activity: Activity? = null
    private var actionClickCallback: ActionClickCallback? = null

    /**
     * Returns null when originCallback is null, the original callback unwrapped when the keyboard
     * is showing, and a wrapped callback otherwise.
     */
    override fun startActionMode(
            view: LarkWebView,
            originCallback: Callback?
    ): Callback? {
        // Stored before the null check, so the WebView is recorded even when null is returned.
        webView = view
        originCallback ?: return null
        // The view's context may be a PoolContextWrapper, so its base context is also tried; the
        // result stays null if neither is an Activity.
        val activity = ((view.context as? Activity) ?: ((view.context as? PoolContextWrapper)?.baseContext as? Activity))
        this.activity = activity
        if (activity != null && isKeyboardShowing(activity)) {
            Log.i(TAG, "Keyboard is showing, return origin callback")
            return originCallback
        }
        Log.e(TAG, "activity is ${this.activity == null}")

        // 当webview为tt时，选中文本监听
        if (TTWebSdk.isTTWebView(view)) {
            val ttWebViewExtension = TTWebViewExtension(view)
            // A factory is added on every call for a TT WebView, and each plugin it creates writes
            // into this instance's selectedText.
            ttWebViewExtension.addPluginFactory(object : TTWebViewPluginFactory {
                override fun name(): String {
                    return "text_selection_listener"
                }

                override fun create(invoker: Any?): TTWebViewPlugin {
                    return TextSelectionPlugin(invoker, this@WebViewActionMode)
                }
            })
        }

        return wrapCallback(originCallback)
    }

    /**
     * Only the mode and WebView are dropped; selectedText, activity and the click callback keep
     * their values.
     */
    override fun release() {
        this.actionMode = null
        this.webView = null
    }

    /**
     * On API 23 and above a Callback2 is returned so floating-toolbar content rects can still be
     * forwarded; older versions use ActionModeCallbackWrapper, which always takes the custom path.
     */
    private fun wrapCallback(callback: Callback): Callback {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i(TAG, "use ActionMode.Callback2")
            object : Callback2() {
                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    // When shouldShowCustomMenu is true and the keyboard is hidden, the event goes
                    // to the original callback; otherwise the custom handler runs. Prepare and
                    // destroy use the same test.
                    return if (shouldShowCustomMenu(mode) && !isKeyboardShowing(activity)) {
                        callback.onActionItemClicked(mode, item)
                    } else {
                        onMenuItemClicked(mode, item)
                    }
                }

                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    // Runs on every creation, so onTextSelected receives the "ai_selected" title
                    // with the current selection and forwards it to onSelectedTextReceived.
                    runSelectionScript("ai_selected")
                    return callback.onCreateActionMode(mode, menu)
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                    if (shouldShowCustomMenu(mode) && !isKeyboardShowing(activity)) {
                        callback.onDestroyActionMode(mode)
                    } else {
                        notifyDestroyActionMode(callback, mode)

                        // Only the custom path reports dismissal; the pass-through branch does
                        // not.
                        actionClickCallback?.onMenuDismissed()
                    }
                }

                override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
                    // super is not called, so outRect is left as passed when the original callback
                    // is not a Callback2.
                    if (callback is Callback2) {
                        callback.onGetContentRect(mode, view, outRect)
                    }
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    val onPrepareMenu = if (shouldShowCustomMenu(mode) && !isKeyboardShowing(activity)) {
                        callback.onPrepareActionMode(mode, menu)
                    } else {
                        onPrepareMenu(callback, mode, menu)
                    }
                    return onPrepareMenu
                }
            }
        } else {
            ActionModeCallbackWrapper(callback, this)
        }
    }

    /**
     * Records the mode and lets the original callback prepare first, then replaces all of its
     * items with the custom ones and always returns true. If webView is null, the menu is cleared
     * and nothing is added.
     */
    internal fun onPrepareMenu(
            callback: Callback,
            mode: ActionMode?,
            menu: Menu?
    ): Boolean {
        actionMode = mode
        callback.onPrepareActionMode(mode, menu)
        menu?.clear()
        webView?.apply {
            // 0 groupId
            // 自定义id，可根据需求自定义
            // order 排列顺序
            menu?.add(myAIItem.groupId, myAIItem.itemId, myAIItem.order, getMenuTitle(this))
            menu?.add(translateItem.groupId, translateItem.itemId, translateItem.order, resources.getString(translateItem.titleId))
            menu?.add(copyItem.groupId, copyItem.itemId, copyItem.order, resources.getString(copyItem.titleId))

            // The search item appears only when the clipboard manager reports that the menu is not
            // controlled, so the menu holds three or four items.
            if (!ClipboardManagerProvider.getDependency().clipboardManager.shouldMenuControlled()) {
                Log.i(TAG, "shouldMenuControlled is false")
                menu?.add(searchItem.groupId, searchItem.itemId, searchItem.order, resources.getString(searchItem.titleId))
            }
        }
        actionClickCallback?.onMenuShown()
        return true
    }

    /**
     * Uses the My AI chatter's name when the module and chatter info give a non-empty one.
     * Otherwise it falls back to the string resource, so a null module also yields the resource
     * title.
     */
    private fun getMenuTitle(view: LarkWebView): String {
        val defaultValue = view.resources.getString(myAIItem.titleId)
        val myAIModule = MyAIManager.getInstance().getMyAIModule()
        val chatter = myAIModule?.chatterInfoFlow()
        val myAIChatterInfo = chatter?.latestChatterInfo()
        val myAiName = myAIChatterInfo?.name ?: ""
        if (!TextUtils.isEmpty(myAiName)) {
            Log.i(TAG, "use MyAIModule name")
            return myAiName
        }
        return defaultValue
    }

    /**
     * My AI and explain are handed to the click callback, while copy and search run the selection
     * script. Their actual work happens later in onTextSelected. Every click, even one with an
     * unknown id, finishes the mode and returns true.
     */
    internal fun onMenuItemClicked(
            actionMode: ActionMode?,
            menuItem: MenuItem?
    ): Boolean {
        when (menuItem?.itemId) {
            myAIItem.itemId -> {
                if (actionClickCallback != null) {
                    actionClickCallback?.onMyAIClicked()
                } else {
                    Log.e(TAG, "clickCallBack is null")
                }
            }
            translateItem.itemId -> {
                if (actionClickCallback != null) {
                    actionClickCallback?.onExplainClicked()
                } else {
                    Log.e(TAG, "clickCallBack is null")
                }
            }
            // The title passed here must match the one doOnTextSelected checks, or the result is
            // dropped.
            copyItem.itemId -> runSelectionScript("js_title_copy")
            searchItem.itemId -> {
                runSelectionScript("js_title_search")
            }
        }
        actionMode?.finish()
        return true
    }

    internal fun notifyDestroyActionMode(callback: Callback?, actionMode: ActionMode?) {
        Log.i(TAG, "onDestroyActionMode---")
        callback?.onDestroyActionMode(actionMode)
    }

    /**
     * A menu that already holds the My AI item gives false. Otherwise the result is true only for
     * 1 to 3 items: two system items give true, while a null or empty menu gives 0 and so false.
     */
    internal fun shouldShowCustomMenu(actionMode: ActionMode?): Boolean {
        val systemMenuSize = actionMode?.menu?.size() ?: 0
        Log.i(TAG, "isWebInputOnTouching---systemMenuSize---$systemMenuSize")
        if (systemMenuSize > 0) {
            actionMode?.menu?.let {
                val size = it.size()
                for (i in 0 until size) {
                    val item = it.getItem(i)
                    if (item.itemId == myAIItem.itemId) {
                        Log.i(TAG, "contains my ai，isWebInputOnTouching return false")
                        return false
                    }
                }
            }
        }
        return systemMenuSize in 1..3
    }

    override fun setActionClickCallback(clickCallback: ActionClickCallback?) {
        Log.i(TAG, "setActionClickCallBack---${clickCallback == null}")
        actionClickCallback = clickCallback
    }

    /**
     * 执行js获取选中的文字
     */
    internal fun runSelectionScript(title: String?) {
        // The title is embedded as a JS string literal and passed back with the selection. The
        // script reads the selection through the first of three APIs that exists, so txt stays
        // undefined when none does.
        val jsMethod = "javascript:" + "(" + "function getSelectedWebViewText() {" +
                "var txt;" +
                "var title = \"$title\";" +
                "if (window.getSelection) {" +
                "txt = window.getSelection().toString();" +
                "} else if (window.document.getSelection) {" +
                "txt = window.document.getSelection().toString();" +
                "} else if (window.document.selection) {" +
                "txt = window.document.selection.createRange().text;" +
                "}" +
                "window.Lark_Bridge.onWebViewTextSelected(title, txt);" +
                "})()"
        // The evaluation result is only logged; the selection itself returns through the bridge
        // call inside the script.
        webView?.evaluateJavascript(jsMethod, SelectionScriptCallback)
    }

    /**
     * 处理文字选中回调
     */
    override fun onTextSelected(title: String?, selectedStr: String?) {
        Log.i(TAG, "onWebViewTextSelected----")
        // Example: an empty selectedStr with selectedText "abc" gives "abc"; if selectedText is
        // also null, "" is passed on.
        var finalSelectedStr = selectedStr
        if (TextUtils.isEmpty(selectedStr)) {
            Log.e(TAG, "TextUtils.isEmpty(selectedStr),will use selectedTextFromTT")
            finalSelectedStr = selectedText
        }
        if (TextUtils.isEmpty(finalSelectedStr)) {
            Log.e(TAG, "TextUtils.isEmpty(finalSelectedStr)")
            finalSelectedStr = ""
        }
        Log.i(TAG, "title----$title")
        doOnTextSelected(title, finalSelectedStr)
    }

    /**
     * Does nothing without a WebView; unknown titles are ignored.
     */
    private fun doOnTextSelected(title: String?, selectedStr: String?) {
        webView ?: let {
            Log.e(TAG, "onWebViewTextSelected---webView is null")
            return
        }
        /*
         * 点击了复制按钮
         */if (TextUtils.equals(title, "js_title_copy")) {
            val clipboardManager = webView!!.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                val mClip = ClipData.newPlainText("", selectedStr)
                // The write goes through ClipboardWrapper with a Token, so the sensitive-API
                // control can refuse it; the success toast is shown only if no exception is
                // thrown.
                ClipboardWrapper.setPrimaryClip(clipboardManager, mClip, Token("LARK-PSDA-web_container_copy_selected_text"))
                UDToast.show(webView!!.context, R.string.Lark_Legacy_CopyReady)
            } catch (e: SensitiveAPIException) {
                // Writing to the clipboard may be blocked by the sensitive API control
                UDToast.show(webView!!.context, R.string.Lark_IM_CopyContent_CopyingIsForbidden_Toast)
                Log.e(TAG, "Copy failed: " + e.message)
            } catch (e: Exception) {
                // Other failures are only logged, with no toast.
                Log.e(TAG, "Copy failed", e, true)
            }
        } else if (TextUtils.equals(title, "js_title_search")) {
            val searchIntent = Intent(Intent.ACTION_WEB_SEARCH)
            // NEW_TASK is needed because the WebView's context may not be an Activity, for example
            // when it is a PoolContextWrapper.
            searchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            searchIntent.putExtra(SearchManager.QUERY, selectedStr)
            try {
                val context = webView!!.context
                context?.startActivity(searchIntent)
            } catch (e: Exception) {
                // Failures such as no activity handling the search intent are only logged.
                Log.e(TAG, e)
            }
        } else if (TextUtils.equals(title, "ai_selected")) {
            actionClickCallback?.onSelectedTextReceived(selectedStr)
        }
    }

    /**
     * Returns false for a missing, finishing or destroyed activity and in landscape. In portrait,
     * a keyboard counts as showing when at least 350 pixels are hidden below the visible frame,
     * after subtracting the quick launch bar's height.
     */
    internal fun isKeyboardShowing(activity: Activity?): Boolean {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            Log.e(TAG, "activity is not active")
            return false
        }

        val configuration = activity.resources.configuration
        // 是横屏
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return false
        }
        // 获取Activity的根视图
        val rootView = activity.window.decorView
        val rvh = rootView.height

        val r = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(r)

        // Example: a 2400 px root with a frame bottom of 1500 and a 150 px bar gives 900 - 150 =
        // 750, which is at least 350, so true.
        val rootInvisibleHeight = rvh - r.bottom
        val quickLaunchToolbarHeight =
                activity.resources.getDimensionPixelSize(R.dimen.quick_launch_bar_height_with_name)
        val realInvisibleHeight = rootInvisibleHeight - quickLaunchToolbarHeight

        return realInvisibleHeight >= 350
    }

    companion object {
        internal const val TAG = "LarkWebViewActionMode"
    }

}
