package com.ss.android.vc

import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.dependency.IVideoChatDependency

/** The meeting module's entry to its host: the app's dependency. */
object VideoChatModule {
    @JvmStatic
    fun getDependency(): IVideoChatDependency = ApiUtils.getApi(IVideoChatDependency::class.java)

    private val contentServiceInstance by lazy { VideoChatContentService() }

    /** Parses the content of meeting messages for the chat. */
    @JvmStatic
    fun getContentService(): VideoChatContentService = contentServiceInstance
}
