/*
 * Resolves display data for the mail composer's AI quick actions and owns one shared compose web
 * view. Quick-action records become Prompt objects by looking up their icon and text keys, first
 * in the fixed maps below and then by resource name in the application package, with 0 or an empty
 * string when nothing matches. obtainWebView builds the web view on first use, configures its
 * settings, cookies and init parameters, and keeps it in a field that the creating activity's
 * ON_DESTROY clears. The nested client routes bridge tracking events to the mail tracker.
 */
package com.ss.android.lark.mail.impl.compose.inlineai.helper

import android.content.Context
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bytedance.ee.bear.middleground.docsdk.BridgeWebViewClient
import com.bytedance.ee.bear.middleground.docsdk.DocsAppType
import com.bytedance.ee.larkwebview.base.LarkWebView
import com.bytedance.ee.larkwebview.base.delegate.WebViewDelegate
import com.bytedance.ee.larkwebview.service.ServiceManager
import com.bytedance.ee.util.AppContextHolder
import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.norriren.framework.utils.RandomUtils
import com.norriren.framework.utils.SystemConfigUtils
import com.ss.android.lark.inline.ai.api.ui.Prompt
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.mailtoolbar.ComposeWebView2
import com.ss.android.lark.mail.impl.utils.DarkModeChecker
import com.ss.android.lark.mail.impl.utils.MailStringUtils
import com.ss.android.lark.myai.MyAiManager
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.UIHelper

import org.json.JSONException
import org.json.JSONObject

object InlineAIHelper {

    /**
     * Shared by all callers; it is written only by obtainWebView and cleared only by the observer
     * that method registers.
     */
    private var webView: ComposeWebView2? = null

    /**
     * Known icon keys resolve here without a name-based resource lookup; any other key goes
     * through the fallback in findIconResId.
     */
    private val iconResIds = mapOf(
        "icon_slides_animation_outlined" to R.drawable.ud_icon_slides_animation_outlined,
        "icon_ccm_edit_continue_outlined" to R.drawable.ud_icon_ccm_edit_continue_outlined,
        "icon_abbreviation_outlined" to R.drawable.ud_icon_abbreviation_outlined,
        "icon_addexpand_outlined" to R.drawable.ud_icon_addexpand_outlined
    )

    /**
     * Serves the same role for string keys in findI18nText; a hit here is returned as plain
     * resource text with no nickname substitution.
     */
    private val stringResIds = mapOf(
        "Mail_MyAI_BasicFeatures_Continue_Dropdown" to R.string.Mail_MyAI_BasicFeatures_Continue_Dropdown,
        "Mail_MyAI_BasicFeatures_Shorten_Dropdown" to R.string.Mail_MyAI_BasicFeatures_Shorten_Dropdown,
        "Mail_MyAI_BasicFeatures_Expand_Dropdown" to R.string.Mail_MyAI_BasicFeatures_Expand_Dropdown,
        "Mail_MyAI_BasicFeatures_Polish_Dropdown" to R.string.Mail_MyAI_BasicFeatures_Polish_Dropdown,
        "Mail_MyAI_EditingStyleChange_MoreConfident" to R.string.Mail_MyAI_EditingStyleChange_MoreConfident,
        "Mail_MyAI_EditingStyleChange_MoreLively" to R.string.Mail_MyAI_EditingStyleChange_MoreLively,
        "Mail_MyAI_EditingStyleChange_MoreDirect" to R.string.Mail_MyAI_EditingStyleChange_MoreDirect,
        "Mail_MyAI_EditingStyleChange_MoreFormal" to R.string.Mail_MyAI_EditingStyleChange_MoreFormal,
        "Mail_MyAI_Templates_SalesEmail" to R.string.Mail_MyAI_Templates_SalesEmail,
        "Mail_MyAI_Templates_ToDoList" to R.string.Mail_MyAI_Templates_ToDoList,
        "Mail_MyAI_Templates_EventEmail" to R.string.Mail_MyAI_Templates_EventEmail,
        "Mail_MyAI_WriteSalesEmail_Prompt_Text" to R.string.Mail_MyAI_WriteSalesEmail_Prompt_Text,
        "Mail_MyAI_WriteTodoList_Prompt_Text" to R.string.Mail_MyAI_WriteTodoList_Prompt_Text,
        "Mail_MyAI_WriteEventEmail_Prompt_Text" to R.string.Mail_MyAI_WriteEventEmail_Prompt_Text,
        "Mail_MyAI_WriteWithAI_HelpWriteTopic_Text" to R.string.Mail_MyAI_WriteWithAI_HelpWriteTopic_Text
    )

