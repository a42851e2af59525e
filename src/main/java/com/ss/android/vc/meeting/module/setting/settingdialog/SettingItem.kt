/*
 * An empty interface; it declares no members to implement.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

interface SettingItem {
}
