package com.bytedance.ee.android.file.picker.lib.v2.data.entity

/** A file the picker lists: its key (the path), its id (the name) and the category it's grouped under. */
data class FileEntry(val key: Key, val fileId: String, val category: String)
