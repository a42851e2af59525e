/*
 * Toasts each new load error once, remembering the last error it saw so that later states with the
 * same message stay silent.
 */
package com.ss.android.lark.todo.impl.features.detail.sections

import android.widget.Toast
import com.norriren.framework.section.BaseSection
import com.norriren.framework.section.SectionContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

/**
 * Tells the user when the task couldn't be loaded.
 */
class DetailInfoSection(sectionContext: SectionContext<DetailState>) : BaseSection<DetailState>(sectionContext) {
    private var shownError: String? = null

    override fun onStateChanged(state: DetailState) {
        val error = state.errorMessage
        if (error != null && error != shownError) {
            Toast.makeText(sectionContext.host.getContext(), error, Toast.LENGTH_SHORT).show()
        }
        // A state without an error resets this, so the same message toasts again if it comes back
        // later.
        shownError = error
    }
}
