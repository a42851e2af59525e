package com.bytedance.ee.bear.drive.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * A piece of the drive's preview page: attached once to the page's host, then told when the
 * file's preview is shown (attach) and gone (detach). Its view models are the page's.
 */
abstract class AbsDrivePlugin {
    lateinit var host: DriveHost
        private set

    val lifecycleOwner: LifecycleOwner
        get() = host.lifecycleOwner

    open fun onAttachToHost(host: DriveHost) {
        this.host = host
    }

    open fun onAttachPreview() {
    }

    open fun onDetachPreview() {
    }

    /** What a retry of this plugin's work is known by; empty when it has none. */
    open fun getRetryToken(): String = ""

    fun <T : ViewModel> viewModel(clazz: Class<T>): T = host.viewModel(clazz)
}
