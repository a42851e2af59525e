/*
 * Hosts a picker for choosing where to forward content, driving a shared ForwardNewViewModel from
 * a title bar, a ChatPicker and a horizontal strip of recent targets. onCreateView binds the views
 * first, then onActivityCreated reads the ForwardTemplateNew argument, builds the activity-scoped
 * view model and wires the title bar, picker and LiveData observers in that order. In
 * single-select mode, a tap on a picker row or strip item opens the confirm dialog at once; in
 * multi-select mode it updates the view model, whose selectedItem observer pushes the selection
 * back into the picker and title bar. Recommended targets flow through the picker's data source,
 * which stores its callback and asks the view model to load. The recommendData observer later
 * returns the list through that callback, with a placeholder row that the custom binder renders as
 * the recent-forward strip.
 */
package com.ss.android.lark.forwardv3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.lark.pb.basic.v1.ActionType
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.utils.LarkContext as ApplicationUtils
import com.norriren.framework.utils.KeyboardUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.base.fragment.BaseFragment
import com.ss.android.lark.forwardv3.configuration.ForwardTemplateNew
import com.ss.android.lark.forwardv3.recentforward.RecentForwardAdapter
import com.ss.android.lark.forwardv3.recentforward.RecentForwardItemDecoration
import com.ss.android.lark.forwardv3.recentforward.RecentForwardViewHolder
import com.ss.android.lark.forwardv3.data.RecommendData
import com.ss.android.lark.forwardv3.data.TitleBarShowInfo
import com.ss.android.lark.forwardv3.data.result.RecommendResult
import com.ss.android.lark.forwardv3.messageforward.MergeMessageForwardContent
import com.ss.android.lark.forwardv3.messageforward.OneByOneMessageForwardContent
import com.ss.android.lark.forwardv3.messageforward.SingleMessageForwardContent
import com.ss.android.lark.forwardv3.monitor.ForwardMetrics
import com.ss.android.lark.forwardv3.plugins.CreateGroupChatPlugin
import com.ss.android.lark.forwardv3.plugins.FragmentPluginHost
import com.ss.android.lark.forwardv3.plugins.AtPlugin
import com.ss.android.lark.forwardv3.plugins.PluginManager
import com.ss.android.lark.forwardv3.utils.ForwardContentBinder
import com.ss.android.lark.forwardv3.utils.ForwardAbTest
import com.ss.android.lark.forwardv3.utils.ForwardPickerUtils
import com.ss.android.lark.forwardv3.utils.SearchInfoMapper
import com.ss.android.lark.forwardv3.viewmodel.ForwardNewViewModel
import com.ss.android.lark.forwardv3.viewmodel.ForwardViewModelFactory
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.search.widget.BasePicker
import com.ss.android.lark.search.widget.ChatPicker
import com.ss.android.lark.searchcommon.constant.SearchCommonConstants
import com.ss.android.lark.searchcommon.datasource.SearchDataSource
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.ss.android.lark.searchcommon.dto.info.SearchCustomInfo
import com.ss.android.lark.searchcommon.view.SearchResultView
import com.ss.android.lark.searchcommon.view.binder.SearchCustomBinder
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.lark.ui.CommonTitleBarConstants
import com.ss.android.lark.ui.IActionTitlebar
import com.ss.android.lark.ui.IActionCallback
import com.ss.android.lark.ui.utils.UiColorUtils

import java.util.Collections

import kotlinx.coroutines.launch

/**
 * Implements IActionCallback so that an enclosing fragment can trigger the same left and right
 * title bar actions by name through onActionInvoked.
 */
class ForwardNewFragment : BaseFragment(), IActionCallback {
    private lateinit var titleBar: CommonTitleBar
    /**
     * Created in onActivityCreated and released in onDestroy; every use is null-safe, so calls
     * made before creation are skipped.
     */
    private var pluginManager: PluginManager? = null
    /**
     * Captured from the title bar only after the right text action is added in initTitleBar;
     * updateRightText writes to it directly, so refreshTitleBar must not run before initTitleBar.
     */
    private lateinit var rightTextView: TextView

    lateinit var viewModel: ForwardNewViewModel
    lateinit var chatPicker: ChatPicker
    private lateinit var forwardTemplate: ForwardTemplateNew
    lateinit var recentForwardAdapter: RecentForwardAdapter
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Assigned only when the picker calls loadRecommendData; the success branch of the
     * recommendData observer calls onSuccess on it, so a success result needs the picker to have
     * asked for data first.
     */
    lateinit var recommendCallback: IGetDataCallback<List<SearchBaseInfo>>
    /**
     * Rewritten on every showConfirmDialog call; it is true only when the caller passes
     * FROM_CREATE_GROUP_CHAT, which onGroupChatCreated does.
     */
    var fromCreateGroupChat: Boolean = false

