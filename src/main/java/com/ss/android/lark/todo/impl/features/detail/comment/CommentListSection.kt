package com.ss.android.lark.todo.impl.features.detail.comment

import com.norriren.framework.section.BaseViewModel
import com.norriren.framework.section.ViewModelContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem

/**
 * The view model of the detail page's comment list.
 */
class CommentListSection(viewModelContext: ViewModelContext<DetailItem>) : BaseViewModel<DetailItem>(viewModelContext)
