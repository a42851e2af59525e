/*
 * Every call goes to the app's Log under the one tag "Meego", so the logcat tag never changes; the
 * two-argument forms put the sub-tag in brackets at the start of the message instead. For example,
 * d("Push", "ok") writes "[Push] ok" at debug level.
 */
package com.ss.android.lark.meego.support

import com.ss.android.lark.log.Log

/** The Meego module's logger: one tag, with an optional sub-tag before the message. */
object MeegoLogger {
    private const val TAG = "Meego"

    @JvmStatic
    fun d(msg: String) = Log.d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = Log.d(TAG, "[$tag] $msg")

    /**
     * debug is the same call as d, and log the same as info: each pair writes at the same level.
     */
    @JvmStatic
    fun debug(msg: String) = Log.d(TAG, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = Log.d(TAG, "[$tag] $msg")

    @JvmStatic
    fun info(msg: String) = Log.i(TAG, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = Log.i(TAG, "[$tag] $msg")

    @JvmStatic
    fun log(msg: String) = Log.i(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = Log.i(TAG, "[$tag] $msg")

    @JvmStatic
    fun warn(msg: String) = Log.w(TAG, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = Log.w(TAG, "[$tag] $msg")

    @JvmStatic
    fun error(msg: String) = Log.e(TAG, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = Log.e(TAG, "[$tag] $msg")

    /**
     * Only the error level takes a throwable; it is passed on to Log.e with the untagged message.
     */
    @JvmStatic
    fun error(msg: String, tr: Throwable?) = Log.e(TAG, msg, tr)
}
