/*
 * Holds one folder's type, token, title and owner and sharing flags as constructor properties;
 * only folderSource is mutable, and fetchOwnerType is false unless passed.
 */
package com.bytedance.ee.bear.list.selector

import com.bytedance.covode.number.Covode

@Suppress("UndocumentedPublicClass", "UndocumentedPublicProperty")
class FolderInfo(
    val folderType: Int,
    val objToken: String,
    val title: String,
    val isShareFolder: Boolean,
    var folderSource: Int,
    val ownerType: Int,
    val external: Boolean,
    val fetchOwnerType: Boolean = false
) {
    companion object {
        init {
            Covode.recordClassIndex(22136)
        }
    }
}
