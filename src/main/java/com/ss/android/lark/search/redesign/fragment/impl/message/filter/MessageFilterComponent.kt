/*
 * Builds the filter bar for message search and connects it to MessageFilterViewModel in both
 * directions. The bar is a FilterViewV2 that is placed in the fragment's top section and given the
 * view model's filter list and colors, and its reset, item-click and recommended-filter-show
 * callbacks go to the view model. Observers on the view model's view state push filter changes
 * back into the bar. When a time, match, attachment-type, scene-type or chat-type filter is
 * clicked, they open a picker dialog whose choices call back into the view model. view, viewModel
 * and owner must be assigned before setupComponent, and the dialog references are kept so a
 * configuration change can close them.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.lark.pb.basic.v1.Message.MessageAttachmentType
import com.bytedance.lark.pb.search.v2.UniversalFilters.MessageFilter.ChatType
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.redesign.filter.SearchFilterDialog
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectItem
import com.ss.android.lark.search.redesign.fragment.CenterManager
import com.ss.android.lark.search.redesign.fragment.FragmentComponent
import com.ss.android.lark.search.redesign.fragment.common.filter.FilterDialogs
import com.ss.android.lark.search.redesign.fragment.common.filter.FilterResetState
import com.ss.android.lark.search.redesign.fragment.common.filter.appendFilter
import com.ss.android.lark.searchcommon.dto.Scene
import com.ss.android.lark.searchcommon.service.compatible.SearchContext
import com.ss.android.lark.widget.timepicker.TimeSelectDialog
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilterv2.FilterViewV2

/**
 * centerManager supplies the context used for the bar and every dialog, and the activity the time
 * picker needs.
 */
class MessageFilterComponent(val centerManager: CenterManager) : FragmentComponent {

    /**
     * view, viewModel and owner are lateinit, so any method that touches them before they are
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
    lateinit var viewModel: MessageFilterViewModel
    lateinit var owner: LifecycleOwner
    /**
     * Created when the component is constructed, so centerManager must already return a usable
     * context at that point.
     */
    val filterView = FilterViewV2(centerManager.getContext())

    /**
     * Shared by the attachment-type and scene-type dialogs, so it only points at whichever of them
     * was opened last.
     */
    var typeFilterDialog: SearchFilterDialog? = null
    /**
     * Together with the next two fields, this holds the open dialogs so their own "all" or item
     * listeners and onConfigurationChanged can dismiss them.
     */
    var timePickerDialog: TimeSelectDialog? = null
    var contentFilterDialog: SearchFilterDialog? = null
    var chatTypeFilterDialog: SearchFilterDialog? = null

