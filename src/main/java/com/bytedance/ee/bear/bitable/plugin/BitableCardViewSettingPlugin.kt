/*
 * Shows the card view layout setting panel for a bitable document and keeps it in sync with the
 * web side. Panel actions come from BitableToolboxPlugin through pannelActionHandler, which is
 * registered on host attach and removed on detach. Show actions load the params into
 * CardViewSettingViewModel and open CardViewSettingFragment under layoutSettingTag. Changes to the
 * model's viewSettingParams go back through mPanelCallback, the callback last received with a show
 * or layout-change action. Opening the fragment, and its later destruction caught by fragment
 * lifecycle callbacks, are reported to UnspecifiedOrientationPlugin as panel show and dismiss.
 */
package com.bytedance.ee.bear.bitable.plugin

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.bear.bitable.cardview.CardViewSettingFragment
import com.bytedance.ee.bear.bitable.cardview.CardViewSettingViewModel
import com.bytedance.ee.bear.bitable.toolbox.BitableToolboxAnalytic
import com.bytedance.ee.bear.bitable.toolbox.model.panel.EPanelAction
import com.bytedance.ee.bear.bitable.toolbox.model.panel.EPanelOperationAction
import com.bytedance.ee.bear.bitable.toolbox.model.panel.PanelData
import com.bytedance.ee.bear.bitable.toolbox.viewmodel.BitableToolboxPlugin
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.orientation.UnspecifiedOrientationPlugin
import com.bytedance.ee.bear.document.orientation.OrientationSupportable
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.bytedance.ee.bear.bitable.a.b.WebCardViewExecutor
import com.bytedance.ee.bear.bitable.common.analytic.DefaultBitableAnalytic
import com.bytedance.ee.bear.bitable.common.b.BitableCommonViewModel
import com.bytedance.ee.bear.contract.AppContract
import com.bytedance.ee.util.d.JsonUtils
import com.bytedance.ee.log.Logger
import kotlin.collections.filterNotNull
import org.koin.java.KoinJavaComponent

class BitableCardViewSettingPlugin : DocumentPlugin(), OrientationSupportable {
    /**
     * Layout changes are pushed to this callback. It is replaced by each SHOW_LAYOUT_PANEL or
     * LAYOUT_INFO_CHANGE action and by setPanelCallback, and pushes are dropped while it is null.
     */
    @JvmField
    var mPanelCallback: BridgeCallback? = null

    companion object {
        /**
         * The fragment is shown under this tag, and closeViewSettingLayout looks it up by the same
         * tag.
         */
        const val layoutSettingTag = "cardFragmentlayout"
    }

    private class ViewSettingObserver(private val plugin: BitableCardViewSettingPlugin)
        : Observer<PanelData.ViewSettingParams> {
        /**
         * Sends a JSONObject whose action is SET_LAYOUT's value and whose payload is the params
         * passed through JsonUtils.toJson.
         */
        private fun pushLayoutSettings(params: PanelData.ViewSettingParams?) {
            plugin.mPanelCallback?.callback(JSONObject().apply {
                put("action", EPanelOperationAction.SET_LAYOUT.value)
                put("payload", JsonUtils.toJson(params))
            })
        }

        override fun onChanged(o: PanelData.ViewSettingParams?) {
            pushLayoutSettings(o)
        }

    }

    /**
     * Created on first access. It binds a WebCardViewExecutor over web and starts observing
     * viewSettingParams with lifecycleOwner. It also attaches analytics built from the injected
     * AppContract, the document URL and the common view model.
     */
    val viewSettingModel: CardViewSettingViewModel by lazy {
        viewModel(CardViewSettingViewModel::class.java).apply {
            bindExcutor(WebCardViewExecutor(web))
            viewSettingParams.observe(lifecycleOwner, ViewSettingObserver(this@BitableCardViewSettingPlugin))
            bitableToolboxAnalytic = BitableToolboxAnalytic(
                DefaultBitableAnalytic(
                    KoinJavaComponent.inject(AppContract::class.java).value,
                    docViewModel.bearUrl, viewModel(BitableCommonViewModel::class.java)))
        }
    }

