package com.ss.android.lark.passport.infra.service

import android.app.Activity
import android.content.Context
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.infra.entity.SwitchEntity
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult

/** Switches the app to another signed-in user. */
interface UserSwitchService {
    fun isSwitchingUser(): Boolean

    fun showTenantSwitchLoading(context: Activity?, switchRease: Int, loadingText: String?, cancelable: Boolean)

    /** Switches to the first user after currentIndex that can be switched to; logs all out when none. */
    fun switchToNextValidUser(context: Context, switchReason: Int, currentIndex: Int, callback: IGetDataCallback<User>)

    fun switchUser(context: Context?, switchEntity: SwitchEntity, callback: IGetDataCallback<SwitchUserResult>)

    fun switchUser(context: Context?, targetUserId: String?, callback: IGetDataCallback<SwitchUserResult>)
}