    override fun onAttach() {
        super.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Takes the View visibility constants (VISIBLE, INVISIBLE, GONE) and applies them to the
     * filter bar only.
     */
    fun setFilterVisibility(visibility: Int) {
        filterView.visibility = visibility
    }

    /**
     * Hands every result to the view model unchanged, which relies on viewModel already being
     * assigned.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Dismisses the type, time and content dialogs and skips any that was never opened; the chat
     * type dialog is not touched here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        typeFilterDialog?.dismiss()
        timePickerDialog?.dismiss()
        contentFilterDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Order matters: the bar must be in the layout before filters and styling are applied and a
     * refresh is posted, and click bindings and observers come after the filters exist.
     */
    fun setupComponent() {
        addFilterViewToLayout()
        bindFilterList()
        bindResetClick()
        bindFilterItemClick()
        bindCommonRecFilterShow()
        observeViewState()
    }

    private fun bindResetClick() {
        filterView.setOnResetClick(viewModel.resetClick)
    }

    private fun bindFilterItemClick() {
        filterView.setOnFilterItemClick(viewModel.filterItemClick)
    }

    private fun bindCommonRecFilterShow() {
        filterView.setOnCommonRecFilterShowListener(viewModel.commonRecFilterShow)
    }

    /**
     * Every observer is registered against owner, so dialogs open and the bar updates only while
     * that lifecycle owner is active.
     */
    private fun observeViewState() {
        val viewState = viewModel.viewState
        // Only the two reset states change the bar; any other value is ignored.
        viewState.resetState().observe(owner, Observer {
            when (it) {
                FilterResetState.SHOW_RESET -> filterView.showReset()
                FilterResetState.HIDE_RESET -> filterView.hideReset()
                else -> {}
            }
        })
        viewState.filterUpdate().observe(owner, Observer {
            filterView.updateFilter(it)
        })
        viewState.filterPositionUpdate().observe(owner, Observer {
            filterView.updateFilterAt(it)
        })
        viewState.filtersUpdate().observe(owner, Observer {
            filterView.updateFilters(it)
        })
        // When the activity is null the click is ignored and no picker opens; the picked start and
        // end dates reach the view model as one Pair.
        viewState.timeFilterClick().observe(owner, Observer { filter ->
            val activity = centerManager.getActivity()
            if (activity != null) {
                val timePickerDialogBuilder = FilterDialogs.TimeDialogBuilder()
                    .setOnTimeSelectListener(TimeSelectDialog.OnTimeSelectListener { startDate, endDate ->
                        viewModel.timeSelect(filter, Pair.create(startDate, endDate))
                    })
                // Pre-fills the picker with the filter's current range when it has one, otherwise
                // the picker keeps its default.
                filter.getTimeRange()?.let { timePickerDialogBuilder.setTimeRange(it) }
                timePickerDialog = timePickerDialogBuilder.show(centerManager.getContext(), activity)
            }
        })
        // The match dialog hides the "all" option and, unlike the other pickers, does not dismiss
        // itself on item select; it only reports the choice through matchSelect.
        viewState.matchFilterClick().observe(owner, Observer { filter ->
            contentFilterDialog = FilterDialogs.SelectDialogBuilder()
                .setShowAllOption(false)
                .setTitle(viewModel.filtersHolder.getMatchTitle())
                .setOnAllOptionClickListener(View.OnClickListener {
                    // The "all" listener only closes the dialog and never changes the filter.
                    contentFilterDialog?.dismiss()
                })
                .setItems(
                    mutableListOf<TypeSelectItem>()
                        .appendFilter {
                            // The enum ordinal is the item's type id, so reordering
                            // MessageMatchType changes the ids that matchSelect receives.
                            TypeSelectItem(SearchContext.MessageMatchType.AT_ME.ordinal).apply {
                                setTitle(viewModel.filtersHolder.getAtMeTitle())
                                // "At me" counts as selected whenever the filter holds a non-empty
                                // user id, whatever that id is.
                                setSelected(!TextUtils.isEmpty(filter.getAtUserId()))
                            }
                        }
                        .appendFilter {
                            TypeSelectItem(SearchContext.MessageMatchType.HIDE_BOT.ordinal).apply {
                                setTitle(viewModel.filtersHolder.getHideBotTitle())
                                setSelected(filter.isHideBot())
                            }
                        }
                        .appendFilter {
                            TypeSelectItem(SearchContext.MessageMatchType.ONLY_BOT.ordinal).apply {
                                setTitle(viewModel.filtersHolder.getOnlyBotTitle())
                                setSelected(filter.isOnlyBot())
                            }
                        }
                )
                .setOnItemSelectListener(FilterDialogs.OnItemSelectListener {
                    viewModel.matchSelect(filter, it)
                })
                .show(centerManager.getContext())
        })
        // The dialog is marked filtered when at least one attachment type is set; "all" clears the
        // selection by passing null.
        viewState.attachmentTypeFilterClick().observe(owner, Observer { filter ->
            typeFilterDialog = FilterDialogs.SelectDialogBuilder()
                .setTitle(viewModel.filtersHolder.getTypeTitle())
                .setFiltered(filter.getAttachmentTypes().isNotEmpty())
                .setAllOptionText(viewModel.filtersHolder.getAllOptionText())
                .setOnAllOptionClickListener(View.OnClickListener {
                    viewModel.typeSelect(filter, null)
                    typeFilterDialog?.dismiss()
                })
                .setItems(
                    mutableListOf<TypeSelectItem>()
                        .appendFilter { attachFilter(MessageAttachmentType.ATTACHMENT_IMAGE.value, viewModel.filtersHolder.getImageTitle(), MessageAttachmentType.ATTACHMENT_IMAGE) }
                        .appendFilter { attachFilter(MessageAttachmentType.ATTACHMENT_VIDEO.value, viewModel.filtersHolder.getVideoTitle(), MessageAttachmentType.ATTACHMENT_VIDEO) }
                        .appendFilter { attachFilter(MessageAttachmentType.ATTACHMENT_FILE.value, viewModel.filtersHolder.getFileTitle(), MessageAttachmentType.ATTACHMENT_FILE) }
                        .appendFilter { attachFilter(MessageAttachmentType.ATTACHMENT_LINK.value, viewModel.filtersHolder.getLinkTitle(), MessageAttachmentType.ATTACHMENT_LINK) }
                )
                .setOnItemSelectListener(FilterDialogs.OnItemSelectListener {
                    // The item's type holds the enum's value, so fromValue maps it back; for
                    // example, tapping the image row yields ATTACHMENT_IMAGE.
                    viewModel.typeSelect(filter, MessageAttachmentType.fromValue(it.getType()))
                    typeFilterDialog?.dismiss()
                })
                .show(centerManager.getContext())
        })
        // The "all" option here restores SEARCH_MESSAGES instead of passing null, so the dialog
        // counts as filtered whenever the scene is anything else.
        viewState.sceneTypeFilterClick().observe(owner, Observer { filter ->
            typeFilterDialog = FilterDialogs.SelectDialogBuilder()
                .setTitle(viewModel.filtersHolder.getTypeTitle())
                .setFiltered(filter.getSceneType() != Scene.Type.SEARCH_MESSAGES)
                .setAllOptionText(viewModel.filtersHolder.getAllOptionText())
                .setOnAllOptionClickListener(View.OnClickListener {
                    viewModel.typeSelect(filter, Scene.Type.SEARCH_MESSAGES)
                    typeFilterDialog?.dismiss()
                })
                .setItems(
                    mutableListOf<TypeSelectItem>()
                        .appendFilter {
                            TypeSelectItem(Scene.Type.SEARCH_LINK.number).apply {
                                setTitle(viewModel.filtersHolder.getLinkTitle())
                                // The selected mark is read from the holder's scene filter, not
                                // the clicked filter, and a null holder filter leaves both items
                                // unselected.
                                setSelected(viewModel.filtersHolder.getSceneTypeFilter()?.getSceneType() == Scene.Type.SEARCH_LINK)
                            }
                        }
                        .appendFilter {
                            TypeSelectItem(Scene.Type.SEARCH_FILE.number).apply {
                                setTitle(viewModel.filtersHolder.getFileTitle())
                                setSelected(viewModel.filtersHolder.getSceneTypeFilter()?.getSceneType() == Scene.Type.SEARCH_FILE)
                            }
                        }
                )
                .setOnItemSelectListener(FilterDialogs.OnItemSelectListener {
                    // Item ids are the enum numbers set above, so fromNumber turns a tap on the
                    // file row back into SEARCH_FILE.
                    viewModel.typeSelect(filter, Scene.Type.fromNumber(it.getType()))
                    typeFilterDialog?.dismiss()
                })
                .show(centerManager.getContext())
        })
        // A null chat type means no restriction: it sets the dialog's filtered flag to false, and
        // the "all" option writes it back.
        viewState.chatTypeFilterClick().observe(owner, Observer { filter ->
            chatTypeFilterDialog = FilterDialogs.SelectDialogBuilder()
                .setTitle(viewModel.filtersHolder.getChatTypeTitle())
                .setFiltered(filter.getChatType() != null)
                .setAllOptionText(viewModel.filtersHolder.getAllOptionText())
                .setOnAllOptionClickListener(View.OnClickListener {
                    viewModel.chatTypeSelect(filter, null)
                    chatTypeFilterDialog?.dismiss()
                })
                .setItems(
                    mutableListOf<TypeSelectItem>()
                        .appendFilter {
                            TypeSelectItem(ChatType.P2P_CHAT.value).apply {
                                setTitle(viewModel.filtersHolder.getP2pChatTitle())
                                // Selection comes from the holder's chat type filter, which is
                                // read here without a null check.
                                setSelected(viewModel.filtersHolder.getChatTypeFilter().getChatType() == ChatType.P2P_CHAT)
                            }
                        }
                        .appendFilter {
                            TypeSelectItem(ChatType.GROUP_CHAT.value).apply {
                                setTitle(viewModel.filtersHolder.getGroupChatTitle())
                                setSelected(viewModel.filtersHolder.getChatTypeFilter().getChatType() == ChatType.GROUP_CHAT)
                            }
                        }
                )
                .setOnItemSelectListener(FilterDialogs.OnItemSelectListener {
                    viewModel.chatTypeSelect(filter, ChatType.fromValue(it.getType()))
                    chatTypeFilterDialog?.dismiss()
                })
                .show(centerManager.getContext())
        })
    }

    /**
     * An item is selected only when the holder has an attachment filter and its types include this
     * one; the comparison with true turns a missing filter into false.
     */
    private fun attachFilter(value: Int, title: String, type: MessageAttachmentType) = TypeSelectItem(value).apply {
        setTitle(title)
        setSelected(viewModel.filtersHolder.getAttachmentTypeFilter()?.getAttachmentTypes()?.contains(type) == true)
    }

    fun addFilterViewToLayout() {
        // The inflated view must contain a FrameLayout with id top_section; the bar is added as
        // its child.
        view.findViewById<FrameLayout>(R.id.top_section).addView(filterView)
    }

    fun bindFilterList() {
        filterView.setFilters(viewModel.filterList())
        filterView.setSelectedTextColor(R.color.color_primary_pri_500)
        filterView.setUnSelectedTextColor(R.color.color_text_title)
        filterView.setSelectedArrowColor(R.color.color_primary_pri_500)
        filterView.setUnSelectedArrowColor(R.color.color_icon_n2)
        filterView.setGradientBorderBackground(R.drawable.filter_view_v2_reset_background)
        // Posting defers the refresh to a later pass of the view's message queue, after the
        // filters and colors set just above are in place.
        filterView.post(FilterRefreshTask(filterView))
        // Hook each filter's update callback to the matching view-model refresh by filter id
        for (filter in viewModel.filterList()) {
            // Filters whose id matches none of these strings get no listener; each call adds
            // another listener, so calling this twice runs each refresh twice.
            when (filter.getFilterId()) {
                "message/chat" -> {
                    filter.getUpdateListeners().add {
                        viewModel.chatFilterUpdate()
                    }
                }
                "message/time" -> {
                    filter.getUpdateListeners().add {
                        viewModel.timeFilterUpdate()
                    }
                }
                "message/type" -> {
                    filter.getUpdateListeners().add {
                        viewModel.typeFilterUpdate()
                    }
                }
                "message/with" -> {
                    filter.getUpdateListeners().add {
                        viewModel.withFilterUpdate()
                    }
                }
                "message/chattype" -> {
                    filter.getUpdateListeners().add {
                        viewModel.chatTypeFilterUpdate()
                    }
                }
                "message/match" -> {
                    filter.getUpdateListeners().add {
                        viewModel.matchFilterUpdate()
                    }
                }
                "message/chatter" -> {
                    filter.getUpdateListeners().add {
                        viewModel.fromFilterUpdate()
                    }
                }
            }

        }
    }

    /**
     * Wraps the refresh call in a Runnable so it can be passed to View.post.
     */
    class FilterRefreshTask constructor(private val filterView: FilterViewV2) : Runnable {
        override fun run() {
            filterView.refresh()
        }
    }
}
