/*
 * Gson-mapped participant using the user_id and name JSON keys; both fields default to an empty
 * string and stay mutable.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.inlineai.entity

import com.bytedance.ee.util.io.NonProguard
import com.google.gson.annotations.SerializedName

class Participant(
    @JvmField
    @SerializedName(value = "user_id")
    var userId: String = "",
    @JvmField
    @SerializedName(value = "name")
    var name: String = ""
) : NonProguard
