package com.ss.android.lark.forwardv3.utils

import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager

/** The forward page's experiments. */
object ForwardAbTest {
    /** Whether recommendations show the local copy first, then the server's. */
    @JvmStatic
    fun enableLocalRecommendData(): Boolean = FeatureGatingManager.get().isEnable("lark.forward.local_recommend")

    /** Whether "create a group and send" opens inside the page (a plugin) instead of a new page. */
    @JvmStatic
    fun enableCreateGroupChatPlugin(): Boolean = FeatureGatingManager.get().isEnable("lark.forward.create_group_plugin")

    /** Whether messages are forwarded through the new forward page. */
    @JvmStatic
    fun isEnabled(): Boolean = FeatureGatingManager.get().isEnable("lark.forward.new_forward")
}
