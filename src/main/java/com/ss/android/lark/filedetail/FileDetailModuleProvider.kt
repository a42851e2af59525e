package com.ss.android.lark.filedetail

import com.ss.android.lark.log.Log

/**
 * The file detail module, set up once by the module loader at start. Its pages (such as the
 * local text-file page) open from their own activities.
 */
object FileDetailModuleProvider {
    @Volatile
    var isInited = false
        private set

    fun init() {
        if (isInited) {
            return
        }
        isInited = true
        Log.i("FileDetailModule", "file detail module inited")
    }
}
