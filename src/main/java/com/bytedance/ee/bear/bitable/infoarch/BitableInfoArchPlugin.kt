/*
 * Connects a Bitable document's information-architecture UI (header, view, toolbar and
 * block-catalog containers, scene state and drawer) to JS bridge calls. On attach it picks a
 * target called `connected`. For DEFAULT-type documents that is a standalone InfoArchViewBinder
 * placed in the title content layout. Otherwise it is the InfoArchManager that BitableCoreSwitch
 * holds for the container, and the plugin then also replaces the title bar's left actions and
 * registers containers with the loading plugin. The bridge handlers, registered under
 * `biz.bitable.*` names, pass decoded models to `connected` and wrap each bridge callback in an
 * ActionHandler, so UI actions are sent back to the web side. Until attach sets `connected`, those
 * handlers do nothing.
 */
package com.bytedance.ee.bear.bitable.infoarch

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.bitable.common.analytic.BitableAnalytic
import com.bytedance.ee.bear.bitable.common.analytic.DefaultBitableAnalytic
import com.bytedance.ee.bear.bitable.common.viewmodel.BitableCommonViewModel
import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchBase
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchManager
import com.bytedance.ee.bear.bitable.core.infoarch.InfoArchViewBinder
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneModel
import com.bytedance.ee.bear.bitable.infoarch.block.BlockCatalogModel
import com.bytedance.ee.bear.bitable.infoarch.header.HeaderContainerModel
import com.bytedance.ee.bear.bitable.infoarch.toolbar.ToolbarContainerModel
import com.bytedance.ee.bear.bitable.infoarch.view.ViewContainerModel
import com.bytedance.ee.bear.bitable.plugin.BitableLoadingPlugin
import com.bytedance.ee.bear.bitable.uikit.Action
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.bytedance.ee.bear.bitable.utils.BitableEditUtils
import com.bytedance.ee.bear.browser.plugin.MenuItem
import com.bytedance.ee.bear.browser.plugin.TitleBar
import com.bytedance.ee.bear.browser.plugin.UiContainer
import com.bytedance.ee.bear.contract.AnalyticService
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.bytedance.ee.bear.jsbridge.BridgeHandler
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.io.NonProguard
import com.bytedance.ee.util.ui.IconHelper
import com.bytedance.ee.util.ui.ActivityUtils
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R
import org.koin.java.KoinJavaComponent

/**
 * Plugin whose handlers and title-bar setup all resolve their target lazily, either through
 * `connected` or through BitableCoreSwitch for the current uiContainer.
 */
class BitableInfoArchPlugin : DocumentPlugin() {

    /**
     * Receives every container model from the bridge handlers. It is null before attach, and also
     * after attach when BitableCoreSwitch has no entry for a non-DEFAULT document, in which case
     * incoming models are dropped.
     */
    var connected: InfoArchBase? = null

    /**
     * Guards generateLeftAction so the title-bar listener and the left menu items are installed
     * only once per plugin instance, even if attach runs again.
     */
    private var isLeftActionAdded = false

