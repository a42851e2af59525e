/*
 * Decides which document types can be created: doc, sheet and docx always, and mindnote only when
 * a settings switch is on.
 */
package com.bytedance.ee.bear.list.create

import com.bytedance.ee.bear.appsetting.AppSettings
import com.ss.android.lark.docs.icon.util.DocIconType

object CreateTypeChecker {

    /**
     * This is read once, when the object is first used, so later changes to the switch are not
     * seen by this process.
     */
    private val mindnoteOfflineCreateEnable = AppSettings.getInstance()
            .getBooleanValue("ccm.mobile.mindnote_offline_create_enable")

    // Mindnote counts as supported only while offline mindnote creation is enabled.
    @JvmStatic
    fun isSupportedCreateType(type: Int): Boolean {
        return type == DocIconType.DOC.value || type == DocIconType.SHEET.value ||
                (type == DocIconType.MINDNOTE.value && mindnoteOfflineCreateEnable) ||
                type == DocIconType.DOCX.value
    }
}
