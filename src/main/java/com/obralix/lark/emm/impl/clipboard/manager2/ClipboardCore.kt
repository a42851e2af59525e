package com.obralix.lark.emm.impl.clipboard.manager2

import android.content.ClipData
import android.content.ClipDescription

/**
 * 这里的接口负责处理剪切板可见范围内的主要功能
 */
interface ClipboardCore {
    fun clear()
    fun startListening()
    fun stopListening()
    val pasteCount: Int

    /**
     * Takes a nullable clip, so a null primaryClip can be passed straight in.
     */
    fun countClipItems(clip: ClipData?): Int
    // from ClipboardManager
    val primaryClip: ClipData?
    fun setPrimaryClip(clipData: ClipData)
    fun hasPrimaryClip(): Boolean
    val primaryClipDescription: ClipDescription?

    fun setPrimaryClipSilently(clipData: ClipData)
}
