/*
 * The tab manager's content view. It stacks a header, a draggable tab list and an action list.
 * When given a view model, it observes the model's tab list, loads the tabs, and turns each
 * delivered list into adapter items through TabItemFactory. The edit button's listener and
 * exitEditMode switch the adapter between browsing and editing. Leaving edit mode saves the
 * adapter's current tab order through the model.
 */
package com.ss.android.lark.tab.manager.dialog

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.chatwindow.chat.v2.component.tab.v2.TabComponentProvider
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.chat.api.service.impl.ChatServiceUtil
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.manager.TabManagerViewModel
import com.ss.android.lark.tab.manager.view.TabActionListAdapter
import com.ss.android.lark.tab.manager.view.TabOrderListAdapter

/**
 * The content of the chat tab manager: a header with the edit and close buttons, the chat's tabs
 * in order, and the actions that add tabs. Mode 1 browses; mode 2 edits (removes and reorders),
 * and leaving it saves the order.
 */
class TabOrderManagerView(
    private val activity: FragmentActivity,
    val viewModel: TabManagerViewModel?,
    val listener: Listener?,
    tabContract: TabComponentProvider? = null
) : LinearLayout(activity) {
    interface Listener {
        fun onDismiss()
    }

    var mode = 1
    val editButton = TextView(activity)
    val closeButton = TextView(activity)
    val tabAdapter = TabOrderListAdapter(TabOrderTabsListener(this, activity))
    val actionAdapter = TabActionListAdapter(TabOrderActionCallback(this), TabOrderChatProvider(this))
    /**
     * Null when there is no view model, and then updateTabs does nothing.
     */
    private val factory = viewModel?.let { TabItemFactory(activity, it.chat, tabContract) }
    /**
     * Each delivered list is posted to this view's message queue rather than applied inside the
     * LiveData callback.
     */
    private val tabsObserver = Observer<List<ChatTab>> { tabs -> post(TabOrderUpdateRunnable(this, tabs)) }

    init {
        orientation = VERTICAL
        val header = LinearLayout(activity)
        val title = TextView(activity)
        title.setText(R.string.Lark_IM_Tabs_ManageTabs)
        editButton.setText(R.string.Lark_IM_Tabs_Edit)
        closeButton.text = "\u2715"
        header.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        header.addView(editButton)
        header.addView(closeButton)
        addView(header)
        val tabList = RecyclerView(activity)
        tabList.layoutManager = LinearLayoutManager(activity)
        tabList.adapter = tabAdapter
        // Attaching the touch helper is what makes rows draggable; which rows can move is decided
        // by the adapter's callback.
        tabAdapter.touchHelper.attachToRecyclerView(tabList)
        addView(tabList)
        val actionList = RecyclerView(activity)
        actionList.layoutManager = LinearLayoutManager(activity)
        actionList.adapter = actionAdapter
        addView(actionList)
        // Without a listener the close button does nothing.
        listener?.let { closeButton.setOnClickListener(TabOrderClickListener(it)) }
        viewModel?.let { model ->
            val blocked = !ChatServiceUtil.checkPermission(model.chat) || model.chat.isFrozen
            editButton.setOnClickListener(TabOrderEditClickListener(blocked, this, model.chat))
            // The observer is added before loadTabs, so the loaded list is delivered to it.
            model.chatTabListLiveData.observe(activity, tabsObserver)
            model.loadTabs()
        }
    }

    /** Shows [tabs] and the actions that can add more. */
    fun updateTabs(tabs: List<ChatTab>) {
        val itemFactory = factory ?: return
        // The mapper is given the whole list as well as each tab.
        tabAdapter.submit(tabs.map(TabItemFactoryMapper(itemFactory, tabs)))
        actionAdapter.submitList2(itemFactory.buildActionItems(tabs))
    }

    fun removeTab(id: Long) = tabAdapter.remove(id)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observing while attached and removing the observer on detach keeps a detached view from
        // rebuilding its lists.
        viewModel?.chatTabListLiveData?.observe(activity, tabsObserver)
    }

    override fun onDetachedFromWindow() {
        viewModel?.chatTabListLiveData?.removeObserver(tabsObserver)
        super.onDetachedFromWindow()
    }

    fun enterEditMode() {
        editButton.setText(R.string.Lark_IM_Tabs_Done)
        tabAdapter.editMode = true
    }

    /** Leaves edit mode and saves the order the tabs are in. */
    fun exitEditMode() {
        editButton.setText(R.string.Lark_IM_Tabs_Edit)
        tabAdapter.editMode = false
        // Saves the ids in the adapter's current order, and saveTabs drops the removed ones. For
        // example, tabs 1, 2, 3 with 3 dragged above 2 save as [1, 3, 2].
        viewModel?.saveTabs(tabAdapter.items.map { it.tabId })
    }

}
