/*
 * Bundles the current foreground user, the target user, the switch request and an optional
 * SwitchUserData. The SwitchUserData defaults to null when omitted.
 */
package com.ss.lark.android.passport.biz.feature.switchuser.tasks

import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.lark.android.passport.biz.compat.v2.featurec.network.responese.SwitchUserData

internal class SwitchContext (
    val foregroundUser: User,
    val targetUser: User,
    val switchEntity: SwitchEntity,
    val switchUserData: SwitchUserData? = null
)
