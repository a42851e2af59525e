package com.ss.android.lark.chat.utils

import android.content.Context
import com.ss.android.lark.chat.entity.wallpaper.ChatThemeInfo
import com.ss.android.lark.jxlh.R

/** Text colours of message parts shown over a chat theme's wallpaper. */
object ChatThemeUtils {
    /** A scene a chat theme colours. */
    @JvmStatic
    fun isThemedScene(scene: ChatThemeInfo.Scene?): Boolean = scene != null && scene != ChatThemeInfo.Scene.UNKNOWN

    /** The AI chat's scene, whose light wallpaper also needs the themed colours. */
    @JvmStatic
    fun isSpecialScene(scene: ChatThemeInfo.Scene?): Boolean = scene == ChatThemeInfo.Scene.MY_AI

    @JvmStatic
    fun getDarkTitleColor(context: Context): Int = context.getColor(R.color.chat_theme_dark_title)

    @JvmStatic
    fun getDarkContentColor(context: Context): Int = context.getColor(R.color.chat_theme_dark_content)

    @JvmStatic
    fun getLightTitleColor(context: Context): Int = context.getColor(R.color.chat_theme_light_title)

    @JvmStatic
    fun getContentColor(context: Context): Int = context.getColor(R.color.chat_theme_content)

    @JvmStatic
    fun getPinColor(context: Context): Int = context.getColor(R.color.get_pin_tip_color_in_dark_mode)
}
