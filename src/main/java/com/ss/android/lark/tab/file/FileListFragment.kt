/*
 * Hosts the file list for one chat. onCreateView inflates the layout through InflateTracer and
 * keeps the root view. onViewCreated then gets a fragment-scoped SearchResultViewModel and builds
 * FileListView and FileListModel around that same instance. It registers both with WidgetManager
 * and asks the model to refresh. The root view must exist before onViewCreated reads it, and a
 * missing chat id closes the host activity instead. onResume logs a file tab view each time the
 * fragment comes back to the foreground.
 */
package com.ss.android.lark.tab.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.ss.android.lark.base.fragment.BaseFragment
import com.ss.android.lark.framework.larkwidget.WidgetManager
import com.ss.android.lark.integrator.lancet.InflateTracer
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.tab.statistics.ChatTabHitPoint

import java.util.LinkedHashMap

class FileListFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated, so that order must hold or the lateinit
     * read throws.
     */
    private lateinit var mRootView: View
    /**
     * This and mModel are assigned only after the context and chat id checks pass, so they stay
     * uninitialized when the activity is finished early.
     */
    private lateinit var mView: FileListView
    private lateinit var mModel: FileListModel


    /**
     * The provider is built lazily and scoped to this fragment. Its factory ignores modelClass and
     * always builds a SearchResultViewModel, which is the only class requested in this fragment.
     */
    private val viewModelProviderLazy by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SearchResultViewModel() as T
            }
        })
    }

    private val viewModelProvider: ViewModelProvider
        get() = viewModelProviderLazy

    companion object {
        // Inflates the layout and reports the inflate start time to the tracer
        @JvmStatic
        fun inflateWithTracking(inflater: LayoutInflater, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            // The clock is read before inflate, so the tracer gets the moment inflation began.
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(layoutId, root, attachToRoot)
            InflateTracer.recordInflate(startTime, layoutId, view, inflater)
            return view
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen sends the event again.
        ChatTabHitPoint.sendFileTabView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fragment-scoped provider returns the same instance across configuration changes, so
        // the list state survives rotation.
        val viewModel = viewModelProvider.get(SearchResultViewModel::class.java)
        // The argument is cast to String, so a non-String value stored under this key throws
        // ClassCastException rather than giving null.
        val chatId = arguments?.get("key_chat_id") as String?
        if (context == null || chatId == null) {
            activity?.finish()
            return
        }
        mView = FileListView(requireContext(), mRootView, viewModel)
        mModel = FileListModel(viewModel, chatId)
        WidgetManager.create(this).loadWidget2(mView).loadWidget2(mModel)

        // The first load is requested only after both widgets are registered with WidgetManager.
        mModel.refresh()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflateWithTracking(
            inflater,
            R.layout.fragment_chat_tab_file_list,
            container,
            false
        )
        return mRootView
    }

    /**
     * Entries are keyed by Int and are emptied when the view is destroyed, so they do not outlive
     * the fragment's view.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViews() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
