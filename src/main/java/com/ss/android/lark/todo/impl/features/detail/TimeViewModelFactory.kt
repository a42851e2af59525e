/*
 * Supplies a TimeViewModel for a given ViewModelContext<DetailItem>, packaged as a singleton
 * function object. The context goes to PatchProxy.proxy before anything is built, and a supported
 * result is returned as is after a cast.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.section.SectionViewModel
import com.norriren.framework.section.ViewModelContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.TimeViewModel

object TimeViewModelFactory : (ViewModelContext<DetailItem>) -> SectionViewModel<DetailItem> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(145229)
    }

    override fun invoke(it: ViewModelContext<DetailItem>): SectionViewModel<DetailItem> {
        val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 336747)
        if (result.isSupported) {
            // Throws if the supported result is not a SectionViewModel.
            return result.result as SectionViewModel<DetailItem>
        }
        // Constructed only when the proxy declines.
        return TimeViewModel(it)
    }
}
