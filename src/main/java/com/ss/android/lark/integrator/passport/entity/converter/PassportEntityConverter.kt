/*
 * Copies session-validation and user-logout pushes from the SDK's protobuf messages onto the
 * sign-in SDK's entities, field by field.
 */
package com.ss.android.lark.integrator.passport.entity.converter

import com.bytedance.lark.pb.basic.v1.PushSessionValidatingResponse
import com.bytedance.lark.pb.basic.v1.PushUserLogout
import com.ss.android.lark.passport.signinsdk_api.entity.PushLogoutEntity
import com.ss.android.lark.passport.signinsdk_api.entity.PushSessionEntity

/** Copies the SDK's passport pushes onto the sign-in SDK's entities. */
object PassportEntityConverter {
    @JvmStatic
    fun toPushSessionEntity(pb: PushSessionValidatingResponse): PushSessionEntity =
        PushSessionEntity().apply {
            session = pb.session
            // A missing reason becomes 0, so the entity never carries a null reason.
            reason = pb.reason ?: 0
        }

    @JvmStatic
    fun toPushLogoutEntity(pb: PushUserLogout): PushLogoutEntity =
        PushLogoutEntity().apply {
            // The user id is copied as is; only reason gets a default.
            userId = pb.user_id
            reason = pb.reason ?: 0
        }
}
