/*
 * Grid-mode item adapter for the Bitable landing list that uses the Bitable helper's default icon
 * shape.
 */
package com.bytedance.ee.bear.lark.biz.bitable

import com.bytedance.ee.bear.list.list.GridStyleAdapter
import com.ss.android.lark.docs.icon.entity.IconShape

class BitableGridStyleAdapter(
    key: String?,
    tagName: String?,
) : GridStyleAdapter(key, tagName) {
    override fun getIconShape(): IconShape? {
        return BitableIconHelper.getDefaultIconShape()
    }
}
