/*
 * Declares what a selector screen must handle: showing and hiding loading, launching an Intent for
 * a result, receiving folder info and closing itself.
 */
package com.bytedance.ee.bear.list.selector

import android.content.Intent

import com.bytedance.covode.number.Covode

interface SelectorView {

    fun showLoading()

    fun hideLoading()

    fun launchForResult(intent: Intent, requestCode: Int)

    @Suppress("unused")
    fun setFolderInfo(folderInfo: FolderInfo)

    fun finishSelector()

    companion object {
        init {
            Covode.recordClassIndex(22134)
        }
    }
}
