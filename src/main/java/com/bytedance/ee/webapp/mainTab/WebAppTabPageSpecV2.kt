package com.bytedance.ee.webapp.mainTab

import android.content.Context
import com.bytedance.ee.webapp.utils.WebAppManager
import com.ss.android.lark.maincore.ITitleController
import com.ss.android.lark.maincore.TabPageSpec
import com.ss.android.lark.maincore.dto.TabAppInfo

/** The main-tab page of a web app: the app opens in tab mode. */
class WebAppTabPageSpecV2(val context: Context, val titleController: ITitleController?, val tabAppInfo: TabAppInfo) : TabPageSpec {
    init {
        WebAppManager.instance.onTabPageCreated(tabAppInfo.key, null)
    }
}
