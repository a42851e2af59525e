/*
 * Gson-mapped room resource using the room_id and name JSON keys; both fields default to an empty
 * string and stay mutable.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

import com.bytedance.ee.util.io.NonProguard
import com.google.gson.annotations.SerializedName

class Resource(
    @JvmField
    @SerializedName(value = "room_id")
    var roomId: String = "",
    @JvmField
    @SerializedName(value = "name")
    var name: String = ""
) : NonProguard
