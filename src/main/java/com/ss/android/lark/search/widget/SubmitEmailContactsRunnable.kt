/*
 * Hands the picker's selected email-contact ids to its email-contact controller when run. The ids
 * are read at that moment, so changes made between creating and running the runnable are included.
 */
package com.ss.android.lark.search.widget

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class SubmitEmailContactsRunnable internal constructor(private val picker: AbsChatterPicker<*, *>) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(138027)
        }
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 317257).isSupported) {
            return
        }
        picker.emailContactController.setSelectedEmailContactIds(picker.selectedEmailContactIds)
    }
}
