package com.bytedance.ee.android.file.picker.lib.v2.data.entity

/** What the user picked, and the size of it all in bytes; empty when nothing was picked. */
data class PickResult(val files: List<PickedFile>, val totalSize: Long)
