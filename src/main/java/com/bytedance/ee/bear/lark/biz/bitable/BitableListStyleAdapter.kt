/*
 * List-mode counterpart of the grid adapter: it uses the Bitable default icon shape and, after the
 * pinned-list adapter binds an icon, resizes it through the Bitable helper.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import android.widget.ImageView
import com.bytedance.ee.bear.facade.common.widget.recyclerview.DocsLinearLayoutManager
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.ee.bear.list.pinview.PinDocumentListStyleAdapter
import com.ss.android.lark.docs.icon.entity.IconShape

class BitableListStyleAdapter(
    key: String?,
    tagName: String?,
    listLayoutManager: DocsLinearLayoutManager?,
) : PinDocumentListStyleAdapter(key, tagName, listLayoutManager) {
    override fun getIconShape(): IconShape? {
        return BitableIconHelper.getDefaultIconShape()
    }

    override fun bindIcon(document: Document?, iv: ImageView?) {
        super.bindIcon(document, iv)
        // Runs after the base binding, so this resize is the last one applied to the icon view.
        BitableIconHelper.setIconSize(iv)
    }
}
