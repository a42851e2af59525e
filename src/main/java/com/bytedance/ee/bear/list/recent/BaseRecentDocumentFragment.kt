package com.bytedance.ee.bear.list.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.ee.bear.facade.common.BearBaseFragment
import com.bytedance.ee.bear.facade.common.FacadeContext
import com.bytedance.ee.bear.list.folder.FolderListPresenter
import com.bytedance.ee.bear.list.folder.FolderListView
import com.bytedance.ee.bear.list.folder.OrganizeFolderListView
import com.ss.android.lark.jxlh.R

/**
 * A recent-documents page: its list container, and the list view and presenter that a subclass
 * builds in initPresenter once the view exists; the presenter ends with the page.
 */
abstract class BaseRecentDocumentFragment : BearBaseFragment(), FacadeContext, OrganizeFolderListView.Dependence {
    protected lateinit var listContainer: View
    protected lateinit var listView: FolderListView
    protected lateinit var presenter: FolderListPresenter

    abstract fun initPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.list_doc_sub_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listContainer = view
        initPresenter()
    }

    override fun onDestroyView() {
        if (this::presenter.isInitialized) presenter.destroy()
        super.onDestroyView()
    }
}
