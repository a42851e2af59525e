package com.bytedance.ee.android.file.picker.lib.v2.ui.main

import com.bytedance.ee.android.file.picker.lib.v2.data.entity.GroupEntity
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.Key
import com.norriren.arch.jack.JackState

/** The picker screen's state: its groups, the selected keys per group and the order they were picked in. */
data class FilePickerState(
    val title: String,
    val allowMultiple: Boolean,
    val groups: List<GroupEntity>,
    val selectedGroups: Map<Key, Set<Key>>,
    val buttonText: String,
    val enabled: Boolean,
    val selectedOrders: Map<Key, Long>
) : JackState
