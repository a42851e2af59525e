/*
 * Receives the stages of a share-code sync from SyncRoomsHelper: the code itself, a failure to get
 * it, and then the code's info or an error fetching it. Every method has an empty default.
 */
package com.ss.android.vc.meeting.module.syncrooms

import com.ss.android.vc.entity.response.GetShareCodeInfoEntity

/**
 * @Description: 同屋功能监听
 */
interface SyncRoomsListener {
    fun onShareCodeReceived(shareCode: String?) {}

    /**
     * 失败回调
     */
    fun onShareCodeFailed() {}

    /**
     * 获取内容成功返回
     *
     * @param shareInfoEntity
     */
    fun onShareCodeInfoReceived(shareInfoEntity: GetShareCodeInfoEntity?) {}

    /**
     * 获取内容失败返回
     */
    fun onShareCodeInfoError() {}
}
