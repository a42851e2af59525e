package com.ss.android.vc.meeting.module.lobby.receiveLobby

import android.view.View
import com.ss.android.vc.common.widget.VCGuideView
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import android.app.Activity
import android.content.Context

/** The lobby page as its helpers (runnables, listeners, the floating window task) see it. */
interface SecretGroup {
    /** The lobby's camera view. */
    interface LobbyView {
        fun setCameraSwitchState(switched: Boolean, animate: Boolean, target: Int)
    }

    /** The page that holds the lobby. */
    interface ViewHost {
        val activity: Activity?
        val context: Context?
    }

    val toolbar: View?
    val overlayView: View?
    val hintImage: View?
    val lobbyView: LobbyView?
    val guideView: VCGuideView?
    val meetingViewHost: ViewHost?
    val viewDependency: Any?
    var lobbyDialog: BaseDialog2?
    var enteredFloatingWindow: Boolean

    fun showViews()

    fun isCameraEnabled(): Boolean

    fun isCameraSwitched(): Boolean

    fun switchCamera()

    fun cameraSwitchTarget(): Int
}
