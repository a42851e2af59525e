/*
 * Callback that receives the confirmed list of selected search results, plus an isUserModified
 * flag.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/**
 * 用户选择回调
 */
interface UserSelectionCallback {
    fun onConfirmedTargetUsers(dataList: List<SearchBaseInfo>, isUserModified: Boolean)
}