    private val fragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks by lazy {
        object : FragmentManager.FragmentLifecycleCallbacks() {
            /**
             * Pairs with onCardViewSettingShow(true) in showMobileViewSettingLayout. However the
             * fragment goes away, its destruction reports the panel as dismissed.
             */
            override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
                when (fragment) {
                    is CardViewSettingFragment -> onCardViewSettingShow(false)
                }
            }
        }
    }

    /**
     * Always true, whether or not the panel is open.
     */
    override fun shouldDisableLandscape(): Boolean {
        return true
    }

    override fun onAttachToHost(host: DocumentHost) {
        super.onAttachToHost(host)
        // Touch the lazy model so it is created and observing right away
        viewSettingModel
        val bitableToolboxPlugin = findPlugin(BitableToolboxPlugin::class.java)
        bitableToolboxPlugin?.registerPannelActionHandler(pannelActionHandler)
    }

    override fun onDetachFromHost(host: DocumentHost) {
        // The handler is removed before the model's onDetach, so toolbox actions stop reaching
        // this plugin before the model is detached.
        super.onDetachFromHost(host)
        val bitableToolboxPlugin = findPlugin(BitableToolboxPlugin::class.java)
        bitableToolboxPlugin?.unRegisterPannelActionHandler(pannelActionHandler)
        viewSettingModel.onDetach()
    }

    fun onCardViewSettingShow(show: Boolean) {
        // Without an UnspecifiedOrientationPlugin nothing is reported.
        findPlugin(UnspecifiedOrientationPlugin::class.java)?.let {
            if (show) {
                it.onOrientationSupportPanelShowing(this)
            } else {
                it.onOrientationSupportPanelDismiss(this)
            }
        }
    }

    override fun onAttachToUIContainer(host: DocumentHost, container: UiContainer) {
        super.onAttachToUIContainer(host, container)
        // Passing false for recursive means only fragments directly in this manager reach the
        // callback, not their child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
    }

    override fun onDetachFromUIContainer(container: DocumentHost, uiContainer: UiContainer) {
        super.onDetachFromUIContainer(container, uiContainer)
        fragmentManager.unregisterFragmentLifecycleCallbacks(
            fragmentLifecycleCallbacks)
    }


    private val pannelActionHandler = object : BitableToolboxPlugin.PanelActionHandler {

        // Returns true when the action is consumed here and false otherwise.
        override fun onPanelAction(action: EPanelAction, panelData: PanelData, bridgeCallback: BridgeCallback?): Boolean {
            // Opening needs both ids. With tableId "t1" and viewId null, filterNotNull leaves one
            // element, the check fails, and the SHOW_LAYOUT_PANEL action ends by returning false.
            // Past this check both ids are non-null, so the empty-string fallbacks below never
            // apply.
            if (action == EPanelAction.SHOW_LAYOUT_PANEL && panelData.payload is PanelData.ViewSettingParams &&
                arrayOf(panelData.tableId, panelData.viewId).filterNotNull().size == 2) {
                mPanelCallback = bridgeCallback
                (panelData.payload as PanelData.ViewSettingParams).run {
                    showCardViewSetting(
                        panelData.tableId ?: "",
                        panelData.viewId ?: "",
                        panelData.viewEditable,
                        this
                    )
                }
                return true
            }
            // Unlike showing, this needs no ids. It only updates the model's params and opens no
            // fragment.
            if (action == EPanelAction.LAYOUT_INFO_CHANGE && panelData.payload is PanelData.ViewSettingParams) {
                mPanelCallback = bridgeCallback
                viewSettingModel.onViewSettingParamsChange(panelData.viewEditable,
                    panelData.payload as PanelData.ViewSettingParams)
                return true
            }

            // Closing ignores both the payload and the callback.
            if (action == EPanelAction.CLOSE_LAYOUT_PANEL) {
                closeViewSettingLayout()
                return true
            }
            return false
        }

    }


    fun closeViewSettingLayout() {
        val fragment = findFragmentByTag(layoutSettingTag)
        // A fragment under the tag that is not a CardViewSettingFragment is left alone.
        // dismissAllowingStateLoss lets the dismissal be committed even after the host's state has
        // been saved.
        if (fragment != null && fragment is CardViewSettingFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    private fun showMobileViewSettingLayout() {
        // If instantiation returns null, nothing is shown and orientation is not touched.
        val fragment: CardViewSettingFragment? = instantiateFragment(CardViewSettingFragment::class.java)
        fragment?.run {
            val fragmentManager: FragmentManager = this@BitableCardViewSettingPlugin.fragmentManager
            show(fragmentManager, layoutSettingTag)
            onCardViewSettingShow(true)
        }
    }

    private fun findFragmentByTag(tag: String): Fragment? {
        val fragmentManager = fragmentManager
        // Returns null when there is no fragment manager.
        return fragmentManager?.findFragmentByTag(tag)
    }

    fun setPanelCallback(mPanelCallback: BridgeCallback?) {
        this.mPanelCallback = mPanelCallback
    }

    fun setViewSettingVMPanelData(panelData: PanelData) {
        // A null or different payload is only logged. Missing ids become empty strings.
        if (panelData.payload is PanelData.ViewSettingParams) {
            viewSettingModel.configViewSettingParams(
                panelData.tableId ?: "",
                panelData.viewId ?: "",
                panelData.viewEditable,
                panelData.payload as PanelData.ViewSettingParams)
        } else {
            Logger.info(BitableCardViewSettingPlugin::class.java.simpleName,
                "setViewSetting failed due to viewSettingParams is null")
        }
    }

    fun showCardViewSetting(tableId: String, viewId: String, viewEditable: Boolean,
                            viewSettingParams: PanelData.ViewSettingParams) {
        // The params go into the model before the fragment is shown.
        viewSettingModel.configViewSettingParams(tableId, viewId, viewEditable, viewSettingParams)
        showMobileViewSettingLayout()
    }

}
