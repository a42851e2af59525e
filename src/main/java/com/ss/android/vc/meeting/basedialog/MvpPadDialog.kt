/*
 * Keeps a presenter of type T next to the pad dialog and passes null for the two base-class
 * arguments between activity and scene.
 */
package com.ss.android.vc.meeting.basedialog

import android.app.Activity
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.meeting.module.mvptemp.MvpPresenterBase
import com.ss.android.vc.mvpBase.MvpView

open class MvpPadDialog<T : MvpPresenterBase?>(
    activity: Activity,
    private val presenter: T?,
    scene: PadDialogScene,
    initImmediately: Boolean,
    isBottomIn: Boolean
) : PadDialog<MvpView, MeetingContext>(activity, null, null, scene, initImmediately, isBottomIn)
