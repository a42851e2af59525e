package com.ss.android.lark.calendar.impl.utils

import com.bytedance.lark.pb.calendar.v1.SkinSetting

/**
 * The looks of the event skins.
 */
object SkinUtils {
    /** How strongly past events are masked on the skin. */
    fun getSkinAlpha(skinType: SkinSetting.SkinType): Float = if (skinType == SkinSetting.SkinType.DARK) 0.5f else 0.6f
}
