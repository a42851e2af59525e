package com.ss.android.lark.passportc.internal

import android.os.Handler
import android.os.Looper
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.api.PassportListener
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.api.PassportServiceListener
import com.ss.android.lark.passportc.api.PassportSessionDefaults
import com.ss.android.lark.passportc.dwarf.UserComponent
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.ScopeState
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.passportc.entity.UserState
import com.ss.android.lark.passportc.entity.UserStatePayload
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import dagger.hilt.dwarf.spi.b_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user scope of the one user this program runs for (the signed-in user the passport API
 * knows, else the default session). The user is online from the start: a listener that joins is
 * told, on the main thread after it has been built, that the user is preparing, prepared and
 * online. It is also the app-wide passport context, and hands out that user's component.
 */
class LocalUserPassportService : PassportService, PassportContext, PassportAccessor {
    private val listeners = CopyOnWriteArrayList<PassportServiceListener>()
    private val contextListeners = CopyOnWriteArrayList<PassportListener>()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val localSession: UserSession by lazy {
        val userId = try {
            ApiUtils.getApi(IPassportApi::class.java)?.userId
        } catch (e: RuntimeException) {
            null
        }
        if (userId.isNullOrEmpty()) PassportSessionDefaults.defaultSession()
        else UserSession(userId, userId, UserSession.Status.VALID)
    }

    override fun getCurrentSession(): UserSession = localSession

    override fun getSession(): UserSession = localSession

    override fun currentSession(): UserSession = localSession

    override fun getState(): ScopeState = UserState(getUser())

    override fun addListener(listener: PassportListener) {
        contextListeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: PassportListener) {
        contextListeners.remove(listener)
    }

    /** The one user's component, whatever session is asked for. */
    override fun getUserComponent(session: UserSession): UserComponent = userComponent

    private val userComponent: UserComponent by lazy {
        LocalUserComponent(localSession, dagger.hilt.a_2.a(LarkContext.getApplication(), b_2::class.java).de())
    }

    override fun getUser(): PassportUser = PassportUser(localSession, UserState.Status.ONLINE)

    override fun getUserStatus(): UserStatePayload = UserStatePayload(getUser(), UserState.Status.ONLINE)

    override fun addListener(listener: PassportServiceListener) {
        if (listeners.addIfAbsent(listener)) {
            mainHandler.post {
                if (!listeners.contains(listener)) {
                    return@post
                }
                val state = getUserStatus()
                listener.onUserStatePreparing(state)
                listener.onUserStatePrepared(state)
                listener.onUserOnline(state)
                listener.afterUserOnline(state)
            }
        }
    }

    override fun removeListener(listener: PassportServiceListener) {
        listeners.remove(listener)
    }
}
