package com.ss.android.lark.todo.impl.features.tasklist.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.norriren.framework.section.utils.setVisible

/**
 * Shows that the first page of the history is loading, and starts that load through its
 * callback.
 */
class TaskListEventsFragment(private val loadCallback: LoadCallback? = null) : Fragment(), TaskListEventsListener {
    /** Starts the load of the first page. */
    interface LoadCallback {
        fun loadFirstPage()
    }

    private var progressBar: ProgressBar? = null
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgressBar(inflater.context).also {
            progressBar = it
            it.setVisible(loading)
        }
    }

    fun loadFirstPage() {
        setLoading(true)
        loadCallback?.loadFirstPage()
    }

    override fun setLoading(isLoading: Boolean) {
        loading = isLoading
        progressBar?.setVisible(isLoading)
    }

    override fun isEmpty(): Boolean = !loading

    override fun getTitle(): String = javaClass.simpleName
}
