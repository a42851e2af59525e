package com.ss.android.lark.todo.impl.features.detail.setting.repeat

import com.ss.android.lark.custom.repeat.CustomRepeatParams

/**
 * The repeats that a task may have.
 */
object TodoRepeatSettings {
    fun getRepeatConfig(): CustomRepeatParams.RepeatConfig = CustomRepeatParams.RepeatConfig(CustomRepeatParams.Frequency.values().toList())
}
