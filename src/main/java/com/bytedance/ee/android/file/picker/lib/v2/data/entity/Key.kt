package com.bytedance.ee.android.file.picker.lib.v2.data.entity

/** What tells a file or a group of the picker apart: a file's path, a group's category. */
data class Key(val value: String)
