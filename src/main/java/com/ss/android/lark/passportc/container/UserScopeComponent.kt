/*
 * Serves as both the dependency component and the PassportService of one user session. Its locator
 * answers PassportService and UserComponent with this object and UserSession with the session; any
 * other type is made once by its UserBindings factory and cached in instances. Status starts
 * OFFLINE, changes only through setStatus and is read when getUser or getUserStatus is called.
 */
package com.ss.android.lark.passportc.container

import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.api.PassportServiceListener
import com.ss.android.lark.passportc.dwarf.UserComponent
import com.ss.android.lark.passportc.entity.PassportUser
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.passportc.entity.UserState
import com.ss.android.lark.passportc.entity.UserStatePayload
import dagger.hilt.dwarf.spi.b_2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The dependency component of one user session, and that user's PassportService: it makes each
 * type that UserBindings binds once for this user, binds PassportService and UserSession to
 * itself, and tells its listeners of the user's status changes.
 */
class UserScopeComponent internal constructor(
    private val session: UserSession
) : UserComponent, PassportService {
    /**
     * Filled only by the locator, with one entry per bound type.
     */
    private val instances = ConcurrentHashMap<Class<*>, Any>()
    private val listeners = CopyOnWriteArrayList<PassportServiceListener>()

    @Volatile
    private var status: UserState.Status = UserState.OFFLINE

    private val locator = object : b_2.Locator {
        override fun <T> a(type: Class<T>): T {
            if (type == PassportService::class.java || type == UserComponent::class.java) return type.cast(this@UserScopeComponent)
            if (type == UserSession::class.java) return type.cast(session)
            // The second read under the lock stops two threads from both running the factory for
            // one type; an unbound type throws rather than yielding null.
            val instance = instances[type] ?: synchronized(instances) {
                instances[type] ?: (UserBindings.factoryOf(type)
                    ?: throw IllegalStateException("No user binding for " + type.name))
                    .invoke(this@UserScopeComponent).also { instances[type] = it }
            }
            return type.cast(instance)
        }
    }

    override fun de(): b_2.Locator = locator

    override fun getCurrentSession(): UserSession = session

    override fun getUser(): PassportUser = PassportUser(session, status)

    override fun getUserStatus(): UserStatePayload = UserStatePayload(getUser(), status)

    override fun addListener(listener: PassportServiceListener) {
        // Adding the same listener twice leaves one entry, so notify calls it once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: PassportServiceListener) {
        listeners.remove(listener)
    }

    internal fun setStatus(status: UserState.Status) {
        this.status = status
    }

    internal fun notify(action: (PassportServiceListener) -> Unit) {
        // Iterates a snapshot, so listeners added or removed meanwhile don't change this round.
        listeners.forEach(action)
    }
}