    /**
     * Hides the base title bar's own left icon and click handling, then installs a tag listener
     * that mirrors tag visibility into the header views. It adds back and drawer menu items on the
     * left and binds the drawer entrance to the drawer menu view.
     */
    private fun generateLeftAction() {
        if (isLeftActionAdded) return // 只添加一次
        isLeftActionAdded = true

        // 隐藏默认的左侧按钮，改用 base 自己的返回与目录按钮
        getTitleBar()?.getBaseTitleBar()?.let { baseTitleBar ->
            baseTitleBar.setLeftIconVisibility(false)
            baseTitleBar.setLeftClickListener(null)
            baseTitleBar.clearLeftViews()
        }
        getTitleBar()?.setDefaultLeftActionEnabled(false)

        // 标题栏的标签变化同步到 header 与目录 header
        getTitleBar()?.setTagListener(object : TitleBar.TagListener {
            // Each callback looks up the manager through BitableCoreSwitch again, so it acts on
            // the current core; if there is none, the whole chain stops at null.
            override fun onExternalTagChanged(isShown: Boolean) {
                Logger.info(TAG, "onExternalTagChanged:$isShown")
                BitableCoreSwitch[uiContainer]
                    ?.getInfoArchManager()
                    ?.viewHolder
                    ?.getHeaderContainer()
                    ?.setTitleExternalTagEnabled(isShown)
                BitableCoreSwitch[uiContainer]
                    ?.getInfoArchManager()
                    ?.viewHolder
                    ?.getBlockCatalogContainer()
                    ?.getHeader()
                    ?.setTitleExternalTagEnabled(isShown)
            }

            // Unlike the external tag, the template tag also toggles the separate template tag
            // view held by the view holder.
            override fun onTemplateTagChanged(isShown: Boolean) {
                Logger.info(TAG, "onTemplateTagChanged:$isShown")
                BitableCoreSwitch[uiContainer]
                    ?.getInfoArchManager()
                    ?.viewHolder
                    ?.getHeaderContainer()
                    ?.setTitleTemplateTagEnabled(isShown)
                BitableCoreSwitch[uiContainer]
                    ?.getInfoArchManager()
                    ?.viewHolder
                    ?.getBlockCatalogContainer()
                    ?.getHeader()
                    ?.setTitleTemplateTagEnabled(isShown)
                BitableCoreSwitch[uiContainer]
                    ?.getInfoArchManager()
                    ?.viewHolder
                    ?.getTemplateTagView()
                    ?.setTemplateTagEnabled(isShown)
            }
        })

        getTitleBar()?.let { titleBar ->
            titleBar.setMenuItems(
                arrayListOf(
                    MenuItem("base_back", IconHelper.getTintedIcon(context, R.drawable.ud_icon_left_outlined, R.color.facade_selector_icon_n1), "base_back").apply {
                        clickListener = object : MenuItem.ClickListener {

                            override fun onMenuItemClick(item: MenuItem, view: View) {
                                // Back is forwarded only while the activity is alive, so
                                // onBackPressed is not called on an activity that is finishing or
                                // destroyed.
                                if (ActivityUtils.isAlive(activity)) {
                                    activity.onBackPressed()
                                }
                            }
                        }
                    },
                    MenuItem("base_drawer", IconHelper.getTintedIcon(context, R.drawable.ud_icon_slide_outlined, R.color.facade_selector_icon_n1), "base_drawer").apply {
                        clickListener = object : MenuItem.ClickListener {
                            override fun onMenuItemClick(item: MenuItem, view: View) {
                                BitableCoreSwitch[uiContainer]?.getInfoArchManager()?.toggleDrawer()
                            }
                        }
                    }
                ),
                TitleBar.MenuType.Left
            )
        }
        // This lookup finds the drawer item only because setMenuItems above has already added it,
        // so the two steps must keep this order.
        val menu = getTitleBar().findMenuView("base_drawer")
        BitableCoreSwitch[uiContainer]?.let {
            it.getInfoArchManager().viewHolder.getDrawerEntrance().bind(getTitleBar(), menu, it.getInfoArchManager())
        }
    }

    /**
     * Does nothing when no BitableLoadingPlugin is found. Only the header, view and toolbar
     * containers are registered for loading; the block catalog is not.
     */
    private fun registerLoadingContainer(manager: InfoArchManager) {
        val plugin = findPlugin(BitableLoadingPlugin::class.java)
        plugin?.run {
            registerLoadingConainer(
                listOf(
                    manager.viewHolder.getHeaderContainer(),
                    manager.viewHolder.getViewContainer(),
                    manager.viewHolder.getToolbarContainer()
                )
            )
            registerLoadingSuccessCallbck {
                // The edit status follows the read-only check. For example, a read-only document
                // makes isReadOnly true, so canEdit is false and the core is put into non-edit
                // mode.
                val canEdit = !BitableEditUtils.isReadOnly(this@BitableInfoArchPlugin)
                BitableCoreSwitch[this@BitableInfoArchPlugin.uiContainer]?.updateEditStatus(canEdit)
            }
            registerLoadingFailsCallback {
                // 加载失败时，更新编辑状态并切换到失败视图
                val core = BitableCoreSwitch[this@BitableInfoArchPlugin.uiContainer]
                // On failure, editing is forced off and the status view switches to its failed
                // state, but only when a core exists for this container.
                if (core != null) {
                    core.updateEditStatus(false)
                    core.getInfoArchManager().viewHolder.getStatusView().showFailed()
                }
            }
        }
    }

    inner class HeaderContainerHandler : BridgeHandler<HeaderContainerModel?> {
        override fun handle(t: HeaderContainerModel?, r: BridgeCallback?) {
            // Loading is hidden before the null check on `connected`, so the first header payload
            // ends loading even when there is no target.
            hideLoading()
            Logger.info(TAG, "HeaderContainerHandler handle$t")
            connected?.apply { setHeaderContainer(t) }
        }
    }

    inner class ViewContainerHandler : BridgeHandler<ViewContainerModel?> {

        override fun handle(t: ViewContainerModel?, r: BridgeCallback?) {
            Logger.info(TAG, "ViewCatalogContainerHandler handle$t")
            hideLoading()
            // The callback from this call is wrapped, so actions produced in the view container
            // are answered through the same bridge call.
            connected?.apply { setViewContainer(t, genActionHandler(r)) }
        }
    }

    inner class ToolbarContainerHandler : BridgeHandler<ToolbarContainerModel?> {
        override fun handle(t: ToolbarContainerModel?, r: BridgeCallback?) {
            hideLoading()
            Logger.info(TAG, "ToolbarContainerHandler handle$t")
            connected?.apply { setToolbarContainer(t, genActionHandler(r)) }
        }
    }

    inner class SceneStateHandler : BridgeHandler<SceneModel?> {

        override fun handle(t: SceneModel?, r: BridgeCallback?) {
            Logger.info(TAG, "BitableContainerState:$t")
            // A null scene is ignored rather than forwarded.
            t?.run {
                connected?.updateScene(t)
            }
        }
    }

