package com.ss.android.lark.passport.infra.service

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.utils.LarkContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The users signed in on this device and which of them is in the foreground, kept in the
 * "passport_users" preferences (the users as JSON). The sign-in service that fills it is not
 * rebuilt: users come in through add (a locally set user) and leave through remove. Listeners
 * hear each change of the foreground user (old, new; null when none).
 */
object PassportUserStore {
    private const val KEY_USERS = "users"
    private const val KEY_FOREGROUND = "foreground_user_id"

    private val gson = Gson()
    private val listeners = CopyOnWriteArrayList<(User?, User?) -> Unit>()

    private fun prefs(): SharedPreferences =
        LarkContext.getApplication().getSharedPreferences("passport_users", Context.MODE_PRIVATE)

    @JvmStatic
    @Synchronized
    fun getAllUsers(): List<User> {
        val json = prefs().getString(KEY_USERS, null) ?: return emptyList()
        return gson.fromJson<List<User>>(json, object : TypeToken<List<User>>() {}.type) ?: emptyList()
    }

    @JvmStatic
    fun getUser(userId: String?): User? = getAllUsers().firstOrNull { it.userId == userId }

    @JvmStatic
    fun getForegroundUser(): User? = getUser(prefs().getString(KEY_FOREGROUND, null))

    /** Adds the user, or replaces the stored user of the same id. */
    @JvmStatic
    @Synchronized
    fun addOrUpdate(user: User) {
        val users = getAllUsers().filter { it.userId != user.userId } + user
        prefs().edit().putString(KEY_USERS, gson.toJson(users)).apply()
    }

    /** Replaces the stored users of the given users' ids. */
    @JvmStatic
    @Synchronized
    fun updateUsers(updated: List<User>) {
        val byId = updated.associateBy { it.userId }
        val users = getAllUsers().map { byId[it.userId] ?: it }
        prefs().edit().putString(KEY_USERS, gson.toJson(users)).apply()
    }

    /** Makes the user of userId (one of the stored users) the foreground user; null: none. */
    @JvmStatic
    @Synchronized
    fun setForegroundUser(userId: String?) {
        val old = getForegroundUser()
        val new = userId?.let { getUser(it) ?: throw IllegalArgumentException("unknown user $it") }
        prefs().edit().putString(KEY_FOREGROUND, new?.userId).apply()
        if (old?.userId != new?.userId) {
            listeners.forEach { it(old, new) }
        }
    }

    /** Removes the user; the foreground user leaves the foreground first. */
    @JvmStatic
    @Synchronized
    fun remove(userId: String) {
        if (getForegroundUser()?.userId == userId) {
            setForegroundUser(null)
        }
        val users = getAllUsers().filter { it.userId != userId }
        prefs().edit().putString(KEY_USERS, gson.toJson(users)).apply()
    }

    @JvmStatic
    fun addForegroundListener(listener: (User?, User?) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeForegroundListener(listener: (User?, User?) -> Unit) {
        listeners.remove(listener)
    }
}
