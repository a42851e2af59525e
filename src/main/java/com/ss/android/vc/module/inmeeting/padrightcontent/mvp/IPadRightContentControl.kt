/*
 * An empty MvpControl subtype that PadRightContentControl implements.
 */
package com.ss.android.vc.module.inmeeting.padrightcontent.mvp

import com.ss.android.vc.mvpBase.MvpControl

interface IPadRightContentControl : MvpControl