    /** 最近会话数据 */
    var recentForwardView: View? = null
    /**
     * Both are filled lazily by the custom binder's onCreateViewHolder, and the same view is
     * reused whenever the picker asks for a new holder.
     */
    var recentForwardRecyclerView: RecyclerView? = null

    /** 启动时间 */
    var startTime = 0L

    /**
     * Dispatches on rightClickState: 0 and 1 toggle the select mode, 2 opens the confirm dialog
     * for the items already selected, 3 only logs, and any other value does nothing.
     */
    fun onRightClick() {
        val titleBarShowInfo = viewModel.titleBarShowInfo
        val msg = "handle right click: + ${TitleBarShowInfo.toLogString(titleBarShowInfo)}"
        Log.i(TAG, msg)
        when (titleBarShowInfo.rightClickState) {
            0,
            1 -> {
                switchSelectMode()
            }
            2 -> {
                Log.i(TAG, "show confirm forward dialog from: confirm button multiple click")
                viewModel.selectedItemList.showConfirmDialog()
            }
            3 -> {
                Log.e(TAG, "title bar's right view button is disable or hidden")
            }
        }
    }

    /**
     * When the cancel button is showing, the user is in multi-select, so the selection is cleared
     * in the picker and the view model before switching back to single mode. Otherwise the page
     * exits, and finish runs even if exitForward has already finished the activity.
     */
    fun onLeftClick() {
        val titleBarShowInfo = viewModel.titleBarShowInfo
        val msg = "handle left click + ${TitleBarShowInfo.toLogString(titleBarShowInfo)}"
        Log.i(TAG, msg)
        if (titleBarShowInfo.isShowCancelButton) {
            viewModel.cancelMultiSelectListener?.onCancelMultiSelect()
            chatPicker.updateSelectedItems(null)
            chatPicker.setSelectedBarVisible(false)
            viewModel.clearSelectedItem()
            switchSelectMode()
        } else {
            exitForward()
            finish()
        }
    }

    /**
     * 消息转发返回键的业务兜底
     */
    fun onBackPressed(): Boolean {
        // Returns true only when exitForward moved the task back and finished the activity; false
        // leaves default back handling to the caller.
        return exitForward()
    }

    /**
     * 退出时执行
     *
     * @return 会不会因为退出，导致转发页消失
     */
    private fun exitForward(): Boolean {
        // The close listener and keyboard hiding run on every exit, including the case that
        // returns false.
        viewModel.closeForwardListener?.onCloseForward()
        KeyboardUtils.hideKeyboard(context)

        // moveTaskToBack(true) sends the whole task behind, which returns the user to the app that
        // started forwarding; finish then removes this activity. Both need an attached fragment.
        if (viewModel.enableBackOriginalApplication) {// 退出时返回原端
            if (activity != null && this.isAdded) {
                activity?.moveTaskToBack(true)
                activity?.finish()
                return true
            }
        }
        return false
    }

    /**
     * Handles taps on the recent-forward strip. In single mode, the tapped target becomes a
     * one-item list for the confirm dialog; in multi mode, the checkbox is redrawn and the view
     * model updated. Any other mode value, including null, is ignored.
     */
    private val itemClickListener = object : RecentForwardAdapter.RecentForwardItemClickListener {
        override fun onItemClick(info: SearchBaseInfo, position: Int, isSelect: Boolean) {
            val mode = viewModel.selectMode.value

            if (mode != SELECT_MODE_MULTI) {

                if (mode == SELECT_MODE_SINGLE) {
                    Log.i(TAG, "show confirm forward dialog from: recent forward")
                    mutableListOf<SearchBaseInfo>()
                        .apply {
                            add(info)
                        }.showConfirmDialog("from_normal_select")
                }
            } else {
                // The VIEW_CHECKBOX payload asks the adapter for a partial rebind of this position
                // instead of a full one.
                recentForwardAdapter.notifyItemChanged(position, VIEW_CHECKBOX)
                viewModel.updateMultiItemSelect(info, isSelect)
            }
        }
    }

    /**
     * Lets the strip adapter ask whether a click is intercepted; tryConsumeItem shows the reason
     * as a toast, and a true result stops the normal selection.
     */
    private val consumeListener = object : RecentForwardAdapter.RecentForwardConsumeListener {
        override fun consumeItemClick(info: SearchBaseInfo): Boolean {
            val consumeItem = tryConsumeItem(info)
            val msg = "recent forward consume item click: $consumeItem"
            Log.i(TAG, msg)
            return consumeItem
        }
    }

