/*
 * Declares the clipboard operations shared by the scene and global managers: clearing, starting
 * and stopping listening, primary-clip access that mirrors ClipboardManager, a silent set, and two
 * pairs of count methods.
 */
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
    /**
     * getPasteCount and getSetTo default to each other, so an implementation must override at
     * least one of them or any call recurses with no end.
     */
    fun getPasteCount(): Int = getSetTo()

    /** The name the guards give getPasteCount: 0 system, 1 inner, 2 none. */
    fun getSetTo(): Int = getPasteCount()

    /**
     * Same rule as the paste count pair: countClipItems and getCopyFrom call each other by
     * default, so one of them must be overridden.
     */
    fun countClipItems(clip: ClipData?): Int = getCopyFrom(clip)

    fun getCopyFrom(data: ClipData?): Int = countClipItems(data)
    // from ClipboardManager
    fun getPrimaryClip(): ClipData?
    fun setPrimaryClip(clipData: ClipData)
    fun hasPrimaryClip(): Boolean
    fun getPrimaryClipDescription(): ClipDescription?

    fun setPrimaryClipSilently(clipData: ClipData)
}
