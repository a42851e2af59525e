package com.ss.android.lark.meego.support

/**
 * Hears a Flutter plugin install: start, progress, failure, success. The installer reports
 * through onProgressUpdate and onFailed, which hand on to onProgress and onError.
 */
abstract class PluginInstallListener {
    open fun onStart() {}

    open fun onProgress(progress: Int) {}

    open fun onProgressUpdate(total: Int) {
        onProgress(total)
    }

    open fun onError(message: String) {}

    open fun onFailed(msg: String) {
        onError(msg)
    }

    open fun onSuccess() {}
}
