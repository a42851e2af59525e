/*
 * Creates an AttachmentViewModel for a ViewModelContext<DetailItem>, as a singleton function
 * object usable where such a lambda is expected. PatchProxy.proxy sees the context first, and a
 * supported result is returned in place of a fresh view model.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.section.SectionViewModel
import com.norriren.framework.section.ViewModelContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.AttachmentViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem

object AttachmentViewModelFactory : (ViewModelContext<DetailItem>) -> SectionViewModel<DetailItem> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(145236)
    }

    override fun invoke(it: ViewModelContext<DetailItem>): SectionViewModel<DetailItem> {
        val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 336754)
        if (result.isSupported) {
            // Throws ClassCastException if the substituted value is not a SectionViewModel.
            return result.result as SectionViewModel<DetailItem>
        }
        return AttachmentViewModel(it)
    }
}
