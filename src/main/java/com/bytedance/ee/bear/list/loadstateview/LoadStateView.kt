package com.bytedance.ee.bear.list.loadstateview

import android.view.View
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/** The kinds of empty list, each with what its empty state says. */
enum class EmptyCategory(val textRes: Int) {
    NORMAL(R.string.Doc_List_Empty),
    BITABLE_RECENT_NORMAL(R.string.Bitable_Homepage_Recent_Empty),
    SUBORDINATE_RECENT(R.string.LarkCCM_CM_LeaderAccess_NoRecentDocs_Empty)
}

/** A list's state line: loading, empty (by its category) or failed, over the list it hides. */
class LoadStateView(private val textView: TextView, private val content: View) {
    private var category = EmptyCategory.NORMAL
    var showingEmpty = false
        private set

    fun bindEmptyCategory(emptyCategory: EmptyCategory) {
        category = emptyCategory
    }

    /** Takes the category and shows its text again if the empty state is up. */
    fun refreshEmptyCategory(emptyCategory: EmptyCategory) {
        category = emptyCategory
        if (showingEmpty) showEmpty()
    }

    fun showLoading() = show(R.string.Doc_List_Loading, false)

    fun showEmpty() = show(category.textRes, true)

    fun showError() = show(R.string.Doc_List_LoadFailed, false)

    fun hide() {
        showingEmpty = false
        textView.visibility = View.GONE
        content.visibility = View.VISIBLE
    }

    private fun show(textRes: Int, empty: Boolean) {
        showingEmpty = empty
        textView.setText(textRes)
        textView.visibility = View.VISIBLE
        content.visibility = View.GONE
    }
}
