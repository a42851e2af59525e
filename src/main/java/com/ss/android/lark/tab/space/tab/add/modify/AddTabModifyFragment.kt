/*
 * Builds the tab naming or editing page from the fragment arguments. It makes the view model, then
 * loads the view and the save model as widgets on the same view. The view reports closing and
 * saving through ViewDependency, and both end the host activity. onSaved first sets an OK result
 * carrying the tab id.
 */
package com.ss.android.lark.tab.space.tab.add.modify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.chat.entity.chat.ChatTab
import com.ss.android.lark.framework.larkwidget.WidgetManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.space.tab.add.common.AddTabPageLauncher
import com.ss.android.lark.tab.space.tab.add.list.entity.AddTabBaseViewData

/**
 * The page that names a new chat tab or edits one: the view and the model that saves it, over
 * the arguments that [AddTabPageLauncher] gives. Saving a new tab returns its id in extra "tab_id".
 */
class AddTabModifyFragment : Fragment(), AddTabModifyView.ViewDependency {
    lateinit var viewModel: AddTabModifyViewModel
        private set
    lateinit var modifyView: AddTabModifyView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_chat_tab_add_modify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments every value falls back: an empty chat id, mode 0, and null select data
        // and origin tab.
        val args = arguments ?: Bundle()
        // The factory runs only when the fragment has no model yet, so the arguments are read once
        // per model. A select data or tab of another type becomes null.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AddTabModifyViewModel(
                args.getString(AddTabPageLauncher.EXTRA_CHAT_ID) ?: "",
                args.getInt(AddTabPageLauncher.EXTRA_MODE),
                args.getSerializable(AddTabPageLauncher.EXTRA_SELECT_DATA) as? AddTabBaseViewData<*>,
                args.getSerializable(AddTabPageLauncher.EXTRA_ORIGIN_TAB) as? ChatTab
            ) as T
        }).get(AddTabModifyViewModel::class.java)
        modifyView = AddTabModifyView(requireContext(), view, viewModel, this)
        // Both widgets share one view model, which must exist before they load.
        WidgetManager.create(this, view).loadWidget(modifyView).loadWidget(AddTabModifyModel(viewModel))
    }

    override fun close() {
        activity?.finish()
    }

    override fun onSaved(id: Long) {
        // When the fragment is detached, activity is null, and neither the result nor the finish
        // happens.
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("tab_id", id))
        activity?.finish()
    }

    override fun getFragment(): Fragment = this
}