    /**
     * Returns null for any group type other than the three listed, so callers must handle a
     * missing title.
     */
    fun getGroupTitle(type: QuickAction.GroupType): String? {
        return when (type) {
            QuickAction.GroupType.BASIC -> UIHelper.getString(R.string.Mail_MyAI_BasicFeatures_Tag)
            QuickAction.GroupType.TEMPLATE -> UIHelper.getString(R.string.Mail_MyAI_Templates_Tag)
            QuickAction.GroupType.DRAFT_REPLY -> UIHelper.getString(R.string.Mail_MyAI_GenerateDraft_Title)
            else -> null
        }
    }

    fun getAiUserId(): String {
        // Yields the AI's name from its info value, or an empty string when no info value is
        // present.
        return (MyAiManager.getService().getInfoProvider().getAiInfo().getValue()?.getName() ?: "")
    }

    fun getNickname(i: Int): String {
        // Passes the resource id, the placeholder key and the current AI name to the formatter; a
        // null result becomes an empty string, so callers never get null.
        val nickname = MailStringUtils.formatString(i, "AINickname", getAiUserId())
        return if (nickname == null) "" else nickname
    }

    /** The string with the AI's name in place of its nickname key. */
    fun getString(resId: Int): String = getNickname(resId)

    fun getIconResId(action: QuickAction): Int {
        return findIconResId(action.icon_key)
    }

    fun getNameText(action: QuickAction): String {
        return findI18nText(action.name_i18n_key)
    }

    fun getPrefixText(action: QuickAction): String {
        return findI18nText(action.prefix_i18n_key)
    }

    /**
     * Lookup order is the fixed map, then a string resource named exactly like the key, then an
     * empty string; a null key returns empty at once. For example, "Mail_MyAI_Templates_ToDoList"
     * hits the map, while an unknown key with no matching resource makes getIdentifier return 0
     * and ends at "".
     */
    fun findI18nText(key: String?): String {
        if (key == null) return ""
        stringResIds[key]?.let { return UIHelper.getString(it) }
        // Any exception from the resource lookup is logged and treated as no match.
        try {
            val context = LarkContext.getApplication()
            val resources = context.resources
            val resId = resources.getIdentifier(key, "string", context.packageName)
            if (resId != 0) {
                return UIHelper.getString(resId)
            }
        } catch (e: Exception) {
            Log.e("InlineAITracker_InlineAIHelper", "tryFetchI18n catch exception", e)
        }
        return ""
    }

    // Returns the text itself when allowed, otherwise only its length.
    fun formatText(text: String?): String? {
        // Debug builds keep the raw text; otherwise only the length is returned, so "hello"
        // becomes "5", and a null text becomes "null" through string templating.
        return if (MailManager.get().isDebug()) {
            text
        } else {
            "${text?.length}"
        }
    }

    /**
     * Returns 0 for a null or unresolvable key, which matches what getIdentifier yields when no
     * drawable exists. A key outside the map gets the "ud_" prefix, so "icon_foo" is looked up as
     * drawable "ud_icon_foo", following the naming of the mapped drawables.
     */
    fun findIconResId(key: String?): Int {
        if (key == null) return 0
        iconResIds[key]?.let { return it }
        try {
            val context = LarkContext.getApplication()
            val resources = context.resources
            return resources.getIdentifier("ud_$key", "drawable", context.packageName)
        } catch (e: Exception) {
            Log.e("InlineAITracker_InlineAIHelper", "tryFetchQuickActionIcon catch exception", e)
            return 0
        }
    }

    /**
     * Builds "<userId>_<millis>_<random>", using "0000" when the user id is null and drawing the
     * random part with bounds 1000 and 10000. For example, user "42" gives "42_<current
     * millis>_<number>".
     */
    fun generateRequestId(): String {
        val uid = MailManager.get().userId ?: "0000"
        val timestamp = System.currentTimeMillis()
        val randomNum = RandomUtils.nextInt(1000, 10000)
        return "${uid}_${timestamp}_$randomNum"
    }

    fun getSystemLocale(): String {
        // Returns an empty string when the config value is absent.
        return SystemConfigUtils.getString(12.toShort()) ?: ""
    }

