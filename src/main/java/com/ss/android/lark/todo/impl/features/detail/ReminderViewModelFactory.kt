/*
 * Offers two ways to build the reminder view model from a ViewModelContext<DetailItem>. invoke,
 * used when the object is called as a function, yields a ReminderViewModel as a SectionViewModel,
 * unless PatchProxy.proxy returns a supported result first. createBaseViewModel builds a
 * ReminderViewModel2 as a BaseViewModel instead. Callers choose the form by which entry point they
 * use.
 */
package com.ss.android.lark.todo.impl.features.detail

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.section.BaseViewModel
import com.norriren.framework.section.SectionViewModel
import com.norriren.framework.section.ViewModelContext
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import com.ss.android.lark.todo.impl.features.detail.viewmodel.ReminderViewModel
import com.ss.android.lark.todo.impl.features.detail.viewmodel.ReminderViewModel2

object ReminderViewModelFactory : (ViewModelContext<DetailItem>) -> SectionViewModel<DetailItem> {
    /**
     * Only invoke reads this static field, and createBaseViewModel ignores it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(145232)
    }

    override fun invoke(it: ViewModelContext<DetailItem>): SectionViewModel<DetailItem> {
        val result = PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 336750)
        if (result.isSupported) {
            // The cast throws if the substituted value is not a SectionViewModel.
            return result.result as SectionViewModel<DetailItem>
        }
        return ReminderViewModel(it)
    }

    /**
     * A new ReminderViewModel2 per call: the newer form of the view model, exposed as a
     * BaseViewModel of DetailItem.
     */
    fun createBaseViewModel(viewModelContext: ViewModelContext<DetailItem>): BaseViewModel<DetailItem> {
        // No PatchProxy check happens here, so this path cannot be replaced through
        // changeQuickRedirect.
        return ReminderViewModel2(viewModelContext)
    }
}
