package com.bytedance.ee.bear.document.bitable

import com.bytedance.ee.bear.TableSimpleInfo

/** Opens a base's pro (advanced permission) page over the document. */
interface BitableProLauncher {
    fun showBitableProFragment(token: String, ownerId: String?, openDefaultRole: Boolean, proInfo: BitableProInfo?, tables: ArrayList<TableSimpleInfo>?)
}
