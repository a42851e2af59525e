package com.ss.android.lark.mm.module.detail.baseinfo

import com.ss.android.lark.mm.module.share.model.PermissionStatus
import kotlinx.coroutines.flow.Flow

/** The minutes' base information, as the detail page's controls share it. */
interface MmMeetingBaseInfoControl {
    /** The permission status, each time it changes. */
    fun permissionStatusFlow(): Flow<PermissionStatus?>
}
