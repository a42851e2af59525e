package com.ss.android.lark.guidemgr

import com.ss.android.lark.guidemgr.core.manager.GuideDataManager

/** Which guides are due: a guide is shown until the user has seen it. */
class GuideManager private constructor() {
    fun shouldShow(key: String): Boolean = !GuideDataManager.getInstance().isShown(key)

    companion object {
        private val INSTANCE = GuideManager()

        @JvmStatic
        fun getInstance(): GuideManager = INSTANCE
    }
}
