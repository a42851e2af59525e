package com.ss.android.encryption.upgrade.transfer

/** Told of a running database upgrade: its progress, or the error that stopped it. */
interface EasterEggPlayer {
    fun onProgress(eta: Long?, progress: Int?)

    fun onError(error: Throwable)
}
