/*
 * Contract for objects that supply a SettingItem on request.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

interface SettingItemProvider {
    fun getSettingItem(): SettingItem
}
