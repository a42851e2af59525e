/*
 * Copies the picker's selected email-contact ids into its email-contact controller when run. It
 * does the same work as SubmitEmailContactsRunnable, differing only in its own changeQuickRedirect
 * field and proxy identifier.
 */
package com.ss.android.lark.search.widget

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class SubmitEmailContactsAltRunnable internal constructor(
    private val picker: AbsChatterPicker<*, *>
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(138028)
        }
    }

    override fun run() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                SubmitEmailContactsAltRunnable.changeQuickRedirect,
                false,
                317258
            ).isSupported
        ) {
            return
        }
        // The ids are read when the runnable runs, not when it is created.
        picker.emailContactController.setSelectedEmailContactIds(picker.selectedEmailContactIds)
    }
}
