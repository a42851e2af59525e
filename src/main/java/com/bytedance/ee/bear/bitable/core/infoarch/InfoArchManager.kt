/*
 * Connects the scene layout found in rootView to the drawer, title bar, header, toolbar, view
 * container and content scroll callbacks. It routes each model change that arrives through the
 * InfoArchBase overrides to the matching views. Property initializers and init blocks run in
 * declaration order: SceneInitializer.setUp runs first, then the layout holders and controllers
 * are built, and bindListeners runs last. drawerState is the shared record that this class writes
 * for the header offset, the collapse flag, orientation and whether the drawer is open.
 */
package com.bytedance.ee.bear.bitable.core.infoarch

import android.content.Context
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch
import com.bytedance.ee.bear.bitable.core.infoarch.arch.BitableSceneLayout
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneController
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneHandler
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneInitializer
import com.bytedance.ee.bear.bitable.core.infoarch.arch.SceneModel
import com.bytedance.ee.bear.bitable.core.infoarch.arch.TitleBarPresenter
import com.bytedance.ee.bear.bitable.core.infoarch.arch.TitleBarStyleController
import com.bytedance.ee.bear.bitable.core.infoarch.arch.drawer.DrawerController
import com.bytedance.ee.bear.bitable.core.infoarch.arch.drawer.DrawerControllerDecorator
import com.bytedance.ee.bear.bitable.core.infoarch.arch.drawer.DrawerControllerImpl
import com.bytedance.ee.bear.bitable.core.nested.NestedScrollApi
import com.bytedance.ee.bear.bitable.infoarch.block.BlockCatalogModel
import com.bytedance.ee.bear.bitable.infoarch.block.IDrawerAbility
import com.bytedance.ee.bear.bitable.infoarch.header.HeaderContainerModel
import com.bytedance.ee.bear.bitable.infoarch.titlebar.TitleBarCallback
import com.bytedance.ee.bear.bitable.infoarch.toolbar.ToolbarContainerModel
import com.bytedance.ee.bear.bitable.infoarch.view.ViewContainerModel
import com.bytedance.ee.bear.bitable.uikit.ActionHandler
import com.bytedance.ee.log.Logger
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class InfoArchManager(
    val context: Context,
    private val rootView: ViewGroup,
    val activity: FragmentActivity?
) : InfoArchBase() {
    /**
     * Every drawer call made here goes through the decorator, which wraps the implementation, and
     * both are given this manager.
     */
    val drawerController: DrawerController = DrawerControllerDecorator(
        this,
        DrawerControllerImpl(
            this
        )
    )
    val drawerState = DrawerState()

    // Must run before the scene layout looks up its views in rootView
    init {
        SceneInitializer.setUp(context, rootView)
    }

    val viewHolder = BitableSceneLayout(rootView)
    val titleBarHolder = TitleBarPresenter(viewHolder)
    val sceneHandler = SceneHandler(this)
    val scrollApi = InfoArchScrollApi(this)
    val headerController = TitleBarStyleController(this)
    val titleBarSync = SceneController(this)
    /**
     * Never assigned in this class; it stays null until a caller sets it.
     */
    var nestedScrollApi: NestedScrollApi? = null

    /**
     * Placed after all holder and controller properties, because the listeners use viewHolder,
     * scrollApi, headerController and titleBarSync.
     */
    init {
        bindListeners()
    }

    private fun setTitleBarCallback(callback: TitleBarCallback) {
        drawerController.setTitleBarCallback(callback)
    }

    private fun bindListeners() {
        // A header tap always toggles the drawer; the analytics report is sent only when analytic
        // is non-null.
        viewHolder.headerContainer.setOnClickListener {
            toggleDrawer()
            analytic?.reportHeaderClick()
        }

        viewHolder.drawer.run {
            setToggleListener {
                toggleDrawer()
            }
            setOnFlingListener(object : IDrawerAbility.OnFlingListener {
                override fun onFling(flingDirection: IDrawerAbility.EFlingDirection) {
                    // Only a leftward fling closes the drawer; flings in other directions are
                    // ignored.
                    if (flingDirection == IDrawerAbility.EFlingDirection.LEFT) {
                        drawerController.closeDrawer()
                    }
                }
            })
        }

        val titleBar = viewHolder.titleBar

        titleBar.bindService(
            viewHolder.viewContainer,
            context,
            this
        )

        // Two callbacks are registered with the drawer controller: the title bar first, then the
        // header style controller.
        setTitleBarCallback(titleBar)
        setTitleBarCallback(headerController)

        // When the switch is on, no listener is added, so drawerState.offset changes only if
        // onOffsetChanged2 is called directly.
        if (!BitableCoreSwitch.isEnabled()) {
            viewHolder.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout: AppBarLayout, verticalOffset: Int ->
                onOffsetChanged2(verticalOffset)
            })
        }

        // Looked up lazily each time the drawer asks; the result is null when there is no activity
        // or nothing has focus.
        viewHolder.drawer.setFocusViewProvider {
            activity?.window?.currentFocus
        }

        // Sends the swipe directions detected by the content container to InfoArchScrollApi.
        viewHolder.contentContainer.scrollApi = scrollApi
    }

    /**
     * verticalOffset is 0 when the app bar is expanded and negative as it collapses. With a 120 px
     * header, -130 gives offset 130 and collapsed true, while -60 gives 60 and false. drawerState
     * is written before the refresh and view calls, so anything that reads it during them sees the
     * new values.
     */
    fun onOffsetChanged2(verticalOffset: Int) {
        val realSize = abs(verticalOffset)
        drawerState.offset = realSize

        val appBarHeight = abs(verticalOffset) >= viewHolder.headerContainer.measuredHeight
        drawerState.isHeaderCollapsed = appBarHeight

        titleBarSync.refreshBackgrounds()

        // The toolbar gets the absolute offset, while the subtitle bar below gets the signed one.
        viewHolder.toolbarContainer.onOffsetChanged(realSize, viewHolder.scrollAnchor)
        // 必须要拿 verticalOffset 的原始值
        viewHolder.subTitleBar.onOffsetChanged(verticalOffset, viewHolder.scrollAnchor)
    }


    fun applyConfiguration(newConfig: Configuration?) {
        // A null configuration is treated as portrait.
        val isLandscape = newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        drawerState.isLandscape = isLandscape
        viewHolder.viewContainer.setLandscape(drawerState.isLandscape)
        viewHolder.titleBar.setLandscape(drawerState.isLandscape)
        // Re-applies the drawer state for the new orientation without asking it to open.
        updateDrawerState(false)
    }


    override fun onSceneChanged(scene: SceneModel) {
        Logger.log(TAG, "onSceneChanged scene:$scene")
        // The scene handler runs before the title bar refresh, so the refresh happens after the
        // scene handler has processed the new scene.
        sceneHandler.onSceneChanged(scene)
        viewHolder.titleBar.refresh(sceneChanged = true)
    }

    fun setDrawerOpen(open: Boolean) {
        // Only records the flag; no view is changed here.
        drawerState.isDrawerOpen = open
    }

    override fun onBlockCatalogChanged(
        model: BlockCatalogModel?,
        actionHandler: ActionHandler
    ) {
        viewHolder.drawer.bindModel(model, actionHandler)
        viewHolder.titleBar.refresh(catalogChanged = true)
    }

    override fun onHeaderChanged(model: HeaderContainerModel?) {
        // The same model, possibly null, goes to the header, the drawer header and the subtitle
        // bar; a null model gives a null subtitle.
        viewHolder.headerContainer.setData(model)
        viewHolder.drawer.getHeader().setData(model)
        viewHolder.subTitleBar.setSubTitle(model?.subTitle)
    }

    override fun onToolbarChanged(model: ToolbarContainerModel?, handler: ActionHandler) {
        viewHolder.toolbarContainer.bind(model, handler)
    }

    override fun onViewContainerChanged(
        model: ViewContainerModel?,
        actionHandler: ActionHandler
    ) {
        viewHolder.viewContainer.bind(model, actionHandler)
    }

    fun onLinkedDocxToggled(toggled: Boolean) {
        Logger.log(TAG, "onToggleLinkedDocx $toggled")
        sceneHandler.onLinkedDocxToggled(toggled)
    }

    fun onNewFormToggled(toggled: Boolean) {
        Logger.log(TAG, "onToggleNewForm $toggled")
        sceneHandler.onNewFormToggled(toggled)
    }

    override fun updateDrawerState(openDrawer: Boolean) {
        Logger.log(TAG, "updateDrawerState openDrawer:$openDrawer")
        drawerController?.updateDrawerState(openDrawer)
    }

    /**
     * Reached from a header tap and from the drawer's toggle listener.
     */
    fun toggleDrawer() {
        Logger.log(TAG, "toggleDrawer")
        drawerController.toggleDrawer()
    }

    companion object {
        const val TAG = "BitableInfoArchManager"
    }
}
