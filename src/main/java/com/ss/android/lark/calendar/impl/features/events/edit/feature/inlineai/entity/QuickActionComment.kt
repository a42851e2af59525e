/*
 * Gson-mapped record with three string fields under the keys quick_action_command, group and type.
 * Each field defaults to an empty string and can be set after construction.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

import com.bytedance.ee.util.io.NonProguard
import com.google.gson.annotations.SerializedName

class QuickActionComment : NonProguard {
    @JvmField
    @SerializedName(value = "quick_action_command")
    var quickActionCommand: String = ""

    @JvmField
    @SerializedName(value = "group")
    var group: String = ""

    @JvmField
    @SerializedName(value = "type")
    var type: String = ""
}
