/*
 * Converts an interpreter setting into its protobuf message, copying only the user id; a null
 * setting gives null.
 */
package com.ss.android.vc.converter.interpreter

import com.ss.android.lark.pb.videoconference.v1.InterpreterSetting as PbInterpreterSetting
import com.ss.android.vc.entity.InterpreterSetting

/** The app's interpreter setting to its protobuf form. */
class InterpreterSettingConverter() {
    fun convert(setting: InterpreterSetting?): PbInterpreterSetting? =
        setting?.let { PbInterpreterSetting.Builder().setUserId(it.userId).build() }
}
