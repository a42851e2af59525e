package com.bytedance.ee.android.file.picker.lib.v2

import java.io.Serializable

/** What the caller asks of the picker screen, handed in under "file_picker_params". */
data class FilePickerParams(
    val title: String? = null,
    val allowMultiple: Boolean = true,
    val buttonText: String? = null,
    val dataSourceTypes: List<String>? = null
) : Serializable
