package com.ss.android.lark.passport.infra.service

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passport.signinsdk_api.account.User

/** The users signed in on the device. */
interface UserListService {
    val allUserList: List<User>
}

/** The device's ids: the one stored locally, and the ids the device has in a unit. */
interface DeviceInfoProvider {
    val deviceIdFromLocal: String?
    val installId: String?

    fun getDeviceIdByUnit(unit: String?): String?

    fun getInstallIdByUnit(unit: String?): String?
}

/** The environment the app runs in: the current user's unit. */
interface EnvService {
    val userUnit: String?

    /** A user came online: the app now runs in the user's unit, environment and brand. */
    fun updateEnvAndDeviceInfoAfterOnline(unit: String?, configEnv: String?, brand: String?)
}

/** The app's build and state: a private-deployment package, lean mode, no network. */
interface AppConfig {
    fun isPrivateKaPkg(): Boolean

    val isLeanModeOn: Boolean

    val isNetWorkUnAvailable: Boolean
}

/** A stored user as the account it is: its next server step (null: none) and logout token. */
class Account(val user: User) {
    val nextStep: String?
        get() = null

    val logoutToken: String?
        get() = user.logoutToken
}

/** The signed-in users: who is in the foreground, and changes to a stored user. */
interface UserService {
    fun switchUser(userId: String)

    /** Loads the stored user of userId, lets update change it, and stores it (reason: for the log). */
    fun updateUser(userId: String, reason: String, update: (User) -> Unit)
}

/** Hands out ids for passport flow contexts. */
interface ContextManager {
    fun generateContextId(): String
}

/** Refreshes what the app knows of a user's tenant. */
interface TenantService {
    fun refreshTenantData(contextId: String, userId: String?, callback: IGetDataCallback<TenantInfo>)
}

/** The session cookies the app's web pages send. */
interface CookieService {
    fun clearCookies()

    fun saveSessionToCookies(session: String?, sessionWithDomainMap: Map<String, String>?)
}

/** The users' profiles as the contact service has them: avatars. */
interface ChatterService {
    fun getChatterAvatarUrls(userId: String): List<String>?

    fun getChatterAvatarKey(userId: String): String?
}
