/*
 * Assembles the sync-rooms view and forwards visibility, exit and teardown to it. createView must
 * come first: it creates a SyncRoomsViewHolderPresenter, wraps it in a SyncRoomsViewHolderDelegate
 * and a SyncRoomsDataCallback, registers both on that presenter and returns the holder's view.
 * Until then presenter and viewHolder are null, so setVisible, onDestroy and exit (apart from
 * VcUtils.onSyncRoomsExit) do nothing. The host from setListener is only stored and reaches the
 * presenter when exit runs.
 */
package com.ss.android.vc.meeting.module.syncrooms

import android.app.Activity
import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.utils.VcUtils

/**
 * @Description: 同屋ViewController
 */
class SyncRoomsViewController(activity: Activity) {
    private var activity: Activity

    private var listener: RoomSyncHost? = null
    private var presenter: RoomPresenter? = null
    private var viewHolder: SyncRoomsViewHolder? = null
    private var statusCallback: SyncRoomsStatusCallback? = null;

    init {
        this.activity = activity
    }

    fun createView(): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 390955)
        if (result.isSupported) {
            return result.result as View?
        }
        // Each createView replaces the presenter. It is assigned before the two bind steps because
        // both of them read this field.
        presenter = SyncRoomsViewHolderPresenter(activity)
        bindViewHolder()
        bindDataCallback()
        return viewHolder?.getView()
    }

    private fun bindViewHolder() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 390953).isSupported) {
            return
        }
        val topologyPresenter: RoomPresenter? = presenter
        if (topologyPresenter != null) {
            val roomsViewHolder: SyncRoomsViewHolder = SyncRoomsViewHolderDelegate(activity, topologyPresenter)
            this.viewHolder = roomsViewHolder
            topologyPresenter.setViewHolder(roomsViewHolder)
        }
    }

    private fun bindDataCallback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 390957).isSupported) {
            return
        }
        val topologyPresenter: RoomPresenter? = presenter
        if (topologyPresenter != null) {
            val dataCallback: SyncRoomsStatusCallback = SyncRoomsDataCallback(topologyPresenter)
            this.statusCallback = dataCallback
            topologyPresenter.setStatusCallback(dataCallback)
        }
    }

    fun setListener(listener: RoomSyncHost?) {
        this.listener = listener
    }


    /**
     * 展示/影藏
     *
     * @param isShow
     */
    fun setVisible(isShow: Boolean) {
        // The Boolean goes to the proxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any?>((if (isShow) 1 else 0).toByte()), this, changeQuickRedirect, false, 390959).isSupported) {
            return
        }
        viewHolder?.setVisible(isShow)

    }

    /**
     * 退出同屋
     */
    fun exit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 390958).isSupported) {
            return
        }
        // This runs even when createView was never called and the presenter is null.
        VcUtils.onSyncRoomsExit(activity)
        val topologyPresenter: RoomPresenter? = presenter
        if (topologyPresenter != null) {
            // The host is set right before exit, so the presenter sees whatever setListener stored
            // last, including null.
            topologyPresenter.setHost(listener)
            topologyPresenter.exit()
        }
    }

    /**
     * 解引用处理
     */
    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 390956).isSupported) {
            return
        }
        val topologyPresenter: RoomPresenter? = presenter
        if (topologyPresenter != null) {
            // Only the presenter is told; this controller keeps its presenter, viewHolder and
            // statusCallback references.
            topologyPresenter.onDestroy()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
