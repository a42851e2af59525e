/*
 * Toggles one document type in a type filter when invoked: the type taken from typeData's id is
 * added to or removed from filterData's docTypes, then typeData's selected flag is flipped.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.basic.v1.Doc
import com.ss.android.lark.search.redesign.filter.DocTypeFilterConsumer
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData

/**
 * The docTypes that change belong to filterData, which is captured at construction, not to the
 * consumer passed to invoke.
 */
internal class ToggleDocTypeFilter(private val typeData: TypeSelectData, private val filterData: DocTypeFilterConsumer) : (DocTypeFilterConsumer) -> Unit {
    override fun invoke(consumer: DocTypeFilterConsumer) {
        // If PatchProxy reports the call as supported, the hook has handled it and neither
        // docTypes nor the flag changes.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316138).isSupported) {
            return
        }
        // The branch reads the old flag, so an unselected entry adds its type and a selected entry
        // removes it.
        if (!typeData.isSelected) {
            filterData.docTypes.add(Doc.Type.fromValue(typeData.id))
        } else {
            filterData.docTypes.remove(Doc.Type.fromValue(typeData.id))
        }
        // The flag is flipped after the set change so both stay in step; starting from false, one
        // call adds the type and sets true, and the next removes it and sets false.
        typeData.isSelected = !typeData.isSelected
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion is initialized.
         */
        init {
            Covode.recordClassIndex(137591)
        }
    }
}