    /**
     * Lazily creates a single process-wide view held by this object and reuses it on later calls.
     * The view is dropped when the activity it was built with is destroyed; until then later
     * callers get that view, and all setup below runs once per view.
     */
    fun obtainWebView(activity: FragmentActivity): ComposeWebView2 {
        var composeWebView = webView
        if (composeWebView == null) {
            composeWebView = ComposeWebView2(activity)
            webView = composeWebView
            val createdView = composeWebView
            // The observer removes itself on ON_DESTROY, so it acts once per activity.
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        // The identity check clears the field only while it still holds the view
                        // built here, so a view created later for another activity is never
                        // dropped.
                        if (webView === createdView) webView = null
                    }
                }
            })
            MailManager.get().registerWebView(composeWebView.webView, "mail_preview_compose_webView")
            // The client is bound to this same view; it supplies the bridge delegate and routes
            // tracking events.
            composeWebView?.setBridgeWebViewClient(MailWebViewClient(composeWebView))
            composeWebView?.settings?.javaScriptEnabled = true
            composeWebView?.settings?.allowUniversalAccessFromFileURLs = false
            composeWebView?.settings?.userAgentString = MailManager.get().getUserAgent()
            // Third-party cookies are enabled on the inner platform view, because that is the
            // object CookieManager applies the setting to.
            CookieManager.getInstance().setAcceptThirdPartyCookies(composeWebView.webView, true)
            // resumeTimers acts on every WebView in the process, not just this one. stopLoading
            // and clearHistory then leave the new view with no pending load and an empty back
            // stack.
            composeWebView?.webView?.resumeTimers()
            composeWebView?.webView?.stopLoading()
            composeWebView?.webView?.clearHistory()

            val configMap: HashMap<String, String> = HashMap()
            // Env types 3 and 4 set staging to "true"; 1, 2 and every other value set it to
            // "false".
            when (MailManager.get().getEnvType()) {
                1, 2 -> configMap["staging"] = "false"
                3, 4 -> configMap["staging"] = "true"
                else -> configMap["staging"] = "false"
            }
            configMap["userId"] = MailManager.get().userId
            configMap["atUserEnable"] = "true"
            configMap["inline_image"] = "true"
            configMap["isOversea"] = MailManager.get().isOversea().toString()
            // Dark mode is reported as "true" only when both DarkModeChecker checks return true.
            configMap["isDarkMode"] = (DarkModeChecker.isDarkModeEnabled() && DarkModeChecker.isSystemDarkMode()).toString()
            configMap["bgTransparent"] = "true"
            // The map holds only strings, so each boolean is passed through toString.
            composeWebView?.setInitParams(configMap)

            AppContextHolder.init(LarkContext.getApplication())
            composeWebView?.setEditable(false)
        }
        // The view is non-null here in both branches, because a new view was assigned whenever the
        // field was empty.
        return composeWebView!!
    }

    /**
     * The group type string fills the first argument, and the action id fills both the second and
     * third, with "" when the id is null. The final flag is true only when child_type is set and
     * is not NONE.
     */
    fun toPrompt(action: QuickAction): Prompt {
        return Prompt(
            action.group_type.toString(),
            action.id?.toString() ?: "",
            action.id?.toString() ?: "",
            getPrefixText(action),
            getIconResId(action),
            getNameText(action),
            action.name_i18n_key,
            !listOf(null, QuickAction.GroupType.NONE).contains(action.child_type),
        )
    }

    /**
     * The anonymous delegate hands the bridge the same view the client was built for, and
     * getServiceManager returns a new ServiceManager on every call.
     */
    private class MailWebViewClient(webView: LarkWebView) : BridgeWebViewClient(object : WebViewDelegate {
        override fun getWebView(): LarkWebView {
            return webView
        }

        override fun getWebViewContext(): Context {
            return webView.webViewContext
        }

        override fun getServiceManager(): ServiceManager {
            return ServiceManager()
        }
    }) {

        override fun getAppType(): DocsAppType {
            return DocsAppType.MAIL
        }

        // The string map is wrapped in a JSONObject before tracking; a JSONException is logged and
        // the event is dropped instead of being thrown to the web view.
        override fun onTrackEvent(eventName: String, params: Map<String, String>) {
            try {
                val eventParams = JSONObject(params)
                MailManager.get().getTracker().trackEvent(eventName, eventParams)
            } catch (e: JSONException) {
                Log.e("InlineAITracker_InlineAIHelper", "onTrackEvent catch exception", e)
            }
        }

        // Only adds a log line; whether the loss counts as handled is decided by the base class.
        override fun onRenderProcessGone(webView: WebView, detail: RenderProcessGoneDetail): Boolean {
            Log.i("InlineAITracker_InlineAIHelper", "onRenderProcessGone")
            return super.onRenderProcessGone(webView, detail)
        }
    }
}
