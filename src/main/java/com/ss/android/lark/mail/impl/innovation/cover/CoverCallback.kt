/*
 * Callback contract with three hooks for when a cover starts, stops or refreshes.
 */
package com.ss.android.lark.mail.impl.innovation.cover

interface CoverCallback {
    fun onCoverStart()
    fun onCoverStop()
    fun onCoverRefresh()
}
