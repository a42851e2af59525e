package com.ss.android.vc.mvpBase

/** Routes a feature's requests to other features through the root control and root view control. */
open class MvpRouter<C : Any, V : Any>(@JvmField val rootControl: C, @JvmField val rootViewControl: V)
