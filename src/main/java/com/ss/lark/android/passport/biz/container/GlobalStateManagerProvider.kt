package com.ss.lark.android.passport.biz.container

import android.content.Context
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.api.SecretPermissionDetail
import com.ss.android.lark.passportc.container.PassportContainer
import com.ss.android.lark.passportc.task.model.TaskResult
import io.reactivex.Observable

/**
 * Updates the passport container's state: brings a user online (ONLINE_CURRENT: the given user,
 * else the foreground user, in the options' scene, else the fast launch scene) or takes the user
 * offline and leaves none (CLEAN).
 */
object GlobalStateManagerProvider {
    enum class StateUpdateType {
        ONLINE_CURRENT,
        CLEAN
    }

    @JvmStatic
    @JvmOverloads
    fun updateState(
        context: Context,
        type: StateUpdateType,
        user: User? = null,
        options: SecretPermissionDetail? = null
    ): Observable<TaskResult> {
        val container = PassportContainer.getInstance()
        return when (type) {
            StateUpdateType.ONLINE_CURRENT -> {
                val target = user ?: PassportUserStore.getForegroundUser()
                    ?: return Observable.error(IllegalStateException("no user to bring online"))
                container.online(target, options?.scene ?: Scene.FAST_ONLINE)
            }
            StateUpdateType.CLEAN -> container.clean(options?.scene ?: Scene.LOGOUT)
        }
    }
}
