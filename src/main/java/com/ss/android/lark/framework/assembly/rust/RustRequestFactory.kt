package com.ss.android.lark.framework.assembly.rust

import com.bytedance.lark.pb.tool.v1.MakeUserOnlineRequest

/**
 * Builds the requests that bring a user online in the Rust SDK.
 */
object RustRequestFactory {
    fun buildOnlineRequest(
        session: String,
        userId: String?,
        tenantId: String?,
        localeTag: String?,
        imSdkDir: String?,
        leanModeInfo: String?
    ): MakeUserOnlineRequest.Builder = MakeUserOnlineRequest.Builder()
        .session(session)
        .userId(userId)
        .tenantId(tenantId)
        .localeIdentifier(localeTag)
        .userDataPath(imSdkDir)
        .leanModeInfo(leanModeInfo)
}
