/*
 * Supplies the custom-fields section of the detail screen as a plain function from a
 * ViewSectionContext<DetailState> to a ViewSection, so it can be passed wherever a section builder
 * of that shape is expected.
 */
package com.ss.android.lark.todo.impl.features.detail

import android.view.View
import com.norriren.framework.section.ViewSection
import com.norriren.framework.section.ViewSectionContext
import com.ss.android.lark.todo.impl.features.detail.sections.CustomFieldsAdapter
import com.ss.android.lark.todo.impl.features.detail.sections.CustomFieldsSection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailState

class CustomFieldsSectionFactory(
        private val customFieldsHeader: View,
        private val customFieldsBottomMoreView: View,
        private val customFieldsAdapter: CustomFieldsAdapter
) : (ViewSectionContext<DetailState>) -> ViewSection<DetailState> {
    /**
     * Each call makes a new CustomFieldsSection, but every one receives the same header view,
     * bottom view and adapter that were fixed when the factory was built.
     */
    override fun invoke(sectionContext: ViewSectionContext<DetailState>): ViewSection<DetailState>  =
        CustomFieldsSection(
            customFieldsHeader,
            customFieldsBottomMoreView,
            customFieldsAdapter,
            sectionContext
        )


}
