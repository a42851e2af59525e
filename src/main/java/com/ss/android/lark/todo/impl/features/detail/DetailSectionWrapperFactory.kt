/*
 * Stateless singleton function that wraps an AdapterSectionContext<DetailItem> in a new
 * DetailSectionWrapper, typed as an AdapterSection so callers need not know the concrete class.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.AdapterSection
import com.norriren.framework.section.AdapterSectionContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailSectionWrapper

object DetailSectionWrapperFactory: (AdapterSectionContext<DetailItem>) -> AdapterSection<DetailItem> {
    /**
     * A new wrapper is built per call; no instance is reused across contexts.
     */
    override fun invoke(sectionContext: AdapterSectionContext<DetailItem>): AdapterSection<DetailItem> = DetailSectionWrapper(sectionContext)
}
