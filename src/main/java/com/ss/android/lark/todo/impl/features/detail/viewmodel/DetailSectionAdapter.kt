package com.ss.android.lark.todo.impl.features.detail.viewmodel

import com.norriren.framework.section.AdapterSection
import com.norriren.framework.section.AdapterSectionContext

/**
 * A section of the detail page's list.
 */
class DetailSectionAdapter(sectionContext: AdapterSectionContext<DetailItem>) : AdapterSection<DetailItem>(sectionContext)
