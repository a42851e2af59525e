/*
 * Singleton that turns an AdapterSectionContext for DetailItem into a DetailSectionAdapter,
 * exposed as a function value so it can be passed wherever such a section builder is expected.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.norriren.framework.section.AdapterSection
import com.norriren.framework.section.AdapterSectionContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailSectionAdapter

object DetailSectionAdapterFactory: (AdapterSectionContext<DetailItem>) -> AdapterSection<DetailItem> {
    /**
     * Holds no state; each call constructs a fresh adapter section for the given context.
     */
    override fun invoke(sectionContext: AdapterSectionContext<DetailItem>): AdapterSection<DetailItem> =
        DetailSectionAdapter(sectionContext)
}
