package com.bytedance.ee.android.file.picker.lib.v2.data.entity

/** The files of one category, keyed by the category. */
data class GroupEntity(val category: String, val files: List<FileEntry>) {
    val key: Key = Key(category)
}
