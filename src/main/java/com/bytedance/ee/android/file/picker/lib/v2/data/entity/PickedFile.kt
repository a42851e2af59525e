package com.bytedance.ee.android.file.picker.lib.v2.data.entity

import android.net.Uri

/** A file the user picked: its address and size in bytes. */
data class PickedFile(val uri: Uri, val size: Long)