    inner class BlockCatalogHandler : BridgeHandler<BlockCatalogModel?> {
        override fun handle(t: BlockCatalogModel?, r: BridgeCallback?) {
            Logger.info(TAG, "BlockCatalogHandler handle$t")

            // When closePanel is true, the handler only closes the drawer and returns without
            // touching the catalog content. A false or null value falls through to the setter,
            // which also happens for a null model. Unlike the other container setters, this one
            // does not hide loading.
            t?.run {
                if (closePanel == true) {
                    connected?.updateDrawerState(false)
                    return@handle
                }
            }

            connected?.apply { setBlockCatalogContainer(t, genActionHandler(r)) }
        }
    }

    inner class WebContentChangeHandler : BridgeHandler<ContentChange?> {
        override fun handle(t: ContentChange?, r: BridgeCallback?) {
            Logger.info(TAG, "OnWebContentChangeHandler handle$t")
            t?.run {
                // Only a non-null isTop reaches the scroll API. For example, a payload with isTop
                // true calls onTopChanged(true), while a payload without the field causes no call.
                isTop?.run {
                    BitableCoreSwitch[uiContainer]
                        ?.getInfoArchManager()
                        ?.scrollApi
                        ?.onTopChanged(this)
                }
            }
        }
    }

    /**
     * The keys are the bridge method names the web side invokes, and each registration creates a
     * new handler instance bound to this plugin.
     */
    override fun getBridgeHandlers(handlersHolder: MutableMap<String, BridgeHandler<*>>) {
        handlersHolder["biz.bitable.setHeaderContainer"] = HeaderContainerHandler()
        handlersHolder["biz.bitable.setViewContainer"] = ViewContainerHandler()
        handlersHolder["biz.bitable.setToolbarContainer"] = ToolbarContainerHandler()
        handlersHolder["biz.bitable.setBlockCatalogContainer"] = BlockCatalogHandler()
        handlersHolder["biz.bitable.onWebContentChange"] = WebContentChangeHandler()
        handlersHolder["biz.bitable.updateScene"] = SceneStateHandler()
    }

    /**
     * Does nothing when no BitableLoadingPlugin is present.
     */
    fun hideLoading() {
        val plugin = findPlugin(BitableLoadingPlugin::class.java)
        plugin?.hideLoading()
    }

    override fun onAttachToUIContainer(host: DocumentHost, uiContainer: UiContainer) {
        super.onAttachToUIContainer(host, uiContainer)

        // 该类型单独绑定到标题栏内容区域，否则使用 BitableCore 中的信息架构
        connected = if (TextUtils.equals(DocIconType.DEFAULT.getTypeName(), docViewModel.bearUrl?.type)) {
            InfoArchViewBinder(context, uiContainer.findViewById(R.id.titleContentLayout) as ViewGroup)
        } else {
            BitableCoreSwitch[uiContainer]
                ?.getInfoArchManager()
                .also {
                    // The `also` block runs even when the manager is null, so the left actions are
                    // replaced in every non-DEFAULT case; loading registration happens only when a
                    // manager exists.
                    generateLeftAction()

                    BitableCoreSwitch[uiContainer]
                        ?.getInfoArchManager()
                        ?.let { registerLoadingContainer(it) }
                }
        }

        // The analytic goes to whichever target was chosen. It is built from the Koin
        // AnalyticService, the document URL and the shared BitableCommonViewModel.
        connected?.let {
            it.setAnalytic(
                BitableAnalytic(
                    DefaultBitableAnalytic(
                        KoinJavaComponent.get<AnalyticService>(AnalyticService::class.java),
                        docViewModel.bearUrl,
                        viewModel(BitableCommonViewModel::class.java)
                    )
                )
            )
        }
    }

    /**
     * Payload of `biz.bitable.onWebContentChange`; isTop stays null when the web side leaves it
     * out.
     */
    class ContentChange : NonProguard {
        var isTop: Boolean? = null

        override fun toString(): String {
            return "ContentChange(isTop=$isTop)"
        }

    }

    override fun onConfigurationChanged(newConfiguration: Configuration?) {
        super.onConfigurationChanged(newConfiguration)

        val orientation = newConfiguration?.orientation

        // The new configuration is applied only to the core's InfoArchManager, not to a standalone
        // InfoArchViewBinder held in `connected`.
        BitableCoreSwitch[this.uiContainer]?.getInfoArchManager()?.apply { applyConfiguration(newConfiguration) }
    }

    /**
     * Each produced action is logged, cast to NonProguard and passed to the bridge callback. When
     * the callback is null, the action is only logged.
     */
    fun genActionHandler(r: BridgeCallback?): ActionHandler {
        return object : ActionHandler {
            override fun onProduce(action: Action) {
                Logger.info(TAG, "onProduce action $action")
                r?.call(action as NonProguard)
            }
        }
    }

    companion object {
        private const val TAG = "BitableInfoArchPlugin"
    }
}
