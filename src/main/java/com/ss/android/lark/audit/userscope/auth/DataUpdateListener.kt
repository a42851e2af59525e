/*
 * Defines a one-method callback used to signal that data changed.
 */
package com.ss.android.lark.audit.userscope.auth

interface DataUpdateListener{
    fun onDataUpdate()
}
