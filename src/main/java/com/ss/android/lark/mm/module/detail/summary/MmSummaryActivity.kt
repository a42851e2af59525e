/*
 * Shows a minutes record's chapters as a vertical list of summary rows inside a scroll view.
 * onCreate builds the views and gets an MmSummaryChapterViewModel through a factory that creates
 * it with two null arguments. It then collects the view model's state flow in the lifecycle scope
 * and asks it to load with the host and token extras. Every state whose chapters hold a value
 * rebuilds all rows through show. The shared menu copies a row's text to the clipboard; its other
 * callbacks do nothing.
 */
package com.ss.android.lark.mm.module.detail.summary

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ss.android.lark.base.fragment.BaseFragmentActivity
import com.ss.android.lark.mm.module.detail.chapter.viewmodel.ChapterItem
import com.ss.android.lark.mm.module.detail.chapter.viewmodel.MmSummaryChapterViewModel
import com.ss.android.lark.mm.module.detail.summary.model.ContentType
import com.ss.android.lark.mm.module.detail.summary.model.MmSummaryContent
import com.ss.android.lark.mm.module.detail.summary.view.MmSummaryContentView
import kotlinx.coroutines.launch

/**
 * The summary of a minutes record ([KEY_HOST] of the minutes server, [KEY_TOKEN] of the record):
 * its chapters, soonest first, each in a summary content row whose text can be selected and copied.
 */
class MmSummaryActivity : BaseFragmentActivity() {
    lateinit var viewModel: MmSummaryChapterViewModel
        private set

    lateinit var rows: LinearLayout
        private set

    private val menu = object : MmSummaryContentView.MenuDependency {
        override fun onHelperReady(helper: com.ss.android.lark.mm.widget.selectable.SelectableTextHelper) {}

        override fun onCopyText(text: String) {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("summary", text))
        }

        override fun onOriginTextClick(text: String) {}

        override fun getViewMode(): String = "default"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(rows) })
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MmSummaryChapterViewModel(null, null) as T
        })[MmSummaryChapterViewModel::class.java]
        // A state whose chapters have no value leaves the current rows in place.
        lifecycleScope.launch { viewModel.stateFlow.collect { state -> state.chapters.value()?.let(::show) } }
        // Missing extras are passed as empty strings.
        viewModel.loadData(intent.getStringExtra(KEY_HOST) ?: "", intent.getStringExtra(KEY_TOKEN) ?: "")
    }

    private fun show(chapters: List<ChapterItem>) {
        rows.removeAllViews()
        chapters.forEachIndexed { i, chapter ->
            rows.addView(MmSummaryContentView(this).apply {
                // Each row's content uses its list index as id, the title and content joined by a
                // line break as data, no checked state, and the chapter's start time.
                bindData(MmSummaryContent("$i", "${chapter.title}\n${chapter.content}", null, chapter.startTime), ContentType.Text, false, null, menu, null)
            })
        }
    }

    companion object {
        const val KEY_HOST = "host"
        const val KEY_TOKEN = "token"
    }
}
