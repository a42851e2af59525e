package com.ss.android.lark.forwardv2.dto

import com.ss.android.lark.forwardv2.dto.template.BusinessRecentVisitIncludeConfig
import java.io.Serializable

/** What a forward offers: which recent targets it lists, which targets it takes, which kinds it includes. */
class ForwardTemplate(
    val recentConfig: RecentConfig = RecentConfig(),
    val targetConfig: TargetConfig = TargetConfig(),
    val includeConfig: BusinessRecentVisitIncludeConfig = BusinessRecentVisitIncludeConfig()
) : Serializable {
    /** Which chats forwarded to lately are listed. */
    class RecentConfig(
        val includeP2p: Boolean = true,
        val includeToThread: Boolean = false,
        val includeThreads: Boolean = false,
        val includeGroups: Boolean = true,
        val excludeCrossTenant: Boolean = false,
        val includeRemoteCipher: Boolean = false
    ) : Serializable

    /** Which targets may be picked. */
    class TargetConfig(val excludeThread: Boolean = false) : Serializable
}
