package com.ss.android.lark.todo.impl.features.detail.viewmodel

import com.norriren.framework.section.SectionViewModel
import com.norriren.framework.section.ViewModelContext

/**
 * A view model of the detail page, working on its main view model.
 */
class RepeatViewModel(val viewModelContext: ViewModelContext<DetailItem>) : SectionViewModel<DetailItem>
