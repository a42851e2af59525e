/*
 * Lets a bitable web page open and close a linked docx page embedded as a child fragment. The web
 * page calls two bridge handlers registered in getBridgeHandlers. The show handler turns a token
 * into a docx URL, creates a fragment through DocsSdkApi and wraps its arguments so the embedded
 * page hides its own title bar. It then hands the fragment to the BitableCoreSwitch instruction,
 * or otherwise puts it into the content container, and records it in curFragment. The hide handler
 * removes that fragment and clears the linked-docx flag. Each method first asks PatchProxy whether
 * its body is replaced, and returns early if so.
 */
package com.bytedance.ee.bear.bitable.plugin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.bitable.common.statistic.helper.docTraceId
import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch
import com.bytedance.ee.bear.bitable.core.DocsSdkApi
import com.bytedance.ee.bear.browser.plugin.TitleBar
import com.bytedance.ee.bear.browser.plugin.TitleBarState
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.ee.bear.contract.doc.DocsOpenSource
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.bear.domain.DocUrlBuilder
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.bytedance.ee.bear.jsbridge.BridgeHandler
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R
import org.json.JSONObject

class BitableSubFragmentPlugin : DocumentPlugin(), TitleBar.OnTitleBarStateChangedListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val TAG = "BitableSubFragmentPlugin"

        const val BIZ_SHOW_LINKED_DOCX = "biz.bitable.showLinkedDocx"

        const val BIZ_HIDE_LINKED_DOCX = "biz.bitable.hideLinkedDocx"

    }

    /**
     * The embedded docx fragment now shown, or null when none is shown; isInDocXMode and title bar
     * refreshes depend on it, and it is cleared on removal and on detach from the UI container.
     */
    var curFragment: DocumentFragment? = null
    /**
     * Keyed by the tag given to wrapSubFragment, so a second fragment with the same tag replaces
     * the first; emptied on detach from the UI container.
     */
    private val fragmentMap = HashMap<String, Fragment>()


    fun hideTips() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 20077).isSupported) return
        // Only a visible tip is changed; a missing view or one that is INVISIBLE or already GONE
        // is left as it is.
        if (uiContainer.findViewById(R.id.orientation_tip)?.visibility == View.VISIBLE) {
            setTipsVisibility(View.GONE)
        }

    }

    fun isInDocXMode() = curFragment != null

    fun generateDocXUrl(token: String): String {
        // When PatchProxy reports isSupported, its supplied result is returned, cast to String, in
        // place of the built URL.
        val result = PatchProxy.proxy(arrayOf(token), this, changeQuickRedirect, false, 20076)
        if (result.isSupported) return result.result as String
        val params = HashMap<String, String>()
        params["from"] = DocsOpenSource.base_instruction_docx.name
        // For token "abc" this asks DocUrlBuilder for a DOCX-type URL of "abc" with
        // from=base_instruction_docx, marking where the docx was opened from.
        return DocUrlBuilder.getInstance().buildUrl(DocIconType.DOCX.getTypeName(), token, params.toMap())

    }

    override fun getBridgeHandlers(handlersHolder: MutableMap<String, BridgeHandler<*>>) {
        if (PatchProxy.proxy(arrayOf(handlersHolder), this, changeQuickRedirect, false, 20072).isSupported) return
        // The keys are the bridge method names the web page calls to show or hide the linked docx.
        handlersHolder[BIZ_SHOW_LINKED_DOCX] = ShowDocxHandler()
        handlersHolder[BIZ_HIDE_LINKED_DOCX] = HideDocxHandler()
    }

    override fun onAttachToHost(documentHost: DocumentHost) {
        if (PatchProxy.proxy(arrayOf(documentHost), this, changeQuickRedirect, false, 20071).isSupported) return
        super.onAttachToHost(documentHost)
    }

    override fun onDetachFromHost(documentHost: DocumentHost) {
        if (PatchProxy.proxy(arrayOf(documentHost), this, changeQuickRedirect, false, 20074).isSupported) return
        super.onDetachFromHost(documentHost)
    }

    override fun onTitleBarStateChanged(titleBarState: TitleBarState) {
        if (PatchProxy.proxy(arrayOf(titleBarState), this, changeQuickRedirect, false, 20070).isSupported) return
        // Keeps the embedded page's title bar in step with the host title bar; does nothing
        // outside docx mode.
        curFragment?.refreshTitleBar()
    }



    fun removeSubFragment(fragment: Fragment) {
        if (PatchProxy.proxy(arrayOf(fragment), this, changeQuickRedirect, false, 20073).isSupported) return
        val fm = fragmentManager
        if (fm != null) {
            // commitNow runs the removal at once, so the fragment is gone before curFragment is
            // cleared; allowing state loss lets it run after state has been saved.
            fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
            curFragment = null
        } else {
            // Without a fragment manager curFragment stays set, so isInDocXMode keeps returning
            // true.
            Logger.log(TAG, "can not find fragment with tag ")
        }
    }




    fun setTipsVisibility(visibility: Int) {
        if (PatchProxy.proxy(arrayOf(visibility), this, changeQuickRedirect, false, 20080).isSupported) return
        uiContainer.findViewById(R.id.orientation_tip)?.let {
            it.visibility = visibility
        }
    }

    override fun onAttachToUIContainer(documentHost: DocumentHost, uiContainer: UiContainer) {
        if (PatchProxy.proxy(arrayOf(documentHost, uiContainer), this, changeQuickRedirect, false, 20075).isSupported) return
        super.onAttachToUIContainer(documentHost, uiContainer)
        // Paired with the removal in onDetachFromUIContainer, so the listener is held only while
        // attached.
        titleBar?.let {
            it.addOnTitleBarStateChangedListener(this)
        }
    }

    override fun onDetachFromUIContainer(documentHost: DocumentHost, uiContainer: UiContainer) {
        if (PatchProxy.proxy(arrayOf(documentHost, uiContainer), this, changeQuickRedirect, false, 20078).isSupported) return
        super.onDetachFromUIContainer(documentHost, uiContainer)
        titleBar?.removeOnTitleBarStateChangedListener(this)
        fragmentMap.clear()
        // Reset so that a later attach starts with no docx shown.
        curFragment = null
    }


    fun wrapSubFragment(fragment: Fragment, tag: String): Fragment {
        val result = PatchProxy.proxy(arrayOf(fragment, tag), this, changeQuickRedirect, false, 20079)
        if (result.isSupported) return result.result as Fragment
        // Existing arguments are kept and extended rather than replaced.
        val bundle = fragment.arguments ?: Bundle()
        // The embedded page hides its own title bar and icons
        val pageConfig = Bundle().also { config ->
            config.putBoolean("hideTitle", true)
            config.putBoolean("hideBackIcon", true)
            config.putBoolean("hideMessageIcon", true)
            config.putBoolean("hideShareIcon", true)
            config.putBoolean("hideMoreIcon", true)
            // A trace id is added only when this setting is on and both docViewModel and its trace
            // id are non-null.
            if (AppSettings.getInstance().isEnabled("ccm.bitable.mobile.statistic_trace")) {
                docViewModel?.let {
                    docTraceId(it)?.let { traceId ->
                        config.putString("trace_id", traceId)
                    }
                }
            }
        }
        // The embedded page reads these options from the nested "doc_page_config" bundle.
        bundle.putBundle("doc_page_config", pageConfig)
        fragment.arguments = bundle

        fragmentMap[tag] = fragment
        return fragment
    }

    inner class ShowDocxHandler : BridgeHandler<String> {
        override fun handle(data: String?, callback: BridgeCallback?) {
            if (PatchProxy.proxy(arrayOf(data, callback), this, changeQuickRedirect, false, 20068).isSupported) return
            data?.let {
                try {
                    // getString throws when "token" is missing; the catch below logs it and
                    // nothing is shown.
                    val docToken = JSONObject(data).getString("token")
                    docToken?.apply {
                        hideTips()
                        val docXUrl = generateDocXUrl(docToken)
                        val fragment = wrapSubFragment(DocsSdkApi.instance.createFragment(docXUrl, "docs_sub") as Fragment, "docs_bitable")
                        val instruction = BitableCoreSwitch.get(uiContainer)
                        // A non-null instruction shows the fragment itself and flags the linked
                        // docx as showing; otherwise the fragment replaces the content container
                        // directly.
                        if (instruction != null) {
                            instruction.setLinkedDocxShowing(true)
                            instruction.showSubFragment(this@BitableSubFragmentPlugin, fragment, true)
                            curFragment = fragment as DocumentFragment
                            return
                        }
                        uiContainer.getFragmentManager()?.let { fm ->
                            fm.beginTransaction().replace(uiContainer.getLayoutHolder().getContentContainer().id, fragment, "docs_bitable").commitAllowingStateLoss()
                            curFragment = fragment as DocumentFragment
                        } ?: run { Logger.log(TAG, "return data null!") }
                    } ?: run { Logger.log(TAG, "return data null!") }
                } catch (e: Exception) {
                    Logger.log(TAG, "get exception $e")
                }
            } ?: Logger.log(TAG, " return data null!")
        }
    }

    inner class HideDocxHandler : BridgeHandler<String> {
        override fun handle(data: String?, callback: BridgeCallback?) {
            if (PatchProxy.proxy(arrayOf(data, callback), this, changeQuickRedirect, false, 20066).isSupported) return
            data?.let {
                // A null payload does nothing; any non-null payload hides, whatever it holds.
                curFragment?.let {

                    removeSubFragment(it)
                    // The flag is cleared even when removeSubFragment found no fragment manager
                    // and left curFragment set.
                    BitableCoreSwitch.get(uiContainer)?.let {
                        it.setLinkedDocxShowing(false)
                    }
                    // Makes the let return non-null, so the elvis log below runs only when
                    // curFragment is null and not when BitableCoreSwitch.get returns null.
                    Unit
                } ?: run { Logger.log(TAG, " curFragment is null!") }

            } ?: run { Logger.log(TAG, " return data null!") }
        }
    }
}
