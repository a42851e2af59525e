/*
 * The read side of ConnectionStateControl: its signal level and weak-network level.
 */
package com.ss.android.vc.meeting.module.connection.connectstate

import com.ss.android.vc.mvpBase.MvpControl

interface IConnectionStateControl : MvpControl {
    fun getSignalLevel(): Int

    fun getWeakNetworkLevel(): WeakNetworkStrategy.WeakNetworkLevel
}