    /**
     * Sets up the horizontal strip each time the custom binder creates its holder. The item
     * animator is removed, so checkbox payload updates redraw without the default change
     * animation. The adapter's mode is synced with the current selectMode because the strip can be
     * created after the mode has already changed.
     */
    fun initRecentForward() {
        Log.i(TAG, "init recent forward")
        recentForwardRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = recentForwardAdapter
            addItemDecoration(RecentForwardItemDecoration())
            itemAnimator = null
        }
        recentForwardAdapter.setMultiSelectMode(viewModel.selectMode.value == SELECT_MODE_MULTI)
    }

    private fun initTitleBar() {
        Log.i(TAG, "init title bar")
        // The bar is still configured when hidden, so an enclosing fragment can still drive it
        // through onActionInvoked.
        titleBar.visibility = if (viewModel.showTitleBar) View.VISIBLE else View.GONE
        titleBar.setMainTitleColor(UiColorUtils.getColor(ApplicationUtils.getApplication(), R.color.text_title))
        val titleBarText: CharSequence = viewModel.titleBarText
        // An empty titleBarText falls back to the default select-tip string.
        titleBar.setTitle(
            if (titleBarText.isEmpty()) {
                UIUtils.getString(ApplicationUtils.getApplication(), R.string.Lark_Legacy_SelectTip)
            } else {
                titleBarText
            }
        )

        val titleBarShowInfo = viewModel.titleBarShowInfo
        val msg = "init state: + ${TitleBarShowInfo.toLogString(titleBarShowInfo)}"
        Log.i(TAG, msg)
        titleBar.setLeftClickListener {
            Log.i(TAG, "start handle click left view inner")
            onLeftClick()
        }
        // The action's text is set from titleBarShowInfo only here; later changes go through
        // rightTextView in updateRightText.
        titleBar.addAction(object : IActionTitlebar.TextAction(titleBarShowInfo.rightText) {
            override fun performAction(v: View?) {
                super.performAction(v)
                Log.i(TAG, "start handle click right view inner")
                onRightClick()
            }
        })
        rightTextView = titleBar.rightText

        // Applies the initial state to both sides; after this, the observers refresh only the
        // parts that change.
        refreshTitleBar(needLeftButton = true, needRightView = true)
    }

    /**
     * 更新标题-右侧按钮
     */
    private fun updateRightText(
        titleBar: CommonTitleBar,
        context: Context,
        showRightText: Boolean,
        enable: Boolean,
        text: String?,
        textCorlor: Int
    ) {
        // An enclosing fragment that implements IActionCallback receives the current right text
        // under the "actionName" key, with an empty method name, on every right-side refresh.
        if (parentFragment is IActionCallback) {
            val bundle = Bundle()
            bundle.putString("actionName", text)
            (parentFragment as IActionCallback).onActionInvoked("", bundle)
        }
        rightTextView.visibility = if (showRightText) View.VISIBLE else View.GONE
        rightTextView.isEnabled = enable
        // A disabled button stays visible but is drawn at 0.6 alpha.
        rightTextView.alpha = if (enable) 1f else 0.6f
        rightTextView.text = text
        rightTextView.setTextColor(UiColorUtils.getColor(context, textCorlor))
    }

    /**
     * Shows the cancel text while multi-select offers a way back; otherwise it clears that text
     * first and shows the close icon.
     */
    private fun updateLeftButton(titleBar: CommonTitleBar, showCancelBtn: Boolean) {
        if (showCancelBtn) {
            titleBar.setLeftTextOnly(CommonTitleBarConstants.TEXT_CANCEL)
        } else {
            titleBar.setLeftText("")
            titleBar.setLeftImageResource(CommonTitleBarConstants.ICON_CLOSE)
        }
    }

    /**
     * Opens the confirm dialog for the receiver list of targets. A blank confirm text falls back
     * to a plain send label outside multi mode; in multi mode it becomes a formatted label whose
     * "num" is the list size, so three targets give "3". It returns without a dialog when the
     * fragment has no context or no activity.
     */
    private fun List<SearchBaseInfo>.showConfirmDialog(
        from: String? = "from_normal_select"
    ) {
        Log.i(TAG, "show confirm forward dialog")
        // 判断是否是，通过创建群聊进行的选择
        fromCreateGroupChat = TextUtils.equals(from, FROM_CREATE_GROUP_CHAT)

        val context = context ?: return

        // The at-mention plugin is registered only when both the addition note and at-mentions are
        // enabled, under AT_PLUGIN_ID, which onActivityResult uses to route REQUEST_CODE_AT
        // results.
        if (viewModel.enableAdditionNote && viewModel.enableAdditionNoteAT) {
            (pluginManager ?: PluginManager(this@ForwardNewFragment)).addPlugin(
                AT_PLUGIN_ID,
                AtPlugin(
                    FragmentPluginHost(this@ForwardNewFragment)
                )
            )
        }
        // The callback receives the context, this fragment and the same target list that the
        // dialog shows.
        val callback = ForwardConfirmCallback(context, this@ForwardNewFragment, this)
        this@ForwardNewFragment.activity?.let { activity ->
            ForwardContentBinder.showConfirmDialog(
                activity,
                viewModel.dialogTitleBarText,
                viewModel.confirmButtonText.ifBlank {
                    if (viewModel.selectMode.value != SELECT_MODE_MULTI) {
                        UiColorUtils.getContextString(ApplicationUtils.getApplication(), R.string.Lark_Legacy_Send)
                    } else {
                        UiColorUtils.mustacheFormat(R.string.Lark_IM_Forward_SendToNum_Button, "num", size.toString())
                    }
                },
                viewModel.cancelButtonText.ifBlank {
                    UiColorUtils.getContextString(ApplicationUtils.getApplication(), R.string.Lark_Legacy_Cancel)
                },
                viewModel.enableAdditionNote,
                viewModel.enableChatPreview,
                this@showConfirmDialog,
                callback,
                viewModel.customConfirmDialogContentView?.enableCustomContentView() ?: false,
                pluginManager ?: PluginManager(this@ForwardNewFragment)
            )
        }
    }

    /**
     * @param needLeftButton 是否更新左侧的显示
     * @param needRightView 是否更新右侧的View显示
     */
    fun refreshTitleBar(needLeftButton: Boolean, needRightView: Boolean) {
        val titleBarShowInfo = viewModel.titleBarShowInfo
        val msg = "update title bar view: ${TitleBarShowInfo.toLogString(titleBarShowInfo)}"
        Log.i(TAG, msg)

        if (needRightView) {
            updateRightText(
                titleBar, ApplicationUtils.getApplication(),
                titleBarShowInfo.isShowRightText,
                titleBarShowInfo.isRightTextEnable,
                titleBarShowInfo.rightText,
                titleBarShowInfo.rightTextColor
            )
        }
        if (needLeftButton) {
            updateLeftButton(titleBar, titleBarShowInfo.isShowCancelButton)
        }
    }

    /**
     * ViewModelProvider scoped to the activity returns an existing instance if one is cached, in
     * which case the factory is not used and init runs again on that instance; other fragments in
     * the same activity share it.
     */
    private fun initViewModel(ftn: ForwardTemplateNew) {
        Log.i(TAG, "init view model")
        viewModel = ViewModelProvider(requireActivity(), ForwardViewModelFactory(ftn))
            .get(ForwardNewViewModel::class.java)
        viewModel.init()
    }

    /**
     * Shows the dialog for a newly created chat; if the id cannot be mapped to a search info,
     * nothing is shown. An empty id from onActivityResult arrives here as "".
     */
    fun onGroupChatCreated(chatId: String) {
        // 创建新群聊后，直接弹框
        val info = SearchInfoMapper.chatIdToSearchInfo(chatId) ?: return
        Log.i(TAG, "show confirm forward dialog from: create group chat")
        Collections.singletonList(info).showConfirmDialog(FROM_CREATE_GROUP_CHAT)
    }

    /**
     * After the view model toggles the mode, strip selections are cleared and the picker and strip
     * are switched to the new mode; the strip is touched only when recent forward is enabled.
     */
    private fun switchSelectMode() {
        viewModel.switchSelectMode()
        recentForwardAdapter.clearSelectedItems()
        chatPicker.setSelectMode(viewModel.selectMode.value == SELECT_MODE_MULTI)
        if (viewModel.enableRecentForward) {
            recentForwardAdapter.setMultiSelectMode(viewModel.selectMode.value == SELECT_MODE_MULTI)
        }
    }

    /**
     * Configures the ChatPicker with listeners, data source and optional header and custom row, in
     * a single builder chain that ends in build.
     */
    private fun initChatPicker() {
        Log.i(TAG, "init chat picker")

        val onPickerNotifyListener = object : BasePicker.PickerNotifyListener {
            // In multi mode, the selection goes to the view model and is mirrored in the strip; in
            // single mode, it opens the confirm dialog right away; other mode values are ignored.
            override fun onItemSelected(id: String, result: SearchBaseInfo) {
                when (viewModel.selectMode.value) {
                    SELECT_MODE_MULTI -> {
                        val msg = "select target id: $id, type: ${SearchCommonConstants.typeToString(result.type)}"
                        Log.i(TAG, msg)
                        viewModel.updateMultiItemSelect(result, true)
                        if (viewModel.enableRecentForward) {
                            updateRecentSelection(result, id, true)
                        }
                    }
                    SELECT_MODE_SINGLE -> {
                        val msg =
                            "show confirm forward dialog from: recent visit\n" +
                                "click id: $id, type: ${SearchCommonConstants.typeToString(result.type)}\n"
                        Log.i(TAG, msg)
                        mutableListOf<SearchBaseInfo>()
                            .apply {
                                add(result)
                            }.showConfirmDialog("from_normal_select")
                    }
                    else -> {
                    }
                }
            }

            // Batch selections from the picker are ignored; only single-item notifications change
            // state.
            override fun onItemsSelected(ids: MutableList<String>, results: MutableList<SearchBaseInfo>) {}

            // Deselection matters only in multi mode, where it removes the item from the view
            // model and unchecks it in the strip.
            override fun onItemDeselected(id: String, result: SearchBaseInfo) {
                when (viewModel.selectMode.value) {
                    SELECT_MODE_MULTI -> {
                        val msg = "deselect target id: $id, type: ${SearchCommonConstants.typeToString(result.type)}"
                        Log.i(TAG, msg)
                        viewModel.updateMultiItemSelect(result, false)
                        if (viewModel.enableRecentForward) {
                            updateRecentSelection(result, id, false)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        val onPickContextProvider = object : BasePicker.PickerContextProvider {
            override fun provideActivity(): Activity? = this@ForwardNewFragment.activity

            // Uses the child fragment manager, so any fragments the picker adds are nested inside
            // this fragment.
            override fun provideFragmentManager(): FragmentManager = childFragmentManager
        }

        val onBusinessConsumeItemClick = object : SearchResultView.SearchResultListener {
            override fun isBusinessConsumeItem(info: SearchBaseInfo): Boolean {
                val consumeItem = tryConsumeItem(info)
                val msg = "recent visit consume item click: $consumeItem"
                Log.i(TAG, msg)
                return consumeItem
            }

            // Reports whether a row is intercepted and whether it is enabled, using the same
            // checks as tryConsumeItem; the middle flag is always false.
            override fun getItemState(info: SearchBaseInfo): SearchResultView.SearchResultItemState {
                val isConsumeItem = ForwardDisableChecks.isForwardBlocked(
                    info, viewModel,
                    BEHAVIOR_CLICK_ITEM
                )
                val isEnable = ForwardDisableChecks.isForwardDisabled(info, viewModel).not()
                val msg = "data id: ${info.id}, type: ${SearchCommonConstants.typeToString(info.type)}" + "\n" +
                    "data is consumed by business: $isConsumeItem" + "\n" +
                    "data is enable: $isEnable"
                Log.i(TAG, msg)

                return SearchResultView.SearchResultItemState(
                    isConsumeItem,
                    false,
                    isEnable
                )
            }
        }
        // The picker's selection rules come from the view model's search params, logged and then
        // wrapped in ForwardPickerParamsProvider.
        val forwardPickerParams = viewModel.searchPickerParams

        Log.i(TAG, ForwardPickerUtils.SearchPickerParams.toLogString(forwardPickerParams))
        val onPickerSelectListener = ForwardPickerParamsProvider(forwardPickerParams)
        chatPicker.setScene("forward_new")
            .setActionTypes(listOf(ActionType.SHARE_MESSAGE_SELECT_USER))
            .setMultiSelectEnable(!viewModel.defaultSingleSelectMode)
            .setChatPreviewEnable(viewModel.enableChatPreview)
            .setPickerSelectListener(onPickerSelectListener)
            .setRecommendViewEnable(true)
            .setContextProvider(onPickContextProvider)
            .setNotifyListener(onPickerNotifyListener)
            .setResultListener(onBusinessConsumeItemClick)
            .setDataSource(object : SearchDataSource {
                override fun isRecommendEnable(): Boolean = true

                // Paging is off, so loadMoreData is left empty; only the recommend list is loaded.
                override fun isLoadMoreEnable() = false

                override fun loadMoreData(callback: IGetDataCallback<List<SearchBaseInfo>>) {
                }

                // With the local-recommend experiment on, two loads are started that differ in the
                // second argument; otherwise a single load runs with both flags false. Each result
                // returns through the recommendData observer, which calls the stored callback on
                // each success.
                override fun loadRecommendData(callback: IGetDataCallback<List<SearchBaseInfo>>) {
                    // 获取推荐数据
                    Log.i(TAG, "chat picker recommend view load data")
                    recommendCallback = callback
                    val localDataEnable = ForwardAbTest.enableLocalRecommendData()
                    if (localDataEnable) {
                        viewModel.loadRecommendData(startTime, true, true)
                        viewModel.loadRecommendData(startTime, false, true)
                    } else {
                        viewModel.loadRecommendData(startTime, false, false)
                    }
                }
            }).build()

        // The create-group header either hands the click to CreateGroupChatPlugin, which calls
        // onGroupChatCreated on success, or starts the router with REQUEST_CODE_CREATE_GROUP_CHAT,
        // whose result comes back through onActivityResult. In both cases the header is added to
        // the picker.
        if (viewModel.enableCreateGroupChat) {
            Log.i(TAG, "enable create group chat")
            val createGroupLayout = View.inflate(context, R.layout.view_create_group_chat, null)
            if (ForwardAbTest.enableCreateGroupChatPlugin()) {
                // If pluginManager is null here, the plugin is not added, the view gets no click
                // handling, and the header is still added.
                pluginManager?.apply {
                    addPlugin(
                        CREATE_GROUP_CHAT_PLUGIN_ID,
                        CreateGroupChatPlugin(
                            forwardTemplate,
                            object : CreateGroupChatPlugin.CreateGroupChatListener {
                                override fun onCreateCancel() {}
                                override fun onCreateSuccess(chatId: String) {
                                    onGroupChatCreated(chatId)
                                }
                            })
                    )
                    getPlugin(CREATE_GROUP_CHAT_PLUGIN_ID)
                        ?.attachRootView(this@ForwardNewFragment.activity, createGroupLayout)
                }
            } else {
                createGroupLayout.setOnClickListener {
                    Log.i(TAG, "start create group chat")
                    ForwardModule.getRouter()
                        .startCreateGroup(
                            this@ForwardNewFragment,
                            viewModel.enableChatPreview,
                            REQUEST_CODE_CREATE_GROUP_CHAT
                        )
                }
            }
            chatPicker.addHeaderView(createGroupLayout)
        }

        // Every custom view type maps to 100, and the holder wraps the cached strip view. Binding
        // is a no-op because the strip's content is fed separately, through
        // recentForwardAdapter.diff in the recommendData observer.
        if (viewModel.enableRecentForward) {
            Log.i(TAG, "enable recent forward")
            val customBinder = object : SearchCustomBinder {
                override fun getItemViewType(viewType: Int): Int {
                    return 100
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val tempView = recentForwardView ?: inflateView(
                        LayoutInflater.from(parent.context),
                        R.layout.view_recent_forward, parent, false
                    )
                    recentForwardView = tempView
                    recentForwardRecyclerView = tempView.findViewById(R.id.recent_forward_rv)
                    initRecentForward()
                    return RecentForwardViewHolder(tempView)
                }

                override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, info: SearchBaseInfo, viewType: Int) {
                    // do nothing
                    Log.i(TAG, "bind custom view holder, but do nothing")
                }
            }
            chatPicker.setCustomBinder(customBinder)
        }
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again only by another onActivityCreated.
     */
    private fun observeViewModel() {
        viewModel.selectMode.observe(
            viewLifecycleOwner,
            Observer<Int> {
                Log.i(TAG, "select mode change")
                refreshTitleBar(needLeftButton = true, needRightView = true)
            }
        )

        // The map's values are copied into a list for the picker's selected bar, and the right
        // button is refreshed because its text and enabled state track the selection.
        viewModel.selectedItem.observe(
            viewLifecycleOwner,
            Observer<MutableMap<String, SearchBaseInfo>> {
                val results = mutableListOf<SearchBaseInfo>()
                results.addAll(it.values)
                val msg = "select item change size: ${results.size}"
                Log.i(TAG, msg)
                chatPicker.updateSelectedItems(results)
                refreshTitleBar(needLeftButton = false, needRightView = true)
            }
        )

        viewModel.recommendData.observe(
            viewLifecycleOwner,
            Observer<RecommendResult<RecommendData, Throwable>> {
                Log.i(TAG, "recommend data change")
                when (it) {
                    is RecommendResult.RecommendSuccess -> {
                        val msg = "recommend data is ready, hide skeleton, from local: " + it.data.isFromLocal
                        Log.i(TAG, msg)
                        // Only a success hides the skeleton; after an error or an empty result,
                        // the skeleton shown during loading stays visible.
                        chatPicker.hideSkeleton()
                        when {
                            // Inserting a SearchCustomInfo at index 0 makes the first picker row
                            // the custom recent-forward strip, whose list is updated by diff.
                            viewModel.enableRecentForward && it.data.isShowRecentForward -> {
                                it.data.searchInfoList.apply {
                                    add(0, SearchCustomInfo())
                                }

                                recentForwardAdapter.diff(it.data.recentForwardList)
                            }
                        }
                        recommendCallback.onSuccess(it.data.searchInfoList)

                        // For example, a startTime of 1000 and an elapsedRealtime of 1850 give 850
                        // ms from entry to UI, reported with the data layer's own costTime.
                        val costTime = SystemClock.elapsedRealtime() - startTime

                        ForwardMetrics.reportRecommendCost(
                            it.data.isFromLocal,
                            costTime,
                            it.data.costTime,
                            it.data.isDataOptimizationEnabled
                        )
                        val fromEnterToUiSuccess = "from start activity to ui success cost: $costTime" + "\n" +
                            "data is from local: ${it.data.isFromLocal}" + "\n" +
                            "from get data to data success cost: ${it.data.costTime}" + "\n" +
                            "from local: ${it.data.isFromLocal}" + "\n" +
                            "data optimization Fg is ${it.data.isDataOptimizationEnabled}"
                        Log.i(TAG, fromEnterToUiSuccess)
                    }
                    is RecommendResult.RecommendLoading -> {
                        Log.i(TAG, "recommend data is loading, show skeleton")
                        chatPicker.showSkeleton()
                    }
                    is RecommendResult.RecommendError -> {
                        Log.i(TAG, "recommend data is error")
                    }
                    is RecommendResult.RecommendEmpty -> {
                        Log.i(TAG, "recommend data is none")
                    }
                }
            }
        )
    }

    /**
     * Must run before initTitleBar and initChatPicker, which use these lateinit views;
     * onCreateView calls it before onActivityCreated runs.
     */
    private fun bindViews(view: View) {
        Log.i(TAG, "fragment init bind view")
        titleBar = view.findViewById(R.id.forward_title_bar)
        chatPicker = view.findViewById(R.id.forward_chat_picker)
    }

    /**
     * Returns the blocked check for a click, and when it is blocked, the first matching reason
     * picks the toast: the selection limit shows the max count (a limit of 9 fills "select_count"
     * with "9"), an unsupported type shows a fixed message, and a custom disable shows the view
     * model's text only if it is non-empty. A block for any other reason shows no toast.
     */
    fun tryConsumeItem(info: SearchBaseInfo): Boolean {
        val log = StringBuilder()
        log.append("data id: ${info.id}, type: ${SearchCommonConstants.typeToString(info.type)}" + "\n")
        val consume = ForwardDisableChecks.isForwardBlocked(info, viewModel, BEHAVIOR_CLICK_ITEM)
        if (consume) {
            log.append("consume: true, because:" + "\n")

            when {
                ForwardDisableChecks.isSelectionLimitReached(
                    info, viewModel,
                    BEHAVIOR_CLICK_ITEM
                ) -> {
                    log.append("exceed limit" + "\n")
                    val title = UiColorUtils.mustacheFormat(R.string.Lark_Legacy_SelectMax, "select_count", "" + viewModel.maxLimitSelectNum)
                    UDToast.show(requireContext(), title)
                }
                viewModel.disable(info) -> {
                    log.append("is disabled" + "\n")
                    UDToast.show(requireContext(), UiColorUtils.getString(R.string.Lark_Legacy_ShareUnsupportTypeError))
                }
                viewModel.customDisable(info) -> {
                    log.append("custom disable" + "\n")
                    val toast = viewModel.customDisableToastText()
                    if (!TextUtils.isEmpty(toast)) {
                        UDToast.show(requireContext(), toast)
                    }
                }
            }
        }
        log.append("consume: false" + "\n")
        Log.i(TAG, log.toString())
        return consume
    }

    /**
     * The plugin manager and adapter are built before the template is read because the listeners
     * and title bar use them. A missing template finishes the page and returns before any
     * initialization, so viewModel stays uninitialized. Content that is not one of the three
     * message-forward types starts loading its message params in lifecycleScope, which is
     * cancelled when the fragment is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.i(TAG, "fragment on activity created")
        pluginManager = PluginManager(this)
        recentForwardAdapter = RecentForwardAdapter(requireContext(), itemClickListener, consumeListener)
        arguments?.getParcelable<ForwardTemplateNew>(FORWARD_TEMPLATE_NEW_KEY)?.let {
            forwardTemplate = it
            initViewModel(it)
        } ?: run {
            Log.e(TAG, "new template is null")
            finish()
            return
        }
        val msg = ForwardTemplateNew.CREATOR.toLogString(forwardTemplate)
        Log.i(TAG, msg)
        initTitleBar()
        initChatPicker()
        observeViewModel()

        val forwardContent = viewModel.forwardContent
        val isNormalForward = when (forwardContent) {
            is SingleMessageForwardContent -> true
            is MergeMessageForwardContent -> true
            is OneByOneMessageForwardContent -> true
            else -> false
        }

        if (isNormalForward) {
            Log.i(TAG, "viewModel's forwardContent is normal forward")
        } else {
            Log.i(TAG, "viewModel's forwardContent is normal share")
            lifecycleScope.launch {
                Log.i(TAG, "start async load message params")
                viewModel.asyncLoadMessageParams()
            }
        }
    }

    /**
     * Results without data or without RESULT_OK are ignored. A create-group result missing its id
     * extra passes "", which the mapper must turn into null to skip the dialog, and at-mention
     * results go to the plugin registered under AT_PLUGIN_ID.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CODE_CREATE_GROUP_CHAT -> {
                        onGroupChatCreated(data.getStringExtra(ForwardModule.getRouter().createGroupChatResultKey)
                            ?: "")
                    }
                    REQUEST_CODE_AT -> {
                        pluginManager?.getPlugin(AT_PLUGIN_ID)?.onActivityResult(requestCode, data)
                    }
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Rebinds every strip item so that item views pick up resources for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.i(TAG, "on configuration changed, notify update RecentForwardAdapter")
        recentForwardAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.i(TAG, "fragment on create view")
        val contentView = inflateView(inflater, R.layout.activity_new_forward, container, false)
        bindViews(contentView)
        return contentView
    }

    /**
     * Plugins are released with the fragment, not with its view, so they outlive view recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        pluginManager?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Hides the soft keyboard whenever the page leaves the foreground, for example when the
     * confirm flow or another screen covers it.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(requireContext())
    }

    /**
     * Lets an enclosing fragment press the right button with "multiSelect" or the left button with
     * "onCancel"; empty and unknown names do nothing.
     */
    override fun onActionInvoked(methodName: String?, params: Bundle?) {
        if (TextUtils.isEmpty(methodName)) {
            Log.e(TAG, "methodName is null or empty")
            return
        }
        when (methodName) {
            "multiSelect" -> {
                Log.i(TAG, "start handle click right view outer")
                onRightClick()
            }
            "onCancel" -> {
                Log.i(TAG, "start handle click left view outer")
                onLeftClick()
            }
        }
    }

    /**
     * Finds the first recent entry in the current success data with the same id and type, marks
     * it, and redraws its checkbox. Only indices below RECENT_FORWARD_MAX_SIZE are redrawn, so a
     * match at index 6 updates the data but not the view. With no success data, the index stays -1
     * and nothing is redrawn.
     */
    fun updateRecentSelection(result: SearchBaseInfo, id: String, selected: Boolean) {
        var recentForwardDataIndex = -1
        val value = viewModel.recommendData.value
        if (value is RecommendResult.RecommendSuccess) {
            val recentList = value.data.recentForwardList
            for ((index, visit) in recentList.withIndex()) {
                if (TextUtils.equals(visit.id, id) && visit.type == result.type) {
                    visit.selected(selected)
                    recentForwardDataIndex = index
                    break
                }
            }
        }

        Log.i(TAG, "recent visit data id: $id, position in recent forward is $recentForwardDataIndex")

        if (recentForwardDataIndex != -1 && recentForwardDataIndex < RECENT_FORWARD_MAX_SIZE) {
            recentForwardAdapter.notifyItemChanged(recentForwardDataIndex, VIEW_CHECKBOX)
        }
    }

    /**
     * 带耗时统计的 inflate
     */
    private fun inflateView(inflater: LayoutInflater, resId: Int, viewGroup: ViewGroup?, attachToRoot: Boolean): View {
        // The wall-clock time before inflation goes to InflateTracer together with the layout id
        // and the inflated view, so the tracer can measure the inflate time.
        val beforeInflateTime = System.currentTimeMillis()
        return inflater.inflate(resId, viewGroup, attachToRoot).apply {
            InflateTracer.trackInflate(beforeInflateTime, resId, this, inflater)
        }
    }

    /**
     * SELECT_MODE_SINGLE and SELECT_MODE_MULTI are compared with viewModel.selectMode, and the two
     * request codes tell apart the results in onActivityResult.
     */
    companion object {
        private const val TAG = "NewForward"
        private const val VIEW_CHECKBOX = "view_checkbox"
        private const val FROM_CREATE_GROUP_CHAT = "from_create_group_chat"
        private const val FORWARD_TEMPLATE_NEW_KEY = "key_intent_forward_template_new"
        private const val AT_PLUGIN_ID = "forward_at_plugin"
        private const val CREATE_GROUP_CHAT_PLUGIN_ID = "forward_plugin_crate_group_chat"
        private const val SELECT_MODE_SINGLE = 0
        private const val SELECT_MODE_MULTI = 1
        private const val BEHAVIOR_CLICK_ITEM = 10
        private const val RECENT_FORWARD_MAX_SIZE = 5
        private const val REQUEST_CODE_CREATE_GROUP_CHAT = 1010
        private const val REQUEST_CODE_AT = 1911

        /**
         * The arguments must hold a ForwardTemplateNew under FORWARD_TEMPLATE_NEW_KEY; without it
         * the fragment finishes in onActivityCreated.
         */
        fun newInstance(args: Bundle?): ForwardNewFragment {
            val fragment = ForwardNewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
