/*
 * Shows the room-sync panel as an anchored pad popup and ties its lifetime to a
 * SyncRoomsViewController. create builds the window and its presenter. show then marks the
 * keyboard menu operation Pending and selects the anchor. It builds a SyncRoomsPadContentWindow,
 * attaches this dialog to the RoomSyncHost and hands the host to the presenter as listener. The
 * content window takes its view from the presenter, and on dismiss it clears the anchor selection,
 * destroys the presenter and marks the operation Handled.
 */
package com.ss.android.vc.meeting.module.syncrooms.pad

import android.app.Activity
import android.view.View
import com.ss.android.vc.framework.ui.immersed.KeyboardMenu
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.MeetingBasePadPopupWindow
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.syncrooms.RoomSyncHost
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsViewController
import com.ss.android.vc.mvpBase.MvpView

class SyncRoomsPadPopWindow(private val activity: Activity?, val anchorView: View?, private val builder: RoomSyncHost) : BaseDialog2 {
    var presenter: SyncRoomsViewController? = null
    private var popupWindow: MeetingBasePadPopupWindow<MvpView, MeetingContext>? = null
    /**
     * Set to true in show and reported by isSelected.
     */
    private var selected: Boolean = false

    companion object {
        fun create(activity: Activity?, anchorView: View?, builder: RoomSyncHost): BaseDialog2 {
            val popWindow = SyncRoomsPadPopWindow(activity, anchorView, builder)
            // The presenter must exist before show, because the content window gets its view from
            // presenter.createView.
            popWindow.initPresenter()
            return popWindow
        }
    }

    override fun isShowing(): Boolean = popupWindow?.isShowing() == true

    override fun isSelected(): Boolean {
        return selected
    }

    override fun setCallback(listener: BaseDialog2.Listener?) {
    }

    override fun onPopupStateChanged(isShow: Boolean) {
    }

    /**
     * Shows at once; delayMillis is not used.
     */
    override fun showDelayed(delayMillis: Long) {
        show()
    }

    fun initPresenter() {
        activity?.let {
            presenter = SyncRoomsViewController(it)
        }
    }

    override fun dismiss() {
        popupWindow?.dismiss()
    }

    override fun show() {
        KeyboardMenu.setOperationState(MeetingOperation.Pending, "SyncRoomsPadPopWindow")
        selected = true
        anchorView?.isSelected = true
        // The window is built only when both activity and anchorView are present; otherwise only
        // the state changes above take effect.
        activity?.let {
            anchorView?.let { anchor ->
                popupWindow = SyncRoomsPadContentWindow(anchor, it)
                builder?.attachDialog(this)
                presenter?.let {
                    it.setListener(builder)
                }
                popupWindow?.show()
            }
        }
    }

    inner class SyncRoomsPadContentWindow(private val anchorView: View, activity: Activity) : MeetingBasePadPopupWindow<MvpView, MeetingContext>(activity, anchorView, null) {

        override fun onFocusChanged(isShow: Boolean) {
            // no need to handle
        }

        override fun getContentView(): View? {
            return presenter?.createView()
        }

        /**
         * Undoes what show set up: the anchor selection, the presenter and the Pending operation
         * state.
         */
        override fun onDismiss() {
            anchorView.isSelected = false
            presenter?.onDestroy()
            KeyboardMenu.setOperationState(MeetingOperation.Handled)
        }

        override fun showDelayed(delayMillis: Long) {
            show()
        }
    }
}
