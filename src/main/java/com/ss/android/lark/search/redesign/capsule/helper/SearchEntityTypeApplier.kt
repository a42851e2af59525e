/*
 * Applies the keyword carried by a search content info to an entity filter view, packaged as a
 * function over SearchEntityFilterView. Both the view and the info are fixed at construction, and
 * info must really be a SearchEntityKeyword, or the cast throws ClassCastException.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.global.search.entity.SearchContentInfo
import com.ss.android.lark.search.impl.func.global.search.entity.SearchEntityKeyword
import com.ss.android.lark.search.redesign.filter.SearchEntityFilterView

internal class SearchEntityTypeApplier(
    private val view: SearchEntityFilterView,
    private val info: SearchContentInfo
) :
    (SearchEntityFilterView) -> Unit {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(136791)
        }
    }

    override fun invoke(it: SearchEntityFilterView) {
        val redirector = changeQuickRedirect
        // A hotfix patch, when present, replaces this body.
        if (PatchProxy.proxy(arrayOf(it), this, redirector, false, 313824).isSupported) {
            return
        }
        // The keyword goes to the view held since construction, not to the argument passed to
        // invoke, which is only handed to the patch proxy.
        view.applyKeyword((info as SearchEntityKeyword).keyword())
    }
}
